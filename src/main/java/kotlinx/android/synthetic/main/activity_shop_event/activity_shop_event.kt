// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_shop_event that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_shop_event

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.refresh.PtrClassicFrameLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * These are cached, unlike the fragment properties: the first read per activity finds the view and
 * later reads reuse it.
 */
val Activity.ptrRefresh: PtrClassicFrameLayout get() = cachedView(R.id.ptrRefresh)
val Activity.ivBack: ImageView get() = cachedView(R.id.ivBack)
val Activity.search_tv_cancel: TextView get() = cachedView(R.id.search_tv_cancel)
val Activity.mSearchEt: EditText get() = cachedView(R.id.mSearchEt)
val Activity.ivAdj: ImageView get() = cachedView(R.id.ivAdj)
/**
 * Uses the same id as recyclerview in activity_search_article_result, so on one activity both
 * properties give one view.
 */
val Activity.recyclerview: RecyclerView get() = cachedView(R.id.recyclerview)
