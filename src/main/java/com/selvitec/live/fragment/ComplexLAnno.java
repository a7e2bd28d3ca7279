/*
 * Turns each announcement entity into one marquee row: the marquee base class calls
 * generateMarqueeItemView once per item, and this inflates a text layout and shows only the title.
 */
package com.selvitec.live.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldarel.marquee.MarqueeFactory;
import com.selvitec.live.R;
import com.selvitec.live.model.HnHomeModel;

/**
 * The home page's announcement line: one announcement title per flip.
 */
public class ComplexLAnno extends MarqueeFactory<View, HnHomeModel.DEntity.OfficialEntity> {

    public ComplexLAnno(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeItemView(HnHomeModel.DEntity.OfficialEntity data) {
        // The layout's root must be a TextView, or this cast fails at run time.
        TextView view = (TextView) View.inflate(mContext, R.layout.item_marquee_text, null);
        view.setText(data.getTitle());
        return view;
    }
}
