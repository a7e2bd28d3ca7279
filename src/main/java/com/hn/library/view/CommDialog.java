package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

/**
 * A two-button question: title, content, a left (cancel) and a right (confirm) button. Either
 * button closes it, then tells the listener.
 */
public class CommDialog {

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }

    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mLeft;
    private final TextView mRight;
    private TwoSelDialog mListener;

    private CommDialog(Context context) {
        mDialog = new Dialog(context, R.style.HnCommDialog);
        mDialog.setContentView(R.layout.hn_comm_dialog);
        mTitle = mDialog.findViewById(R.id.hn_comm_dialog_title);
        mContent = mDialog.findViewById(R.id.hn_comm_dialog_content);
        mLeft = mDialog.findViewById(R.id.hn_comm_dialog_left);
        mRight = mDialog.findViewById(R.id.hn_comm_dialog_right);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) mListener.leftClick();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) mListener.rightClick();
            }
        });
    }

    public static CommDialog newInstance(Context context) {
        return new CommDialog(context);
    }

    public CommDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public CommDialog setLeftText(String text) {
        mLeft.setText(text);
        return this;
    }

    public CommDialog setRightText(String text) {
        mRight.setText(text);
        return this;
    }

    public CommDialog setClickListen(TwoSelDialog listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
