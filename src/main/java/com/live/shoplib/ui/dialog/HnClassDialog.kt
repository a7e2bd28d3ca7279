/*
 * Shows a bottom panel, 385dp tall and full width, with a sliding tab strip over a pager of
 * fragments. The caller fills titles and fragments before the panel is shown. initAdapter binds
 * them through an inner FragmentPagerAdapter once the view exists. Only titles are written to the
 * saved state, and onCreate restores them before the view is built.
 */
package com.live.shoplib.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.hn.library.base.BaseFragment
import com.hn.library.tab.SlidingTabLayout
import com.live.shoplib.R

class HnClassDialog : DialogFragment() {
    // JVM names avoid clashing with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    @set:JvmName("setActivity")
    var hostActivity: Activity? = null
    /**
     * Titles and fragments are matched by index; the adapter counts pages by titles, so fragments
     * needs at least as many entries as titles.
     */
    val titles = ArrayList<String>()
    val fragments = ArrayList<BaseFragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A panel the system restored gets its titles back; its pages come back as child fragments.
        savedInstanceState?.getStringArrayList("titles")?.let { titles.addAll(it) }
        // onStart and onCreateView use this field, so it must be set first; it is replaced here
        // with the activity the fragment is attached to.
        hostActivity = activity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("titles", titles)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val outMetrics = DisplayMetrics()
        hostActivity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // A fixed pixel height taken from the dp385 resource, anchored to the bottom by the
        // gravity above.
        params.height = resources.getDimensionPixelOffset(R.dimen.dp385)
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(hostActivity, R.layout.dialog_class, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }

    private fun initAdapter() {
        val adapter =
            HnPagerAdapter(childFragmentManager, titles, fragments)
        val root = view!!
        // With the limit equal to the page count, every page stays alive once created, so
        // switching tabs does not rebuild pages.
        root.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = titles.size
        root.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The tab strip is linked only after the adapter is set, so it can read the page count and
        // titles from it.
        root.findViewById<SlidingTabLayout>(R.id.slidingTab)
            .setViewPager(root.findViewById<ViewPager>(R.id.viewPager))
        root.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    private inner class HnPagerAdapter(
        fm: FragmentManager,
        private val titles: ArrayList<String>,
        private val fragments: ArrayList<BaseFragment>
    ) :
        FragmentPagerAdapter(fm) {
        /**
         * The pager asks for a position only in the range 0 until getCount(), which is
         * titles.size.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
