/*
 * Lets the user pick or type a coin count, shows as they type what it costs in earnings, and posts
 * the exchange. The combo list comes from HnRechargeAct.combos. Tapping a combo writes its coins
 * into mEdInput, whose watcher recomputes the cost through need, so both paths end in the same
 * label. The coin total is fetched in onResume and again after every successful exchange.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exchange earnings for coins: a combo or a typed number of coins, the earnings they take (at the
 * combos' price), and the exchange on the server, which refuses more than the earnings.
 */
public class HnExchangeCoinAct extends BaseActivity {
    TextView mTvCoin;
    TextView mTvNeedDot;
    RecyclerView mRecycler;
    EditText mEdInput;
    TextView tvCoins;

    /**
     * Shared with need: its first item sets the price, and it stays empty until the combo request
     * returns.
     */
    private BaseQuickAdapter<HnRechargeComboModel.DBean.ItemsBean, BaseViewHolder> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange_coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("兑换" + HnUtils.getDot());
        tvCoins.setText(HnUtils.getDot());
        adapter = HnRechargeAct.combos(mRecycler, TAG);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Setting the text fires the watcher below, so the cost label follows the tapped
                // combo without a separate call.
                mEdInput.setText(adapter.getData().get(position).getCoin());
            }
        });
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label is recomputed only on edits, so a number typed before the combos
                // arrive shows nothing until the text changes again.
                mTvNeedDot.setText(need(s.toString().trim()));
            }
        });
    }

    /** The earnings the coins take, at the price of the first combo; empty until both are known. */
    private String need(String coins) {
        if (adapter.getData().isEmpty()) return "";
        HnRechargeComboModel.DBean.ItemsBean combo = adapter.getData().get(0);
        try {
            // Cost is coins × money ÷ coin, kept to two places and rounded away from zero. With a
            // first combo of money 6 for coin 70, typing 1 gives 6 ÷ 70 = 0.0857…, shown as 0.09.
            // Empty or non-numeric text, or a combo coin of 0, throws and ends in the catch.
            return "需消耗收益：" + new BigDecimal(coins).multiply(new BigDecimal(combo.getMoney()))
                    .divide(new BigDecimal(combo.getCoin()), 2, RoundingMode.UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCoins();
    }

    private void showCoins() {
        HnMineFragmentBiz.requestProfile(TAG, user -> mTvCoin.setText(HnUtils.setTwoPoint(user.getUser_coin())));
    }

    /** Exchanges the typed coins; the server checks the amount against the earnings. */
    public void onViewClicked() {
        RequestParams params = new RequestParams();
        params.put("coin", mEdInput.getText().toString().trim());
        HnHttpUtils.postRequest("/user/exchange/exchange", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort("兑换成功");
                // Clearing the input runs the watcher with an empty string, which blanks the cost
                // label too.
                mEdInput.setText("");
                showCoins();
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }
}
