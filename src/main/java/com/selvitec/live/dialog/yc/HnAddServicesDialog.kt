/*
 * Shows a centered dialog with three text fields and passes their text to a caller-supplied
 * listener when the confirm button is pressed. The caller registers the listener with
 * setClickListener before the user can confirm. onStart makes the window background transparent
 * and sizes it to most of the screen width. The fields are checked in order, and only the first
 * empty one gets a toast.
 */
package com.selvitec.live.dialog.yc

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hn.library.utils.HnToastUtils
import com.hn.library.view.HnEditText
import com.selvitec.live.R

/**
 * 新增服务人员添加身份标识的弹框
 */
class HnAddServicesDialog : DialogFragment() {

    private var listener: ClickListener? = null

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))// 设置窗口背景色为透明

        val windowManager = activity!!.windowManager
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        val display = windowManager.defaultDisplay
        // Width is 80% of the display; on a 1080-pixel-wide screen it becomes 864.
        attributes.width = (display.width * 0.8).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_add_waiter, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Checks run in order phone, id, nick name; the first empty field stops the rest.
                if (TextUtils.isEmpty(view.findViewById<HnEditText>(R.id.het_phone).text)) {
                    HnToastUtils.showToastShort("请输入用户手机号")
                } else if (TextUtils.isEmpty(view.findViewById<HnEditText>(R.id.het_pwd).text)) {
                    HnToastUtils.showToastShort("请输入用户id")
                } else if (TextUtils.isEmpty(view.findViewById<HnEditText>(R.id.het_name).text)) {
                    HnToastUtils.showToastShort("请输入用户昵称")
                } else {
                    // With no listener set, a filled form does nothing and the dialog stays open;
                    // dismiss runs only after the listener has returned.
                    if (listener != null) {
                        listener!!.clickSure(
                                view.findViewById<HnEditText>(R.id.het_phone).text.toString(),
                                view.findViewById<HnEditText>(R.id.het_pwd).text.toString(),
                                view.findViewById<HnEditText>(R.id.het_name).text.toString()
                        )
                        dismiss()
                    }
                }
            }
        })
    }

    interface ClickListener {
        /**
         * 确定按钮的监听
         */
        fun clickSure(phone: String?, id: String?, nick: String?)
    }

    /**
     * Passing null turns the confirm button into validation only.
     */
    fun setClickListener(listener: ClickListener?) {
        this.listener = listener
    }
}
