// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_share_web that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_share_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import com.hn.library.loadstate.HnLoadingLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * Resolves R.id.ivBack, so on one activity it is the same cache entry as the search screens'
 * ivBack.
 */
val Activity.ivBack: ImageView get() = cachedView(R.id.ivBack)
/**
 * On an activity whose content lacks this id, the lookup gives no view and nothing is stored for
 * it.
 */
val Activity.webView: WebView get() = cachedView(R.id.webView)
val Activity.load: HnLoadingLayout get() = cachedView(R.id.load)
