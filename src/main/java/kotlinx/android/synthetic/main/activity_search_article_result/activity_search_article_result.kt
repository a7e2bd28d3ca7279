// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_search_article_result that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_search_article_result

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * Each read goes through that activity's own table, so two activities showing this layout never
 * share views.
 */
val Activity.recyclerview: RecyclerView get() = cachedView(R.id.recyclerview)
val Activity.mSearchEt: EditText get() = cachedView(R.id.mSearchEt)
/**
 * ptr_refresh, ptr and ptrRefresh are different ids, so they are separate views in separate cache
 * slots.
 */
val Activity.ptr_refresh: PtrClassicFrameLayout get() = cachedView(R.id.ptr_refresh)
val Activity.search_tv_cancel: TextView get() = cachedView(R.id.search_tv_cancel)
val Activity.ivBack: ImageView get() = cachedView(R.id.ivBack)
/**
 * Only this declaration makes it an HnLoadingLayout; the cast behind it is unchecked.
 */
val Activity.loadings: HnLoadingLayout get() = cachedView(R.id.loadings)
