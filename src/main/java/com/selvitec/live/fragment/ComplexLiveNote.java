/*
 * Builds one marquee row per live preview, inflating the same text layout as the announcement line
 * and joining three preview fields into one string.
 */
package com.selvitec.live.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldarel.marquee.MarqueeFactory;
import com.selvitec.live.R;
import com.selvitec.live.model.HnHomeModel;

/**
 * The home page's live preview line: who goes live, when, with what title.
 */
public class ComplexLiveNote extends MarqueeFactory<View, HnHomeModel.DEntity.PreviewEntity> {

    public ComplexLiveNote(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeItemView(HnHomeModel.DEntity.PreviewEntity data) {
        TextView view = (TextView) View.inflate(mContext, R.layout.item_marquee_text, null);
        // Joined with single spaces, e.g. nickname A, start time 20:00 and title T give "A 20:00
        // T"; a null field is printed as "null".
        view.setText(data.getUser_nickname() + " " + data.getStart_time() + " " + data.getTitle());
        return view;
    }
}
