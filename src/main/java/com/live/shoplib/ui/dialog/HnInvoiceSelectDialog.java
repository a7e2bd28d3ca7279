/*
 * Shows a centred dialog in which the user picks one of three invoice options, and reports a
 * changed choice to a caller-supplied listener. getInstance stores the current option in the
 * arguments, onCreate reads it back, and onStart builds the view and pre-checks that option.
 * Choosing a different option calls InvoinceChangedListener.onInvoiceChanged with 0, 1 or 2 and
 * closes the dialog. Choosing the pre-checked option, or pressing the cancel view, reports
 * nothing.
 */
package com.live.shoplib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.live.shoplib.R;

public class HnInvoiceSelectDialog extends DialogFragment implements View.OnClickListener {

    private Activity mActivity;

    /**
     * Set by each getInstance call and returned by setClickListen, so it holds the most recently
     * created dialog.
     */
    private static HnInvoiceSelectDialog dialog;

    /**
     * The option checked when the dialog opens: 0, 1 or 2, matching the codes sent to the
     * listener.
     */
    private int mFirstCheckType;

    private InvoinceChangedListener listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActivity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mFirstCheckType = args.getInt("type");
        }
    }

    /**
     * Callers chain setClickListen on the result before showing it, because the radio listener
     * calls the listener without a null check.
     */
    public static HnInvoiceSelectDialog getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog = new HnInvoiceSelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog di = getDialog();
        // The layout is inflated and set as content on every onStart, so the view and the
        // pre-check are rebuilt each time the dialog starts.
        View view = View.inflate(mActivity, R.layout.dialog_invoice_select, null);
        di.setContentView(view);
        di.setCanceledOnTouchOutside(true);
        Window window = di.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the display width, so a 1080 px wide display gives an 864 px dialog.
        layoutParams.width = (int) (mActivity.getWindowManager()
                .getDefaultDisplay()
                .getWidth() * 0.8f);
        window.setAttributes(layoutParams);
    }

    private void initView(View view) {
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        RadioGroup mRg = (RadioGroup) view.findViewById(R.id.mRg);
        // The listener is attached before setFirstCheck. The check made there fires it once, and
        // the early returns on mFirstCheckType stop that first call from reporting or dismissing.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mRbNoInvoice) {//没有发票
                    if (mFirstCheckType == 0) return;
                    listener.onInvoiceChanged(0);
                    dismiss();
                } else if (checkedId == R.id.mRbGeneralInvoice) {//普通发票
                    if (mFirstCheckType == 1) return;
                    listener.onInvoiceChanged(1);
                    dismiss();
                } else if (checkedId == R.id.mRbSpecialInvoice) {//增值专票
                    if (mFirstCheckType == 2) return;
                    listener.onInvoiceChanged(2);
                    dismiss();
                }
            }
        });
        // For a type other than 0, 1 or 2 nothing is pre-checked, so any option the user picks is
        // reported.
        setFirstCheck(mRg, mFirstCheckType);
    }

    private void setFirstCheck(RadioGroup mRg, int checkType) {
        if (mRg == null) return;
        switch (checkType) {
            case 0:
                mRg.check(R.id.mRbNoInvoice);
                break;
            case 1:
                mRg.check(R.id.mRbGeneralInvoice);
                break;
            case 2:
                mRg.check(R.id.mRbSpecialInvoice);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvCancel) {
            dismiss();
        }
    }

    public HnInvoiceSelectDialog setClickListen(InvoinceChangedListener listener) {
        this.listener = listener;
        // Returns the static instance rather than this, which is the same object when the dialog
        // came from the latest getInstance call.
        return dialog;
    }

    public interface InvoinceChangedListener {
        void onInvoiceChanged(int position);
    }

}
