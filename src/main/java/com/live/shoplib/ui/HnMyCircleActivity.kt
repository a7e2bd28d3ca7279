/*
 * Opens a screen that shows one circle list. launcher starts it from any Context. onCreateNew
 * hides the title bar and adds an HnMyCircleFragment into frameLayout, passing 0 and the store id
 * taken from the application's current user bean.
 */
package com.live.shoplib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseActivity
import com.live.shoplib.R
import com.live.shoplib.ui.frag.yc.HnMyCircleFragment

class HnMyCircleActivity : BaseActivity(){
    companion object{
        fun launcher(context: Context) {
            val intent = Intent(context, HnMyCircleActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getInitData() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_my_circle
    }


    override fun onCreateNew(savedInstanceState: Bundle?) {

        setShowTitleBar(false)
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, HnMyCircleFragment(0, HnBaseApplication.getmUserBean().getStore().id)).commit()

    }

}
