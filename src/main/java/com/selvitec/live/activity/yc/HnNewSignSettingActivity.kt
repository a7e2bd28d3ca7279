/*
 * Lets the user pick like or dislike labels, chosen by the "type" extra (1 for like, anything else
 * for dislike), and saves them to the user profile. Label selection happens in HnSignOneFragment.
 * Beyond passing type at construction, the activity talks to it only over EventBus: the save
 * subtitle posts "clickSubmit", and a "labelSub" event brings back the chosen list. That list is
 * serialized with Gson and posted to the server. The activity registers on the bus in onCreateNew,
 * unregisters in onDestroy, and closes after a successful save.
 */
package com.selvitec.live.activity.yc

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.base.EventBusBean
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.selvitec.live.fragment.yc.HnSignOneFragment
import com.live.shoplib.bean.HnLabelBean
import com.loopj.android.http.RequestParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HnNewSignSettingActivity : BaseActivity() {
    private var num = 0
    /**
     * Read on first use; a missing extra defaults to 1, the like mode.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }
    /**
     * Holds the most recent selection delivered by a labelSub event.
     */
    private var list = mutableListOf<HnLabelBean.DBean.LabelBean>()

    override fun onCreateNew(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setShowBack(true)
        if (type == 1) {
            setTitle("喜欢标签")
        } else {
            setTitle("不喜欢标签")
        }
        setShowSubTitle(true)
        setmSubtitle("保存")

        // A re-created screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, HnSignOneFragment(type)).commit()
        }

        // The fragment answers "clickSubmit" with a "labelSub" event carrying the selected labels
        mSubtitle.setOnClickListener {
            // This event has no payload; the selection comes back in a separate event.
            EventBus.getDefault().post(EventBusBean(0, "clickSubmit", null))
        }

    }

    override fun getInitData() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_new_sign_setting
    }

    /**
     * Every EventBusBean posted anywhere reaches this method; only "labelSub" is acted on, and
     * other types are ignored.
     */
    @Subscribe
    fun onEvent(bean: EventBusBean) {
        when (bean.type) {
            "labelSub" -> {
                num++
                list = bean.obj as MutableList<HnLabelBean.DBean.LabelBean>
                // An empty selection only shows a toast; nothing is sent.
                if (list.isEmpty()) {
                    HnToastUtils.showToastShort("请先选择标签")
                    return
                }
                // The labels are sent as a JSON array of the LabelBean objects.
                val labels = Gson().toJson(list)
                HnLogUtils.d(TAG, "labels:$labels")
                submit(labels)
            }
        }

    }

    private fun submit(labels: String) {
        val params = RequestParams()
        // The parameter name decides which label set the server updates.
        if (type == 1) {
            params.put("like_str", labels)
        } else {
            params.put("not_like_str", labels)
        }

        HnHttpUtils.postRequest("/user/profile/setUserLabel", params, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                HnToastUtils.showToastShort("标签设置成功")
                // The screen closes only on success; on error it stays open so the user can retry.
                finish()
            }

            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showToastShort(msg)
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from being delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * type selects the mode: 1 for like labels, any other value for dislike labels.
         */
        fun launch(context: Context, type: Int) {
            context.startActivity(Intent(context, HnNewSignSettingActivity::class.java).putExtra("type", type))
        }
    }
}
