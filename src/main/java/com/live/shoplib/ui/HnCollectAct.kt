/*
 * Shows a two-tab screen of purchase and collection records for one store, whose id arrives as the
 * "id" extra that launcher puts on the intent. onCreateNew fills the title and fragment lists in
 * step, passes both to the pager adapter and links the sliding tab bar to the pager.
 */
package com.live.shoplib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseFragment
import com.live.shoplib.R
import com.live.shoplib.ui.frag.yc.HnCollectFragment
import kotlinx.android.synthetic.main.act_collect.*

/**
 * 收藏记录
 */
class HnCollectAct : BaseActivity() {
    private val mTitleList = ArrayList<String>()
    private val mFragments = ArrayList<BaseFragment>()

    // Read lazily on first use in onCreateNew; it is null if the activity starts without the "id"
    // extra.
    private val storeId by lazy {
        intent.getStringExtra("id")
    }

    override fun getContentViewId(): Int {
        return R.layout.act_collect
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        title = "购买/收藏列表"
        mTitleList.add("购买")
        mTitleList.add("收藏")

        // Order must match mTitleList: index 0 is the purchase page with type "2", index 1 the
        // collection page with type "1".
        mFragments.add(HnCollectFragment("2", storeId))
        mFragments.add(HnCollectFragment("1", storeId))
        viewPager.adapter = HnPagerAdapter(supportFragmentManager, mTitleList, mFragments)
        // The limit equals the page count (2), so neither page is destroyed when switching tabs.
        viewPager.offscreenPageLimit = mTitleList.size
        slidingTab.setViewPager(viewPager)
        viewPager.currentItem = 0
    }

    override fun getInitData() {
    }

    /**
     * 页面适配Fragment
     */
    private inner class HnPagerAdapter(
        fm: FragmentManager,
        private val titles: ArrayList<String>,
        private val fragments: ArrayList<BaseFragment>
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            // Count comes from titles, so titles and fragments must have equal length or getItem
            // indexes past the end.
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    companion object {

        fun launcher(context: Context, storeId: String) {
            context.startActivity(Intent(context, HnCollectAct::class.java).putExtra("id", storeId))
        }
    }
}
