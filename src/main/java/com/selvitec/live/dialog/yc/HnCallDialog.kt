/*
 * Asks the server for a service phone number when its view is created, then shows it and, on
 * confirm, opens the dialer with it. Until a successful answer arrives, phone keeps its default
 * and the title and text keep the layout's own text, so an early confirm dials the default. The
 * request starts from onViewCreated, so each new view sends it again. Errors only show a toast and
 * leave the dialog open.
 */
package com.selvitec.live.dialog.yc

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.selvitec.live.model.yc.HnConsultPhoneBean

/**
 * The title picks the number: exactly "紧急冻结" uses contact_phone, any other title uses
 * consulting_phone. It is kept in the fragment arguments, so a restored dialog asks the same.
 */
class HnCallDialog() : DialogFragment() {
    constructor(title: String) : this() {
        arguments = Bundle().apply { putString("title", title) }
    }

    /**
     * Read lazily from the arguments, so it needs the title constructor; the empty constructor
     * alone leaves arguments null.
     */
    private val title: String by lazy { arguments!!.getString("title") }
    private val TAG: String = "HnCallDialog"
    /**
     * Dialled when confirm is pressed before the answer arrives or when the answer has no d.
     */
    private var phone = "400-000-0000"
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))// 设置窗口背景色为透明

        val windowManager = activity!!.windowManager
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        val display = windowManager.defaultDisplay
        // Same sizing as the other dialogs: 80% of the display width, height fitted to content.
        attributes.width = (display.width * 0.8).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_call, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call
            // itself.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
            startActivity(intent)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        getPhone()
    }

    private fun getPhone() {
        HnHttpUtils.getRequest("/user/app/getconsultingphone", null, TAG, object : HnResponseHandler<HnConsultPhoneBean>(HnConsultPhoneBean::class.java) {
            override fun hnSuccess(response: String?) {
                // A dialog closed before the answer has no view left to fill.
                if (view == null) return
                // When d is null, phone and both texts stay unchanged.
                if (model.d != null) {
                    if (title == "紧急冻结") {
                        phone = model.d.contact_phone
                        view.findViewById<TextView>(R.id.tvTitle).text = "紧急冻结"
                        view.findViewById<TextView>(R.id.tvPhone).text = "联系客服" + phone + "，人工冻结平台账号！"
                    } else {
                        phone = model.d.consulting_phone
                        view.findViewById<TextView>(R.id.tvTitle).text = "全国统一服务热线"
                        view.findViewById<TextView>(R.id.tvPhone).text = "投诉/咨询：" + phone
                    }
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                // The dialog stays up with the default number, so confirm still dials that.
                HnToastUtils.showToastShort(msg)
            }

        })
    }
}
