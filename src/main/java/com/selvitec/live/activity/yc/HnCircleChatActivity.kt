/*
 * Shows the activity_circle_chat layout through BaseActivity, with no setup on creation and no
 * initial data load.
 */
package com.selvitec.live.activity.yc

import android.os.Bundle
import com.hn.library.base.BaseActivity
import com.selvitec.live.R

/**
 * 圈聊
 */
class HnCircleChatActivity : BaseActivity() {

    private var list = mutableListOf(1, 2, 3, 4)

    override fun onCreateNew(savedInstanceState: Bundle?) {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_circle_chat
    }

    override fun getInitData() {

    }
}
