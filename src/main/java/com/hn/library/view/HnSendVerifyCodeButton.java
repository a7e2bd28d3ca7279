package com.hn.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.hn.library.R;

/**
 * The "get code" button of phone forms: startCountDownTimer() disables it and counts the seconds
 * down until a new code may be asked for, then it reads and works as before.
 */
public class HnSendVerifyCodeButton extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CountDownTimer mTimer;
    private CharSequence mIdleText;

    public HnSendVerifyCodeButton(Context context) {
        this(context, null);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText(R.string.hn_get_verify_code);
    }

    public void startCountDownTimer() {
        stopCountDownTimer();
        mIdleText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getContext().getString(R.string.hn_verify_code_resend_after, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                stopCountDownTimer();
            }
        }.start();
    }

    public void stopCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mIdleText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) mTimer.cancel();
        super.onDetachedFromWindow();
    }
}
