// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout act_collect that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.act_collect

import android.app.Activity
import android.support.v4.view.ViewPager
import com.hn.library.tab.SlidingTabLayout
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * The first read on an activity finds the view by id and stores it, and later reads on that
 * activity return the same object.
 */
val Activity.slidingTab: SlidingTabLayout get() = cachedView(R.id.slidingTab)
val Activity.viewPager: ViewPager get() = cachedView(R.id.viewPager)
