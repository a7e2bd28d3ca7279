/*
 * Recharge screen with the combo grid and a pay choice held in two check boxes. The grid is filled
 * by the static combos helper, which HnExchangeCoinAct also uses. Tapping a combo sends an order
 * with the combo id and the pay type. Success only shows a toast, and the coin total is refreshed
 * from the profile in onResume.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.live.model.HnRechargeComboModel;

/**
 * Recharge coins: the user's coins, the combos to buy and the way to pay (Alipay or WeChat, one
 * at a time). Tapping a combo orders it; the coins come once the payment is made.
 */
public class HnRechargeAct extends BaseActivity {
    TextView mTvCoin;
    RecyclerView mRecycler;
    CheckBox mBoxAli;
    CheckBox mBoxWx;

    /**
     * Holds the same instance combos returned, so clicks can read the tapped item by position.
     */
    private BaseQuickAdapter<HnRechargeComboModel.DBean.ItemsBean, BaseViewHolder> adapter;

    /** Shows in the list, three a row, the coin combos the server sells. */
    static BaseQuickAdapter<HnRechargeComboModel.DBean.ItemsBean, BaseViewHolder> combos(RecyclerView recycler, String tag) {
        // Returned at once and still empty. The caller attaches its own click listener while the
        // list fills when the server replies.
        final BaseQuickAdapter<HnRechargeComboModel.DBean.ItemsBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HnRechargeComboModel.DBean.ItemsBean, BaseViewHolder>(R.layout.item_recharge_combo) {
                    @Override
                    protected void convert(BaseViewHolder helper, HnRechargeComboModel.DBean.ItemsBean item) {
                        helper.setText(R.id.tvComboCoin, item.getCoin() + HnUtils.getDot());
                        helper.setText(R.id.tvComboMoney, "¥" + item.getMoney());
                    }
                };
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 3));
        recycler.setAdapter(adapter);
        // No parameters are posted, and tag is the caller's TAG, so the request is tied to the
        // screen that asked.
        HnHttpUtils.postRequest("/user/recharge/rechargeCombo", null, tag, new HnResponseHandler<HnRechargeComboModel>(HnRechargeComboModel.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the response parsed into HnRechargeComboModel; when its d part is null,
                // the list stays as it was.
                if (model.getD() != null) adapter.setNewData(model.getD().getItems());
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
        return adapter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("充值");
        // Alipay starts checked, which matches the fallback recharge uses when the WeChat box is
        // clear.
        mBoxAli.setChecked(true);
        mBoxWx.setChecked(false);
        adapter = combos(mRecycler, TAG);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                recharge(adapter.getData().get(position));
            }
        });
    }

    @Override
    public void getInitData() {
    }

    /** The coins are asked again on every return, so a finished payment shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        HnMineFragmentBiz.requestProfile(TAG, user -> mTvCoin.setText(HnUtils.setTwoPoint(user.getUser_coin())));
    }

    private void recharge(HnRechargeComboModel.DBean.ItemsBean combo) {
        RequestParams params = new RequestParams();
        params.put("combo_id", combo.getCombo_id());
        // Only the WeChat box decides: when it is unchecked, the order goes out as alipay,
        // whatever the Alipay box shows.
        params.put("pay_type", mBoxWx.isChecked() ? "weixin" : "alipay");
        HnHttpUtils.postRequest("/user/recharge/recharge", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Success means the order was accepted. The coins are not updated here but on the
                // next onResume.
                HnToastUtils.showToastShort("订单已提交，请完成支付");
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /** One way to pay at a time: checking one box clears the other. */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mBoxAli:
                // Setting both boxes explicitly re-checks the tapped box even if the tap had just
                // cleared it, so one of the two stays checked.
                mBoxAli.setChecked(true);
                mBoxWx.setChecked(false);
                break;
            case R.id.mBoxWx:
                mBoxWx.setChecked(true);
                mBoxAli.setChecked(false);
                break;
        }
    }
}
