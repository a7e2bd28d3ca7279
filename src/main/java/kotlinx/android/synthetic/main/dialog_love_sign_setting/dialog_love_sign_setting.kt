// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout dialog_love_sign_setting that the code reads, found by id on the fragment.
package kotlinx.android.synthetic.main.dialog_love_sign_setting

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.hn.library.tab.SlidingTabLayout
import com.selvitec.live.R

/**
 * view!! throws when the fragment has no view, so these work only between onCreateView and
 * onDestroyView.
 */
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
/**
 * There is no cache here: every read runs findViewById on the fragment's view again.
 */
val Fragment.slidingTab: SlidingTabLayout get() = view!!.findViewById(R.id.slidingTab)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
val Fragment.tvSure: TextView get() = view!!.findViewById(R.id.tvSure)
