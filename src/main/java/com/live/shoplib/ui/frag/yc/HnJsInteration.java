/*
 * Bridges a WebView page to native screens: page script calls platformaction with a JSON string,
 * which Gson parses and which then triggers one native step. Payloads mentioning "delete" open a
 * label dialog. All others are read as HnWebBean, and its action decides the step: open the in-app
 * web activity with type and id extras, route through ARouter to store, message or chat screens,
 * finish the activity, or post a share event. The activity passed to the constructor supplies the
 * fragment manager, the package name and startActivity for these branches.
 */
package com.live.shoplib.ui.frag.yc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.HnConstants;
import com.hn.library.utils.HnLogUtils;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.bean.HnDeleteLabelBean;
import com.live.shoplib.bean.HnWebBean;
import com.live.shoplib.ui.dialog.HnHateSignSetDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * js交互类
 */

public class HnJsInteration {

    /**
     * Host screen for dialogs and launches; every branch except back uses it without a null check.
     */
    private BaseActivity activity;


    private static final String TAG = "HnJsInteration";

    public HnJsInteration(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * Callable from page script once this object is added to a WebView. jsvalue must be valid
     * JSON, since a Gson parse failure throws before any branch acts, and a null jsvalue throws at
     * the contains check.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void platformaction(String jsvalue) {
        HnLogUtils.d(TAG, "jsvalue:" + jsvalue);
        // Plain substring test on the whole payload, so "delete" appearing in any key or value,
        // not only the action, selects the dialog branch.
        if (jsvalue.contains("delete")) {
            HnDeleteLabelBean deleteBean = new Gson().fromJson(jsvalue, HnDeleteLabelBean.class);
            HnHateSignSetDialog hateSignSetDialog = new HnHateSignSetDialog(deleteBean.getData());
            hateSignSetDialog.show(activity.getSupportFragmentManager(), "HnLoveSignSetDialog");

        } else {
            HnWebBean hnWebBean = new Gson().fromJson(jsvalue, HnWebBean.class);
            Intent intent = new Intent();
            // One intent, aimed by class name at a web activity inside the host package, is shared
            // by the page-opening cases; they differ only in the type and id extras they add.
            intent.setComponent(new ComponentName(activity.getPackageName(), "com.selvitec.live.activity.yc.HnNewWebActivity"));
            // An action with no matching case does nothing; a null action makes the String switch
            // throw NullPointerException.
            switch (hnWebBean.getAction()) {
                case "topicList":
                        intent.putExtra("type", hnWebBean.getAction());
                        // Only topicList sends a category id, and it also adds the category name.
                        intent.putExtra("id", hnWebBean.getData().getCategory_id());
                        intent.putExtra("category_name", hnWebBean.getData().getCategory_name());
                        activity.startActivity(intent);
                    break;
                case "portals":
                    //门户文章
                        intent.putExtra("type", hnWebBean.getAction());
                        intent.putExtra("id", hnWebBean.getData().getTheme_id());
                        activity.startActivity(intent);
                    break;
                case "circleInfo":
                    //圈子详情
                    intent.putExtra("type", hnWebBean.getAction());
                    intent.putExtra("id", hnWebBean.getData().getCircle_id());
                    activity.startActivity(intent);
                    break;
                case "article":
                    //文章详情
                        intent.putExtra("type", hnWebBean.getAction());
                        intent.putExtra("id", hnWebBean.getData().getArticle_id());
                        activity.startActivity(intent);
                    break;
                case "commentList":
                    //评论
                        intent.putExtra("type", hnWebBean.getAction());
                        intent.putExtra("id", hnWebBean.getData().getArticle_id());
                        activity.startActivity(intent);
                    break;
                case "goods":
                    // Both key names must occur in the raw text; otherwise goods falls back to the
                    // web page keyed by article_id, like article.
                    if (jsvalue.contains("store_id") && jsvalue.contains("goods_id")) {
                        ShopActFacade.openGoodsDetails(hnWebBean.getData().getGoods_id(), hnWebBean.getData().getStore_id());
                    } else {
                            intent.putExtra("type", hnWebBean.getAction());
                            intent.putExtra("id", hnWebBean.getData().getArticle_id());
                            activity.startActivity(intent);
                    }
                    break;
                case "store":
                    // store, shop and topic open the same store screen and skip navigation when
                    // store_id is null or empty; topic also passes first_show set to "topic".
                    String store_id = hnWebBean.getData().getStore_id();
                        if (!TextUtils.isEmpty(store_id)) {
                            ARouter.getInstance().build("/shoplib/ShopDetailsAct").withString("store_id", store_id).navigation();
                        }
                    break;
                case "message":
                    ARouter.getInstance().build("/app/HnMyMessageActivity").navigation();
                    break;
                case "cart"://购物车
                    ShopActFacade.openGoodsCar();
                    break;
                case "groupChat":
                    Bundle bundle = new Bundle();
                    // The data value "-1" and type 1 are fixed; name, chat room, circle, group id
                    // and group number come from the payload.
                    bundle.putString(HnConstants.Intent.DATA, "-1");
                    bundle.putInt("type", 1);
                    bundle.putString(HnConstants.Intent.Name, hnWebBean.getData().getName());
                    bundle.putString(HnConstants.Intent.ChatRoomId, hnWebBean.getData().getChatRoomId());
                    bundle.putString(HnConstants.Intent.CIRCLE_ID, hnWebBean.getData().getCircle_id());
                    bundle.putString(HnConstants.Intent.GROUP_ID, hnWebBean.getData().getGroup_id());
                    bundle.putString(HnConstants.Intent.GROUP_NUM, hnWebBean.getData().getGroup_num());
                    ARouter.getInstance().build("/app/HnPrivateChatActivity").with(bundle).navigation();
                    break;
                case "shop":
                    String shopId = hnWebBean.getData().getStore_id();
                    if (!TextUtils.isEmpty(shopId)) {
                        ARouter.getInstance().build("/shoplib/ShopDetailsAct").withString("store_id", shopId).navigation();
                    }
                    break;
                case "back":
                    // Skips finish when the activity is already finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                    break;
                case "share":
                    // No sharing happens here; the event tagged "web_share" is left to EventBus
                    // subscribers.
                    EventBusBean eventBusBean = new EventBusBean(0, "web_share", null);
                    EventBus.getDefault().post(eventBusBean);
                    //分享
                    break;
                case "topic":
                    String shopId2 = hnWebBean.getData().getStore_id();
                    if (!TextUtils.isEmpty(shopId2)) {
                        ARouter.getInstance().build("/shoplib/ShopDetailsAct").withString("store_id", shopId2).withString("first_show", "topic").navigation();
                    }
                    break;
            }
        }
    }




}
