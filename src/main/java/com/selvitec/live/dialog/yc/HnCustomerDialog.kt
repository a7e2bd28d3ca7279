/*
 * Shows a dialog-styled activity that asks the user whether to become a customer-service agent for
 * a store. It is started through launch with the notice bean in an intent extra. Either button
 * sends the bean's customer_id with "Y" or "N" to the server. The activity then finishes whether
 * the request succeeds or fails.
 */
package com.selvitec.live.dialog.yc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.widget.TextView

import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParam
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.live.shoplib.bean.HnLiveNoticeBean


class HnCustomerDialog : AppCompatActivity() {

    private val tag: String = "HnCustomerDialog"

    /**
     * Read lazily from the extra put there by launch; starting the activity another way leaves no
     * bean.
     */
    private val bean: HnLiveNoticeBean by lazy { intent.getSerializableExtra("bean") as HnLiveNoticeBean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_customer)
        // Falls back to store_user_name when store_name is null or empty, since TextUtils.isEmpty
        // treats both alike.
        findViewById<TextView>(R.id.tvTitle).text = "店铺${if (TextUtils.isEmpty(bean.data.store_name)) {
            bean.data.store_user_name
        } else {
            bean.data.store_name
        }}邀请您成为该店铺客服，是否同意"
        findViewById<TextView>(R.id.tvSure).setOnClickListener { setCustomer("Y") }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { setCustomer("N") }
    }

    companion object {
        fun launch(context: Context, bean: HnLiveNoticeBean) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // this screen.
            context.startActivity(Intent(context, HnCustomerDialog::class.java)
                    .putExtra("bean", bean)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    private fun setCustomer(status: String) {
        val param = RequestParam()
        param.put("customer_id", bean.data.customer_id)
        param.put("status", status)
        HnHttpUtils.getRequest("/shop/store/agreeCustomer", param, tag, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                finish()
            }

            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showToastShort(msg)
                // Finishing after the toast means a failed answer cannot be retried from this
                // screen.
                finish()
            }

        })
    }
}
