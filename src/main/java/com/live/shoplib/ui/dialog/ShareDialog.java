/*
 * Share sheet that shows a title and link and offers two actions: the system share chooser with
 * the title, optional intro and link as plain text, or copying the link to the clipboard. Build it
 * with the FragmentManager constructor and one of the setters before calling show(), which uses
 * that manager. Every action closes the dialog.
 */
package com.live.shoplib.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;

/**
 * Share sheet for a store or a topic circle: its title and link, shared through the system's share
 * chooser (the third-party share services are not in this build) or copied.
 */
public class ShareDialog extends DialogFragment {

    public enum Type {Circle, Store, Article}

    private Type type;
    /**
     * The manager used by show(). It is set only through the two-argument constructor.
     */
    private FragmentManager fm;
    private String title, content, img, url;

    public ShareDialog() {
    }

    public ShareDialog(Type type, FragmentManager fm) {
        this.type = type;
        this.fm = fm;
    }

    /**
     * Store shares have no intro, so content stays null and the shared text leaves that line out.
     */
    public ShareDialog setStoreShare(String name, String icon, String url) {
        this.title = name;
        this.img = icon;
        this.url = url;
        return this;
    }

    /**
     * Fills all four fields and returns this, so the call can be chained into show().
     */
    public ShareDialog setCricleShare(String title, String intro, String img, String url) {
        this.title = title;
        this.content = intro;
        this.img = img;
        this.url = url;
        return this;
    }

    /**
     * Call this only after a setter, because onCreateView reads the fields when it builds the
     * view.
     */
    public ShareDialog show() {
        show(fm, "ShareDialog");
        return this;
    }

    /** Results of share apps started for a result; the system chooser returns none. */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvUrl)).setText(url);
        view.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an intro, the text is title, intro and link on three lines; without one, it
                // is title then link. For example, title "My Shop" and link U give "My Shop\nU".
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, (content == null ? title : title + "\n" + content) + "\n" + url);
                // Any app accepting text/plain can be picked, and no result is awaited.
                startActivity(Intent.createChooser(send, "分享"));
                dismiss();
            }
        });
        view.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, while the dialog is attached.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The title becomes the clip label, and only the link is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                HnToastUtils.showToastShort("链接已复制");
                dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
