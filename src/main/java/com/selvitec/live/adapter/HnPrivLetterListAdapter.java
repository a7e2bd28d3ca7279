/*
 * Binds each private-letter conversation to an item_circle_letter row. The name is the remark
 * name, or the nickname when the remark name is empty. The time, a string in seconds, is turned
 * into milliseconds before formatting. The unread badge shows for any count except null, empty or
 * exactly "0", and the level, official and withdrawal-success views are always hidden.
 */
package com.selvitec.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.util.DataTimeUtils;

/**
 * A private-letter conversation row: avatar, remark name (else nickname), last content, time
 * (seconds) and the unread badge.
 */
public class HnPrivLetterListAdapter extends BaseQuickAdapter<HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean, BaseViewHolder> {

    private final Context context;

    public HnPrivLetterListAdapter(Context context) {
        super(R.layout.item_circle_letter);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean item) {
        FrescoImageView header = helper.getView(R.id.iv_header);
        header.setImageURI(HnUrl.setImageUri(item.getUser_avatar()));
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // nickname.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUser_remarkname()) ? item.getUser_nickname() : item.getUser_remarkname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.getView(R.id.tv_level).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTime())) {
            // The server gives seconds, so "120" becomes 120000 ms before DataTimeUtils formats
            // it. An empty time leaves the view as it was.
            helper.setText(R.id.tv_time, DataTimeUtils.getTimestampString(Long.parseLong(item.getTime()) * 1000));
        }
        String unread = item.getUnread();
        // Compares the raw string, so " 0" or "00" would still show the badge; only null, empty
        // and exactly "0" hide it.
        helper.getView(R.id.tv_new_msg).setVisibility(unread != null && !"0".equals(unread) && !"".equals(unread) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_offi).setVisibility(View.GONE);
        helper.getView(R.id.iv_withdrawalsuccessful).setVisibility(View.GONE);
    }
}
