/*
 * Runs a pay-to-user screen. It reads a payment code from the launching intent and posts it to a
 * user lookup, which shows the payee's avatar and nickname and stores the payee's id. A watcher
 * keeps the amount field to a plain decimal with at most two fraction digits. Pressing the confirm
 * view sends the typed amount and the stored payee id in a request, and the screen closes when
 * that request succeeds.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.model.yc.HnPersonalInfoBean;
import com.loopj.android.http.RequestParams;

public class HnPayActivity extends BaseActivity {
    @BindView(R.id.fivAvatar)
    FrescoImageView fivAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(com.selvitec.livelibrary.R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    /**
     * Replaced in onCreateNew by the intent's "code" extra, which is null if the launcher did not
     * put one.
     */
    private String code = "0";
    private String toUserId = "";
    /**
     * Maximum number of digits kept after the decimal point in etMoney.
     */
    int digits = 2;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        code = getIntent().getStringExtra("code");
        tvCoin.setText(HnUtils.getDot());
        tvCoin.setVisibility(View.INVISIBLE);
        // Each setText below fires this watcher again with the corrected text, and that text then
        // passes the checks unchanged.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // Counts the characters after the dot and cuts the surplus. For "12.345", 6 -
                    // 1 - 2 = 3 exceeds 2, so the text becomes subSequence(0, 5) = "12.34" with
                    // the cursor moved to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + digits + 1);
                        etMoney.setText(charSequence);
                        etMoney.setSelection(charSequence.length());
                    }
                }
                // Input such as ".5" becomes "0.5", and the cursor goes to position 2, just after
                // the dot.
                if (charSequence.toString().trim().startsWith(".")) {
                    charSequence = "0" + charSequence;
                    etMoney.setText(charSequence);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "0.5" is kept, but "05" or "012"
                // collapses back to "0" with the cursor after it.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(charSequence.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The coin label is shown only while the field holds some text.
                tvCoin.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void getInitData() {
        getData();
    }

    private void getData() {
        RequestParams param = new RequestParams();
        // The payment code identifies the payee, and the response supplies the user shown at the
        // top of the screen.
        param.put("payment_code", code);
        HnHttpUtils.postRequest("/user/profile/selectUser", param, TAG, new HnResponseHandler<HnPersonalInfoBean>(HnPersonalInfoBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getD() != null) {
                    fivAvatar.setImageURI(model.getD().getUser_avatar());
                    tvNick.setText("付款给" + model.getD().getUser_nickname());
                    // pay() sends whatever toUserId holds, so it stays "" until this lookup
                    // succeeds; a failed lookup leaves tvSure off.
                    toUserId = model.getD().getUser_id();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
                tvSure.setEnabled(false);
            }
        });
    }

    private void pay() {
        RequestParam param = new RequestParam();
        // The amount is sent exactly as typed, so it is already limited to two decimals by the
        // watcher.
        param.put("dot", etMoney.getText().toString());
        param.put("to_user_id", toUserId);
        HnHttpUtils.getRequest("/user/recharge/scanCodePay", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                HnToastUtils.showToastShort("付款成功");
                // Only a successful payment closes the screen. On error the toast is shown and the
                // user stays here and can press confirm again.
                finish();
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated HnPayActivity_ViewBinding, which fills the @BindView fields and
        // routes tvSure clicks to onClick().
        ButterKnife.bind(this);
    }

    @OnClick(com.selvitec.livelibrary.R.id.tvSure)
    public void onClick() {
        // Only an empty field is rejected here, so any other text the watcher allows goes straight
        // to pay().
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            HnToastUtils.showToastShort("请先输入金额");
            return;
        }
        pay();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay;
    }
}
