/*
 * Shows a centered popup with one goods item's name, price and cover image, and lets the user
 * close it or open the goods details screen. The goods bean travels through the fragment arguments
 * and is read lazily on first use. onViewCreated fills the views first, which records goodsId, and
 * then wires the two buttons that use it. Showing goes through a custom show that commits with
 * state loss allowed.
 */
package com.selvitec.live.dialog.yc

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.hn.library.global.HnUrl
import com.hn.library.model.HnCodeBean
import com.hn.library.view.FrescoImageView
import com.selvitec.live.R
import com.live.shoplib.ShopActFacade

/**
 * The bean given to the constructor is kept in the fragment arguments, so a restored dialog shows
 * the same goods.
 */
class HnTaoGoodsDialog() : DialogFragment() {
    constructor(bean: HnCodeBean.DBean) : this() {
        arguments = Bundle().apply { putSerializable("bean", bean) }
    }

    private val TAG = "HnTaoGoodsDialog"

    /**
     * Read on first access only; the !! throws if the fragment was created through the no-argument
     * constructor and no arguments were set.
     */
    private val bean: HnCodeBean.DBean by lazy { arguments!!.getSerializable("bean") as HnCodeBean.DBean }

    /**
     * Empty until getData runs; the watch button sends whatever value it holds at click time.
     */
    private var goodsId: String = ""

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val wm = activity!!.windowManager
        val params = window.attributes
        params.gravity = Gravity.CENTER
        val d = wm.defaultDisplay // 获取屏幕宽、高用
        // The dialog is 80% of the display width, so a 1080 px wide display gives 864 px; the
        // height follows the content.
        params.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_tao_goods, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData("")
        initListener()
    }

    private fun initListener() {

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivWatch).setOnClickListener {
            // Passes the goods id together with the store and sender ids from the same bean, then
            // closes the popup.
            ShopActFacade.openGoodsDetails(goodsId,bean.store_id,bean.from_user_id)
            dismiss()
        }
    }

    private fun getData(code: String) {

        requireView().findViewById<TextView>(R.id.tvName).text = bean.goods_name
        requireView().findViewById<TextView>(R.id.tvPrice).text = bean.goods_price
        goodsId = bean.goods_id
        if (!TextUtils.isEmpty(bean.goods_img)) {
            requireView().findViewById<FrescoImageView>(R.id.fivCover)
                .setImageURI(HnUrl.setImageUri(bean.goods_img))
        }
    }

    override fun show(manager: FragmentManager, tag: String) {
        try {
            // Sets DialogFragment's private flags through reflection as its own show would, so its
            // dismiss logic treats this dialog as shown; if a field is not found the error is only
            // printed and the dialog is still added.
            val dismissed =
                HnTaoGoodsDialog::class.java.superclass!!.getDeclaredField("mDismissed")
            val shown = HnTaoGoodsDialog::class.java.superclass!!.getDeclaredField("mShownByMe")
            dismissed.isAccessible = true
            shown.isAccessible = true
            dismissed.setBoolean(this, false)
            shown.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // A normal commit throws if the host has already saved its state; allowing state loss
        // avoids that exception.
        ft.commitAllowingStateLoss()
    }
}
