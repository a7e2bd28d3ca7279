/*
 * Confirms an order handed in as a GoodsCommitModel under the "model" extra. onCreateNew lists the
 * goods lines, wires the coupon picker, the invoice picker and the submit button, then shows the
 * total. The pickers update couponId, couponMoney and invoiceType, which showTotal and the submit
 * request read. The coupon result comes back through onActivityResult under request code 1.
 */
package com.live.shoplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.live.shoplib.R;
import com.live.shoplib.bean.GoodsCommitModel;
import com.live.shoplib.ui.dialog.HnInvoiceSelectDialog;
import com.selvitec.live.activity.yc.HnChooseCouponActivity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 确认订单: the order that the cart's submit made (GoodsCarAct mTvBug). Entries: mTvCoupon opens
 * HnChooseCouponActivity for a result with the order's coupons, mTvInvoice HnInvoiceSelectDialog.
 */
@Route(path = "/shoplib/GoodsCommitAct")
public class GoodsCommitAct extends BaseActivity {

    /**
     * Indexed by invoiceType, so the dialog's positions 0, 1 and 2 must keep this order;
     * mTvInvoice shows the label at the chosen index.
     */
    private static final String[] INVOICES = {"不开发票", "普通发票", "增值专票"};
    private GoodsCommitModel.DEntity order;
    /**
     * Starts at the no-coupon value, so submitting without ever opening the chooser sends no
     * coupon.
     */
    private String couponId = "-1";
    private String couponMoney = "0";
    /**
     * 0 until the dialog reports a choice, so the default is INVOICES[0]; the request sends it as
     * a decimal string.
     */
    private int invoiceType;

    @Override
    public int getContentViewId() {
        return R.layout.act_goods_commit;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("确认订单");
        order = ((GoodsCommitModel) getIntent().getSerializableExtra("model")).getD();
        LinearLayout goods = (LinearLayout) findViewById(R.id.mLlGoods);
        for (GoodsCommitModel.DEntity.GoodsEntity line : order.getGoods()) {
            TextView row = new TextView(this);
            // One text row per goods line, e.g. "Tea 500g ×2 ￥" followed by the price as
            // HnUtils.setTwoPoint formats it.
            row.setText(line.getGoods_name() + " " + line.getGoods_spec_details() + " ×" + line.getNum() + " ￥" + HnUtils.setTwoPoint(line.getPrice()));
            goods.addView(row);
        }
        findViewById(R.id.mTvCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult. The order's own coupon
                // list is passed for the chooser to show.
                HnChooseCouponActivity.Companion.launch(GoodsCommitAct.this, 1, (Serializable) order.getCoupon_list());
            }
        });
        findViewById(R.id.mTvInvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnInvoiceSelectDialog.getInstance(invoiceType).setClickListen(new HnInvoiceSelectDialog.InvoinceChangedListener() {
                    @Override
                    public void onInvoiceChanged(int position) {
                        invoiceType = position;
                        ((TextView) findViewById(R.id.mTvInvoice)).setText(INVOICES[position]);
                    }
                }).show(getSupportFragmentManager(), "HnInvoiceSelectDialog");
            }
        });
        findViewById(R.id.mTvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParam param = new RequestParam();
                param.put("order_id", order.getOrder_id());
                param.put("coupon_id", couponId);
                param.put("invoice_type", invoiceType + "");
                // On success the screen finishes. On error the page stays open with its current
                // choices, so the user can submit again.
                HnHttpUtils.postRequest("/shop/order/createOrder", param, "提交订单", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String result) {
                        HnToastUtils.showToastShort("下单成功");
                        finish();
                    }

                    @Override
                    public void hnErr(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
            }
        });
        showTotal();
    }

    /** The order's total less the chosen coupon. */
    private void showTotal() {
        // Subtracts the coupon and clamps at zero: a total of 50.00 less a 60 coupon shows 0, not
        // -10. BigDecimal keeps 99.90 - 10 exact at 89.90.
        BigDecimal total = new BigDecimal(order.getTotal_price()).subtract(new BigDecimal(couponMoney)).max(BigDecimal.ZERO);
        ((TextView) findViewById(R.id.mTvTotal)).setText(HnUtils.setTwoPoint(total.toPlainString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancels and empty results return here and keep the previous coupon.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) return;
        // "-1" is the chooser's cancel: no coupon.
        couponId = data.getStringExtra("coupon_id");
        boolean none = "-1".equals(couponId);
        // money is read only for a real coupon. The cancel value resets the discount to "0", so
        // the total goes back to the full price.
        couponMoney = none ? "0" : data.getStringExtra("money");
        ((TextView) findViewById(R.id.mTvCoupon)).setText(none ? "不使用优惠券" : "-￥" + couponMoney);
        showTotal();
    }

    @Override
    public void getInitData() {
    }
}
