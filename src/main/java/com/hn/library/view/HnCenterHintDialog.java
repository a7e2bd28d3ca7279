package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

/**
 * A centred hint with a cancel and an OK button; cancel closes it, OK tells the listener and
 * closes it too when isOkDismiss(true) was set.
 */
public class HnCenterHintDialog extends Dialog {

    public interface OkListener {
        void onSureClick();
    }

    private final TextView mHint;
    private final TextView mCancel;
    private final TextView mOk;
    private boolean mOkDismiss;
    private OkListener mListener;

    private HnCenterHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.hn_center_hint_dialog);
        mHint = findViewById(R.id.hn_center_hint_text);
        mCancel = findViewById(R.id.hn_center_hint_cancel);
        mOk = findViewById(R.id.hn_center_hint_ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onSureClick();
                if (mOkDismiss) dismiss();
            }
        });
    }

    public static HnCenterHintDialog builder(Context context, int themeResId) {
        return new HnCenterHintDialog(context, themeResId);
    }

    public HnCenterHintDialog setHint(String hint) {
        mHint.setText(hint);
        return this;
    }

    public HnCenterHintDialog setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    public HnCenterHintDialog setOKText(String text) {
        mOk.setText(text);
        return this;
    }

    public HnCenterHintDialog isOkDismiss(boolean dismiss) {
        mOkDismiss = dismiss;
        return this;
    }

    public HnCenterHintDialog addListener(OkListener listener) {
        mListener = listener;
        return this;
    }
}
