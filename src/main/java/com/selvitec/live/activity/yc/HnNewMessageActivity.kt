/*
 * Declares an activity that overrides BaseActivity's content-view, creation and initial-data
 * hooks.
 */
package com.selvitec.live.activity.yc

import android.os.Bundle

import com.hn.library.base.BaseActivity

class HnNewMessageActivity : BaseActivity() {
    override fun getInitData() {
        TODO("not implemented")
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun getContentViewId(): Int {
        TODO("not implemented")
    }

}
