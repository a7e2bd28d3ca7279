/*
 * Confirm callback for the delete-history dialog. On sure, it clears the article history store,
 * then empties the list and the tags through the activity's public adapters. Cancel does nothing.
 */
package com.selvitec.live.activity.yc

import com.selvitec.live.db.HnSearchArticleHistoryHelper
import com.selvitec.live.dialog.yc.HnCommonDialog

class SetListenerDialogClickListener(private val listener: SetListenerDeleteClickListener) : HnCommonDialog.ClickListener {

    override fun clickSure() {
        HnSearchArticleHistoryHelper.getIns()!!.clearDataBase()
        listener.activity.mHistoryAdapter!!.setNewData(null)
        listener.activity.tagAdapter!!.addDatas(null)
    }

    override fun clickCancel() {

    }
}
