// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_search_article that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_search_article

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.seldarel.marquee.FlowTagLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * This recyclerView and the result screen's recyclerview are different ids, so each has its own
 * cache slot.
 */
val Activity.recyclerView: RecyclerView get() = cachedView(R.id.recyclerView)
val Activity.flowLayout: FlowTagLayout get() = cachedView(R.id.flowLayout)
/**
 * mSearchEt, search_tv_cancel and ivBack share their ids with the result, shop event and share
 * screens. Whichever package is imported, the view comes from the activity the property is read
 * on.
 */
val Activity.mSearchEt: EditText get() = cachedView(R.id.mSearchEt)
val Activity.search_tv_cancel: TextView get() = cachedView(R.id.search_tv_cancel)
val Activity.search_tv: TextView get() = cachedView(R.id.search_tv)
val Activity.tvDelete: TextView get() = cachedView(R.id.tvDelete)
val Activity.ivBack: ImageView get() = cachedView(R.id.ivBack)
val Activity.rl_delete_history: RelativeLayout get() = cachedView(R.id.rl_delete_history)
