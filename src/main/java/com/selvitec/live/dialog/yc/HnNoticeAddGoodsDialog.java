/*
 * Offers reminder periods as four clickable views. onCreateDialog inflates the layout and makes
 * this fragment their click listener. onClick hands the clicked view's tag, as a string, to the
 * listener and then dismisses.
 */
package com.selvitec.live.dialog.yc;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.selvitec.live.R;

/**
 * The price/stock reminder of collected goods: how many days to watch them ("0" turns it off).
 * The choice goes to the listener as its id, then the dialog closes.
 */
public class HnNoticeAddGoodsDialog extends DialogFragment implements View.OnClickListener {

    private ClickListener listener;

    public interface ClickListener {
        void click(String id);
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_notice_add_goods, null);
        // All four choices share this one onClick, which tells them apart only by their tags.
        for (int id : new int[]{R.id.tvNotice3, R.id.tvNotice7, R.id.tvNotice15, R.id.tvNoticeOff}) {
            view.findViewById(id).setOnClickListener(this);
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The id is String.valueOf of the view's tag, so a view with no tag sends the text
            // "null".
            listener.click(String.valueOf(v.getTag()));
        }
        // Dismisses even when no listener is set.
        dismiss();
    }
}
