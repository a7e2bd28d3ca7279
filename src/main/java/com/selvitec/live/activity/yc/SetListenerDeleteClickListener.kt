/*
 * Handles the delete-history button by showing an HnCommonDialog with empty strings. It passes
 * itself to the dialog's listener, which reaches the activity through its activity field.
 */
package com.selvitec.live.activity.yc

import android.view.View
import com.selvitec.live.dialog.yc.HnCommonDialog

class SetListenerDeleteClickListener(internal var activity: HnSearchArticleActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = HnCommonDialog("", "", "")
        dialog.setCLickListener(SetListenerDialogClickListener(this))
        dialog.show(activity.supportFragmentManager, "HnCommonDialog")
    }

}
