/*
 * Fills one live-stream row of a list from an ItemsEntity and makes a tap on the row join that
 * room. Each of the two setItemView_Live overloads serves a different BaseViewHolder type. Each
 * one chooses the cover image and title by whether anchor_is_live is "Y" and splits getTable on
 * commas into tags. It then passes every value to setItemView, which writes the widgets.
 * Afterwards it subscribes to the row's clicks, throttled to one per two seconds, and calls
 * HnLiveSwitchDataUitl.joinRoom with the first non-empty user id together with the store id.
 */
package com.selvitec.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.utils.StringUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.adapter.yc.HnHomeTagAdapter;
import com.selvitec.live.model.HnHomeLiveModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.live.shoplib.bean.HnLiveSwitchDataUitl;
import com.seldarel.LevelView;
import com.seldarel.marquee.FlowTagLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state; every method is static and works only on the holder and item passed in.
 */
public class LiveItemProxy {
    /**
     * 设置直播
     */
    public static void setItemView_Live(Context mContext, BaseViewHolder helper, HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity item, String typeName) {
        // split drops trailing empty strings, so "a,b" gives two tags, "" gives one empty tag and
        // "," gives a zero-length array, which the empty-list branch below covers.
        String[] split = item.getTable().split(",");
        // While live ("Y") the row shows the user avatar and the live title. Otherwise it shows
        // anchor_live_img and the item name. A null anchor_is_live throws here.
        setItemView(mContext,
                (FrescoImageView) helper.getView(R.id.mIvIco),
                item.getAnchor_is_live().equals("Y") ? item.getUser_avatar() : item.getAnchor_live_img(),
                (TextView) helper.getView(R.id.mTvTitle),
                item.getAnchor_is_live().equals("Y") ? item.getAnchor_live_title() : item.getName(),
                (ImageView) helper.getView(R.id.mIvShopCertificationType),
                item.getCertification_type(),
                (LevelView) helper.getView(R.id.mShopLevelView),
                item.getAnchor_level(),
                (TextView) helper.getView(R.id.mTvAddress),
                item.getAnchor_local(),
                (ImageView) helper.getView(R.id.mTvState),
                item.getAnchor_is_live(),
                (TextView) helper.getView(R.id.mTvNum),
                item.getAnchor_live_onlines(),
                (FlowTagLayout) helper.getView(com.selvitec.livelibrary.R.id.flowLayout),
                split.length > 0 ? Arrays.asList(split) : new ArrayList<>(), typeName

        );

        // throttleFirst lets the first click through and ignores the others for the next two
        // seconds, so a double tap joins only once.
        RxView.clicks(helper.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The room is chosen by anchor_id, then user_id, and otherwise
                        // anchor_user_id, which is passed even when it is empty.
                        if (!TextUtils.isEmpty(item.getAnchor_id())) {
                            HnLiveSwitchDataUitl.joinRoom(helper.itemView.getContext(), item.getAnchor_id(), item.getStore_id());
                        } else if (!TextUtils.isEmpty(item.getUser_id())) {
                            HnLiveSwitchDataUitl.joinRoom(helper.itemView.getContext(), item.getUser_id(), item.getStore_id());
                        } else {
                            HnLiveSwitchDataUitl.joinRoom(helper.itemView.getContext(), item.getAnchor_user_id(), item.getStore_id());
                        }
                    }
                });
    }

    /**
     * Same row for the other holder type, with two differences. The live image is used only when
     * the row is live and the image is non-empty, otherwise the avatar. The click fallback does
     * not look at anchor_id.
     */
    public static void setItemView_Live(Context mContext, com.hn.library.base.baselist.BaseViewHolder helper, HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity item, String typeName) {

        String[] split = item.getTable().split(",");

        setItemView(mContext,
                (FrescoImageView) helper.getView(R.id.mIvIco),
                item.getAnchor_is_live().equals("Y") && !TextUtils.isEmpty(item.getAnchor_live_img()) ? item.getAnchor_live_img() : item.getUser_avatar(),
                (TextView) helper.getView(R.id.mTvTitle),
                item.getAnchor_is_live().equals("Y") ? item.getAnchor_live_title() : item.getName(),
                (ImageView) helper.getView(R.id.mIvShopCertificationType),
                item.getCertification_type(),
                (LevelView) helper.getView(R.id.mShopLevelView),
                item.getAnchor_level(),
                (TextView) helper.getView(R.id.mTvAddress),
                item.getAnchor_local(),
                (ImageView) helper.getView(R.id.mTvState),
                item.getAnchor_is_live(),
                (TextView) helper.getView(R.id.mTvNum),
                item.getAnchor_live_onlines(),
                (FlowTagLayout) helper.getView(com.selvitec.livelibrary.R.id.flowLayout),
                split.length > 0 ? Arrays.asList(split) : new ArrayList<>(), typeName);
        RxView.clicks(helper.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // user_id wins when present, otherwise anchor_user_id is used.
                        if (!TextUtils.isEmpty(item.getUser_id())) {
                            HnLiveSwitchDataUitl.joinRoom(helper.itemView.getContext(), item.getUser_id(), item.getStore_id());
                        } else {
                            HnLiveSwitchDataUitl.joinRoom(helper.itemView.getContext(), item.getAnchor_user_id(), item.getStore_id());
                        }
                    }
                });
    }

    /**
     * 设置标签切图
     */
    public static void setItemView(Context mContext, FrescoImageView mIvIco, String user_avatar, TextView mTvTitle, String title, ImageView mIvShopCertificationType, String certification_type, LevelView mShopLevelView, String level, TextView mTvAddress, String anchor_address, ImageView mTvState, String anchor_is_live, TextView mTvNum, String number, FlowTagLayout flowLayout, List<String> mlist, String typeName) {
        // The image string is passed through HnUrl.setImageUri before the view loads it.
        mIvIco.setImageURI(HnUrl.setImageUri(user_avatar));
        mTvTitle.setText(title);
        // An empty or null level shows as 0. "12" becomes 12, and any non-numeric text throws
        // NumberFormatException.
        mShopLevelView.setLevelAnchor(TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level));
        // A null type throws NullPointerException here. Any other unlisted type shows no badge.
        switch (certification_type) {
            case "user_shop":
                mIvShopCertificationType.setImageResource(R.drawable.exclusive_shop);
                break;
            case "own_shop":
                mIvShopCertificationType.setImageResource(R.drawable.exclusive_ziying);
                break;
            case "flagship_shop":
                mIvShopCertificationType.setImageResource(R.drawable.exclusive_qijian);
                break;
            default:
                mIvShopCertificationType.setImageDrawable(null);
                break;
        }

        // A fresh adapter on every bind means a recycled row never keeps the previous item's tags.
        // An empty list leaves the layout with no tags.
        HnHomeTagAdapter adapter = new HnHomeTagAdapter(mContext);
        flowLayout.setAdapter(adapter);
        if (mlist.size() > 0) {
            adapter.addDatas(mlist);
        }
        // A null or empty address shows "未知".
        mTvAddress.setText(TextUtils.isEmpty(anchor_address) ? "未知" : anchor_address);

        // typeName must not be null. The live check below runs last, so it decides the final
        // visibility of mTvNum, which stays hidden under "推荐".
        if (typeName.equals("推荐")) {
            mTvNum.setVisibility(View.GONE);
        } else {
            // The count is shown with "人" appended, so "35" becomes "35人".
            StringUtils.setNum(mTvNum, number + "人");
        }
        // The comparison is written as "Y".equals, so a null state counts as not live here.
        if ("Y".equals(anchor_is_live)) {
            mTvState.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(typeName.equals("推荐") ? View.GONE : View.VISIBLE);
        } else {
            // A row that is not live hides both the live badge and the viewer count, whatever
            // typeName is.
            mTvState.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
        }
    }


}
