/*
 * A dialog asks for a quantity for one cart item and passes the checked number back through
 * EnterNumListener. The item is stored in the fragment arguments under "item", so the secondary
 * constructor is the one that supplies it. The confirm button runs its checks in a fixed order,
 * calls the listener if one is set, and then dismisses the dialog.
 */
package com.live.shoplib.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.hn.library.utils.HnToastUtils
import com.live.shoplib.R
import com.live.shoplib.bean.GoodsCarItemBean

class HnEnterNumDialog() : DialogFragment() {

    /**
     * This is a getter rather than a stored value, so every read looks the item up in arguments
     * again; the !! fails if no arguments were set, which is the case when only the no-argument
     * constructor is used.
     */
    private val mItem: GoodsCarItemBean get() = arguments!!.getSerializable("item") as GoodsCarItemBean

    /**
     * Keeping the item in arguments rather than a field lets it be read back when the framework
     * recreates the fragment through the empty primary constructor.
     */
    constructor(mItem: GoodsCarItemBean) : this() {
        arguments = Bundle().apply { putSerializable("item", mItem) }
    }

    private var listener:EnterNumListener? = null

    fun setEnterNumListener(listener: EnterNumListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val dm = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        // The dialog width is 80% of the display width in pixels; for example, a display 1080 px
        // wide gives (1080 * 0.8).toInt() = 864.
        wl.width = (windowManager.defaultDisplay.width * 0.8).toInt()
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置显示位置
        window.attributes = wl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_enter_num,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            val num = view.findViewById<EditText>(R.id.etNum).text.toString()
            // The checks run in order: empty text, then below 1, then above stock. The first one
            // that fails shows its toast and returns, leaving the dialog open; with a stock of
            // "5", an entry of 5 passes, while 0 and 6 are rejected.
            if (num.isEmpty()){
                HnToastUtils.showToastShort("请输入商品数量")
                return@setOnClickListener
            }

            if (view.findViewById<EditText>(R.id.etNum).text.toString().toInt()<1){
                HnToastUtils.showToastShort("不能低于起订量")
                return@setOnClickListener
            }

            val maxNum = mItem.goods_stock
            val maxNumInt = if (TextUtils.isEmpty(maxNum)) Int.MAX_VALUE else maxNum.toInt()
            // The upper bound is goods_stock read as an Int (none without one, as on the special
            // group's lines). A value equal to the stock passes.
            if (view.findViewById<EditText>(R.id.etNum).text.toString().toInt()>maxNumInt){
                HnToastUtils.showToastShort("已达最大库存:$maxNumInt")
                return@setOnClickListener
            }

            // Without a listener, confirming still closes the dialog and the number is dropped.
            if (listener!=null){
                listener!!.enterNum(view.findViewById<EditText>(R.id.etNum).text.toString().toInt())
            }
            dismiss()
        }
    }


    interface EnterNumListener {
        fun enterNum(num: Int)
    }

    private fun getMinBookNum(): String? {
        return if (!TextUtils.equals("0", mItem.activity_id)) {
            mItem.activity_lowest_num
        } else mItem.book_num
    }

}
