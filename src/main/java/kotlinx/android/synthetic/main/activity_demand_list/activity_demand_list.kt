// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_demand_list that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_demand_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.TextView
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * A property read before the content view is set finds nothing. The miss is not stored, so a later
 * read searches again.
 */
val Activity.ptr: PtrClassicFrameLayout get() = cachedView(R.id.ptr)
val Activity.rlv: RecyclerView get() = cachedView(R.id.rlv)
val Activity.mBoxAll: CheckBox get() = cachedView(R.id.mBoxAll)
val Activity.mTvAllMoney: TextView get() = cachedView(R.id.mTvAllMoney)
/**
 * Resolves the same id as the tvDelete of activity_search_article, so on one activity both give
 * the same cached view.
 */
val Activity.tvDelete: TextView get() = cachedView(R.id.tvDelete)
val Activity.tvBuy: TextView get() = cachedView(R.id.tvBuy)
val Activity.mLoading: HnLoadingLayout get() = cachedView(R.id.mLoading)
