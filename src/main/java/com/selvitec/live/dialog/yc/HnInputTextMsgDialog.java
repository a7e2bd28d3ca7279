/*
 * A bottom-anchored dialog for typing a message, with its layout and send click wired in the
 * constructor. Send trims the text and refuses an empty one with a toast. Otherwise it hands the
 * text and the stored danmuOpen flag to the listener, clears the field and dismisses. setHintText
 * sets both the hint and that flag.
 */
package com.selvitec.live.dialog.yc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;

/**
 * A text input at the bottom of the screen; send hands the typed text to the listener and closes.
 */
public class HnInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean danmuOpen);
    }

    private OnTextSendListener mOnTextSendListener;
    private EditText etInputMessage;
    /**
     * false until setHintText sets it, and read at each send rather than at construction.
     */
    private boolean danmuOpen;

    public HnInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        // Set on the dialog's window, so the whole input sits at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        etInputMessage = findViewById(R.id.etInputMessage);
        findViewById(R.id.tvSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInputMessage.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    HnToastUtils.showToastShort("请输入内容");
                    return;
                }
                // Without a listener the text is dropped, but the field still clears and the
                // dialog still closes.
                if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg, danmuOpen);
                etInputMessage.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * The input's hint, and whether the text goes out as a barrage (handed back with it).
     */
    public void setHintText(String hint, boolean danmuOpen) {
        etInputMessage.setHint(hint);
        this.danmuOpen = danmuOpen;
    }
}
