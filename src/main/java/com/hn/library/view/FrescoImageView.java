package com.hn.library.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.hn.library.R;

/**
 * An image view that shows a picture given by URL, Uri or {@code res://package/id} (a drawable id
 * of this app), loaded by Glide. Nothing to show gives the placeholder.
 */
public class FrescoImageView extends AppCompatImageView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uri) {
        setImageURI(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            Glide.clear(this);
            setImageResource(R.drawable.hn_image_placeholder);
            return;
        }
        if ("res".equals(uri.getScheme())) {
            int id;
            try {
                id = Integer.parseInt(uri.getLastPathSegment());
            } catch (NumberFormatException e) {
                id = R.drawable.hn_image_placeholder;
            }
            Glide.with(getContext()).load(id).placeholder(R.drawable.hn_image_placeholder).into(this);
            return;
        }
        Glide.with(getContext()).load(uri).placeholder(R.drawable.hn_image_placeholder)
                .error(R.drawable.hn_image_placeholder).into(this);
    }
}
