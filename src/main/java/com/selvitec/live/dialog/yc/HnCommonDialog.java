/*
 * A centred two-button dialog whose title and button texts arrive as arguments; an empty or
 * missing text keeps the layout's default. A tap on either button notifies an optional listener
 * and then dismisses. The listener lives only in a field, so it must be set again on a re-created
 * instance.
 */
package com.selvitec.live.dialog.yc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvitec.livelibrary.R;

public class HnCommonDialog extends DialogFragment {
    @BindView(com.hn.library.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    Unbinder unbinder;
    private String title;
    private String leftBtn;
    private String rightBtn;
    private Activity activity;
    /**
     * Optional; onClick checks it before each callback.
     */
    private ClickListener listener;

    public interface ClickListener {
        void clickCancel();

        void clickSure();
    }

    /**
     * No-argument constructor the framework needs to re-create the fragment; the texts are then
     * restored from the arguments.
     */
    public HnCommonDialog() {
    }

    public HnCommonDialog(String title, String leftBtn, String rightBtn) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("leftBtn", leftBtn);
        args.putString("rightBtn", rightBtn);
        setArguments(args);
    }

    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void setCLickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The texts come from the arguments, so a dialog the system restores shows them again.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            leftBtn = getArguments().getString("leftBtn");
            rightBtn = getArguments().getString("rightBtn");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity, com.selvitec.live.R.layout.dialog_common, null);
        // Binding has to come before the texts are set because the three text views are bound
        // here.
        unbinder = ButterKnife.bind(this, view);
        // TextUtils.isEmpty covers both null and "", so either keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(leftBtn)) {
            tvCancel.setText(leftBtn);
        }
        if (!TextUtils.isEmpty(rightBtn)) {
            tvSure.setText(rightBtn);
        }
        Dialog d = new Dialog(activity);
        d.setContentView(view);
        WindowManager.LayoutParams p = d.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        // Width is 80% of the display width, truncated; a 1080 px display gives 864 px.
        p.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        return d;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not kept past the view's lifetime.
        unbinder.unbind();
    }

    /**
     * Wired by the generated binding through a debouncing click listener rather than by the
     * layout.
     */
    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (listener != null) {
                    listener.clickCancel();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.tvSure:
                if (listener != null) {
                    listener.clickSure();
                }
                dismiss();
                break;
        }
    }
}
