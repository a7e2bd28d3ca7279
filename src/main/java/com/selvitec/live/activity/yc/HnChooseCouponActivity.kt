/*
 * Lets the user pick one coupon from a list the caller supplies, then returns the choice through
 * setResult. launch starts it for result with the list in the "bean" extra. onCreateNew copies
 * each GoodsCommitModel coupon into an HnCouponBean item with status "0" and shows them in one
 * RecyclerView. Tapping a row returns that coupon's coupon_id and money. The "取消" subtitle returns
 * "-1" for both instead.
 */
package com.selvitec.live.activity.yc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.selvitec.live.R
import com.selvitec.live.adapter.yc.HnCouponAdapter
import com.selvitec.live.model.yc.HnCouponBean
import com.live.shoplib.bean.GoodsCommitModel

/**
 * 优惠券
 */
class HnChooseCouponActivity : BaseActivity() {

    private var datas = mutableListOf<HnCouponBean.DBean.ItemsBean>()
    private val adapter = HnCouponAdapter()

    companion object {
        // The extra must really be a mutable list of CouponListEntity, because onCreateNew casts
        // it to that type.
        fun launch(context: Activity, requestCode: Int, coupons: java.io.Serializable) {
            context.startActivityForResult(Intent(context, HnChooseCouponActivity::class.java).putExtra("bean", coupons), requestCode)
        }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        showBack = true
        title = "选择优惠券"
        showSubTitle = true
        setmSubtitle("取消")
        // "-1" in both extras tells the caller that no coupon is selected, which is different from
        // backing out with no result.
        mSubtitle.setOnClickListener {
            var intent = Intent()
            intent.putExtra("coupon_id", "-1")
            intent.putExtra("money", "-1")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // An empty list skips the loop, so datas stays empty and the RecyclerView shows no rows.
        var bean = intent.getSerializableExtra("bean") as MutableList<GoodsCommitModel.DEntity.CouponListEntity>
        if (bean.isNotEmpty()) {
            var max = bean.size
            for (i in 0 until max) {
                var coupon = HnCouponBean.DBean.ItemsBean()
                coupon.condition = bean[i].condition
                coupon.coupon_id = bean[i].coupon_id
                coupon.money = bean[i].money
                coupon.description = bean[i].description
                coupon.name = bean[i].name
                coupon.use_end_time = bean[i].use_end_time
                coupon.use_start_time = bean[i].use_start_time
                // Each copied coupon gets status "0" whatever the source holds, because the source
                // entity's status is not copied.
                coupon.status = "0"
                datas.add(coupon)
            }

        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.setNewData(datas)
        adapter.setOnItemClickListener { adapter, view, i ->
            var intent = Intent()
            // The click position indexes datas directly, because the adapter was handed that same
            // list and rows map one-to-one.
            intent.putExtra("coupon_id", datas[i].coupon_id)
            intent.putExtra("money", datas[i].money)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.common_layout
    }

    override fun getInitData() {
    }
}
