/*
 * Binds the user's exclusive articles to item_excluse_article rows: cover, avatar, view and
 * comment counts, and content text whose leading "#theme#" tag is a link to the circle page. A
 * shared isShow flag, set through setShowCb, shows or hides every row's check box. Ticks are
 * reported through one CbCheckListener with the item and the box's new state. Each bind copies the
 * item's isChecked into the box, so the item, not the view, holds the check state.
 */
package com.selvitec.live.adapter.yc;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.activity.yc.HnNewWebActivity;
import com.selvitec.live.model.yc.HnArticleListBean;

/**
 * 描述：我的专属-文章
 */

public class HnExclusiveArticleAdapter extends BaseQuickAdapter<HnArticleListBean.DBean.ItemsBean, BaseViewHolder> {

    private CbCheckListener listener;//点击监听

    private boolean isShow;//是否显示checkBox

    /**
     * Only rows bound afterwards are affected, because this setter does not refresh the list.
     * Visible rows need a rebind started by the caller.
     */
    public void setShowCb(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 回调接口
     */
    public interface CbCheckListener {

        void click(HnArticleListBean.DBean.ItemsBean model, boolean isCheck);

    }

    public void setCheckListener(CbCheckListener listener) {
        this.listener = listener;
    }

    public HnExclusiveArticleAdapter() {
        super(R.layout.item_excluse_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnArticleListBean.DBean.ItemsBean item) {
        CheckBox cbChoose = helper.getView(R.id.cbChoose);//选择
        if (isShow) {
            cbChoose.setVisibility(View.VISIBLE);
        } else {
            cbChoose.setVisibility(View.GONE);
        }
        // The state is restored before the listener is attached, and a click listener is used
        // rather than a change listener. Restoring state on a recycled row therefore fires no
        // callback.
        cbChoose.setChecked(item.isChecked());
        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(item, cbChoose.isChecked());
                }
            }
        });

        /**
         * 数据
         */
        FrescoImageView fivCover = helper.getView(R.id.fivCover);
        FrescoImageView fivAvatar = helper.getView(R.id.fivAvatar);
        fivAvatar.setImageURI(HnUrl.setImageUri(item.getArticle_img()));
        fivCover.setImageURI(HnUrl.setImageUri(item.getCircle_img()));
        TextView tvContent = helper.getView(R.id.tvContent);
        helper.setText(R.id.tvTitle, item.getCircle_name());
        helper.setText(R.id.tvWatchNum, item.getView_num());//观看
        helper.setText(R.id.tvComment, item.getComment_num());//评论
        // The text is cleared first because the content is built with append. Without this, a
        // recycled row would keep the previous text.
        tvContent.setText("");

        SpannableString spannableString = new SpannableString("#" + item.getTheme_name() + "#");
        // The span runs from 0 to 2 + the theme length, which is the whole "#theme#" string. For
        // the theme "Tea" that is characters 0 to 5 of "#Tea#".
        spannableString.setSpan(new MyClickableSpan(mContext, "#" + item.getTheme_name() + "#", item.getCircle_id()), 0, 2 + item.getTheme_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(spannableString);
        tvContent.append(item.getArticle_name());
        // Without LinkMovementMethod the TextView never passes taps to the span.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Click span for the theme tag. It is drawn in main_color without an underline, and a tap
     * opens HnNewWebActivity with type "circleInfo" and the circle id captured at bind time.
     */
    private class MyClickableSpan extends ClickableSpan {
        private String text;
        private Context context;
        private String circlr_id;

        public MyClickableSpan(Context context, String text, String id) {
            this.context = context;
            this.text = text;
            this.circlr_id = id;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.main_color));//设置文字颜色
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, HnNewWebActivity.class);
            intent.putExtra("type", "circleInfo");
            intent.putExtra("id", circlr_id);
            context.startActivity(intent);

        }
    }


}
