/*
 * Shows an HnCircleFragment full-screen. onCreateNew hides the title bar, and getInitData adds the
 * fragment to frameLayout in act_web in a single committed transaction.
 */
package com.live.shoplib.ui

import android.os.Bundle
import com.hn.library.base.BaseActivity
import com.live.shoplib.R
import com.live.shoplib.ui.frag.yc.HnCircleFragment

class HnWebAct : BaseActivity(){

    override fun getInitData() {
        val hnCircleFragment = HnCircleFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayout,hnCircleFragment)
       fragmentTransaction.commit()
    }

    override fun getContentViewId(): Int {
        return R.layout.act_web
    }


    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
    }


}
