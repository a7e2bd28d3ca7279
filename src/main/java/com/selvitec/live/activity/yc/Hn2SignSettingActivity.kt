/*
 * Screen whose two labels each open HnNewSignSettingActivity: tvLove passes 1 and tvHate passes 0.
 * Nothing is loaded up front.
 */
package com.selvitec.live.activity.yc

import android.os.Bundle
import android.widget.TextView
import com.hn.library.base.BaseActivity
import com.selvitec.live.R

/**
 * 标签设置
 */

class Hn2SignSettingActivity : BaseActivity() {


    override fun onCreateNew(savedInstanceState: Bundle?) {
        title = "标签设置"
        showBack = true

        // The 1/0 argument is the only thing that tells the target screen which of the two lists
        // to edit.
        findViewById<TextView>(R.id.tvLove).setOnClickListener {
            HnNewSignSettingActivity.launch(this,1)
        }
        findViewById<TextView>(R.id.tvHate).setOnClickListener {
            HnNewSignSettingActivity.launch(this,0)
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_2_sign_setting
    }

    override fun getInitData() {

    }
}
