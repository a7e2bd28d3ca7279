/*
 * Hosts one of several H5 topic-circle pages in a WebView and keeps the native title bar, search
 * row, collect icon and share dialogs in step with what the page is showing. onCreateNew reads
 * "type" and "id" from the intent, picks the title-bar setup and query parameter for that type,
 * appends the stored token and loads the address. The WebViewClient watches every resource request
 * and posts a code from 0 to 4 to the main-thread handler, which adjusts the chrome and, for a
 * circle, fetches its detail. Article detail drives collecting and article sharing, and the
 * fetched circle detail drives circle sharing.
 */
package com.selvitec.live.activity.yc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.dialog.yc.HnCircleGoodsDialog;
import com.selvitec.live.dialog.yc.HnInputTextMsgDialog;
import com.selvitec.live.model.yc.HnArticleDetailBean;
import com.selvitec.live.model.yc.HnCircleInfoBean;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.live.shoplib.ui.frag.yc.HnJsInteration;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnNewWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(com.selvitec.live.yacheng.R.id.loading)
    HnLoadingLayout loading;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.mRlSearch)
    LinearLayout mRlSearch;
    /**
     * Each constant is both an accepted intent "type" value and the path appended to the base
     * address, so FORM_SHOP's slashes become part of the page path.
     */
    public final String TOPIC_LIST = "topicList";//话题圈列表
    public final String PORTALS = "portals";
    public final String CIRCLE_INFO = "circleInfo";//话题圈详情
    public final String ARTICLE = "article";//文章详情
    public final String COMMENT_LIST = "commentList";//评论列表
    public final String FORM_SHOP = "v1/topic/topic/circleInfo";
    /**
     * type and id come from the intent in onCreateNew; id is then reused as the article id for
     * collecting, commenting and the goods dialog.
     */
    private String type = "";
    private String id = "";
    /**
     * Mirrors the server's collect state: set from the article detail's "Y" flag and flipped only
     * after a collect request succeeds.
     */
    private boolean isCollect = false;
    private HnInputTextMsgDialog mInputTextMsgDialog;
    /**
     * Stays null until getArticleDetail succeeds, and the share button does nothing until then.
     */
    private HnArticleDetailBean.DBean articleDetailBean;
    /**
     * Filled only through handler code 0, when an intercepted request carries a circle id; circle
     * sharing is a no-op until then.
     */
    private HnCircleInfoBean.DBean circleInfoBean;
    private HnCircleGoodsDialog goodsDialog;
    private ShareDialog shareDialog;
    @BindView(R.id.ivTopBack)
    ImageView ivTopBack;

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_web;
    }

    @Override
    public void onCreateNew(Bundle state) {
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("话题圈列表");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        String url = "";

        switch (type) {
            case TOPIC_LIST:
                String category_name = getIntent().getStringExtra("category_name");
                if (!TextUtils.isEmpty(category_name)) {
                    setTitle(category_name);
                } else {
                    setTitle("话题圈列表");
                }
                // For example, type "topicList" with id "12" gives the query "category_id=12".
                url = "category_id=" + id;
                setShowSubTitle(false);
                break;
            case PORTALS:
                setTitle("话题圈主题");
                url = "theme_id=" + id;
                setShowTitleBar(false);
                setShowSubTitle(false);
                break;
            case CIRCLE_INFO:
                setShowTitleBar(false);
                url = "circle_id=" + id;
                break;
            case ARTICLE:
                setShowTitleBar(false);
                // The article detail is fetched up front so the collect icon and share data are
                // ready before the user taps them.
                getArticleDetail();
                url = "article_id=" + id;
                break;
            case COMMENT_LIST:
                setTitle("评论列表");
                url = "article_id=" + id;
                setShowSubTitle(false);
                break;
            case FORM_SHOP:
                setTitle("话题圈");
                url = "circle_id=" + id;
                setShowSubTitle(true);
                // Only this type shows the subtitle, and it serves as the circle share button
                // through the listener set below.
                mSubtitle.setBackgroundResource(R.drawable.shop_share);
                break;
            default:
        }
        setShowBack(true);

        webView.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        // For type "article" and id "7", this yields the base address plus
        // "article?article_id=7&access_token=<token>&terminalType=android". An unmatched type
        // leaves the query empty, giving "?&access_token=".
        url = "http://h5.webapp.example/" + type + "?" + url + "&access_token=" + HnPrefUtils.getString("TOKEN", "")
                + "&terminalType=android";
        // the access token is kept out of the log
        HnLogUtils.d(HnNewWebActivity.class.getSimpleName() + ": url= " + url.substring(0, url.indexOf("&access_token=")));


        webView.loadUrl(url);

        // Created once and reused; each sent text is posted as a comment on the current id.
        mInputTextMsgDialog = new HnInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(new HnInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean danmuOpen) {
                HnLogUtils.d(TAG, "msg:" + msg);
                comment(msg);
            }
        });
        mInputTextMsgDialog.setHintText("请输入内容", false);

        // With JavaScript enabled, page scripts reach the HnJsInteration instance under the name
        // "android".
        webView.addJavascriptInterface(new HnJsInteration(this), "android");

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCircle();
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView loading the link, so only links on the page
                // host stay in the WebView.
                return leavesHost(HnNewWebActivity.this, "h5.webapp.example", url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This callback runs off the main thread, so it only posts messages and the
                // handler makes the view changes. Returning the super result lets every request
                // load normally.
                HnLogUtils.d(TAG, "shouldInterceptRequest url:" + url);
                // The first matching branch wins, so a URL containing both "articleComment" and
                // "article_id" gives code 1. For "…circleInfo?circle_id=5&access_token=…", the
                // substring up to the first "&" is "circle_id=5".
                if (url.contains(CIRCLE_INFO) && url.contains("circle_id")) {
                    Message message = Message.obtain();
                    message.what = 0;
                    String str = url.substring(url.indexOf("circle_id="), url.indexOf("&"));
                    HnLogUtils.d(TAG, "str:" + str);
                    message.obj = str;
                    handler.sendMessage(message);
                } else if (url.contains("articleComment")) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                } else if (url.contains("article_id")) {
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if (url.contains("themeInfo") && url.contains("theme_id")) {
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                } else if (url.contains("theme") && url.contains("category_id")) {
                    Message message = Message.obtain();
                    message.what = 4;
                    handler.sendMessage(message);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay is set to Loading on every page start and to Success on
                // finish, with no separate error state.
                loading.setStatus(HnLoadingLayout.Loading);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setStatus(HnLoadingLayout.Success);
            }
        });
    }

    @Override
    public void getInitData() {
    }


    @Override
    public boolean isAddStatusView() {
        return false;
    }


    /**
     * Created during activity construction on the main thread, so messages are handled on the main
     * looper where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setShowTitleBar(false);
                    mRlSearch.setVisibility(View.GONE);
                    String str = (String) msg.obj;
                    if (str != null && !TextUtils.isEmpty(str)) {
                        if (str.contains("circle_id=")) {
                            // "circle_id=5" becomes circleId "5". Each matching request triggers a
                            // new fetch that replaces circleInfoBean.
                            String circleId = str.substring(str.indexOf("=") + 1);
                            HnLogUtils.d(TAG, "circleId:" + circleId);
                            getCircleDetail(circleId);

                        }
                    }
                    break;
                case 1: //评论
                    setShowSubTitle(false);
                    setShowTitle(true);
                    mRlSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    setShowSubTitle(false);
                    setShowTitle(true);
                    mRlSearch.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    setShowTitle(false);
                    setShowTitleBar(false);
                    setShowSubTitle(false);
                    break;
                case 4:
                    setShowTitle(true);
                    break;
            }
        }
    };


    /**
     * The view binding forwards clicks from these five ids here; ivTopBack has its own listener
     * set in onCreateNew.
     */
    @OnClick({com.selvitec.livelibrary.R.id.ivBack, R.id.ivBag, R.id.ivShare, R.id.tvComment, R.id.ivCollect})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.selvitec.livelibrary.R.id.ivBack:
                HnLogUtils.d("ivBack onClicked");
                finish();
                break;
            case R.id.ivBag://商品
                // Created once with the current id and the article type, then shown again on later
                // taps.
                if (goodsDialog == null) {
                    goodsDialog = new HnCircleGoodsDialog(id, HnCircleGoodsDialog.TYPE_ARTICLE);
                    goodsDialog.show(getSupportFragmentManager(), "HnCircleGoodsDialog");
                } else {
                    goodsDialog.show(getSupportFragmentManager(), "HnCircleGoodsDialog");
                }
                break;
            case R.id.ivCollect: //收藏
                setCollect();
                break;
            case R.id.ivShare:
                // The description is the first passage's share content, with fixed text when there
                // are no passages.
                if (articleDetailBean == null) return;
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(ShareDialog.Type.Article, getSupportFragmentManager());
                }
                shareDialog.setCricleShare(articleDetailBean.getArticle_info().getArticle_name(), articleDetailBean.getPassages_list().size() > 0 ? articleDetailBean.getPassages_list().get(0).getShare_content() : "这是文章",
                        articleDetailBean.getArticle_info().getArticle_img(), "http://h5.webapp.example/shareArticle?article_id=" + articleDetailBean.getArticle_info().getArticle_id())
                        .show();
                break;
            case R.id.tvComment://评论
                showInputMsgDialog();
                break;
        }
    }

    /**
     * 收藏
     */
    private void setCollect() {
        RequestParams params = new RequestParams();
        params.put("article_ids", id);
        // Sends "0" to uncollect when already collected and "1" to collect; on failure the icon
        // and isCollect stay unchanged.
        params.put("type", isCollect ? "0" : "1");
        HnHttpUtils.postRequest("/shop/collect/collectArticle", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseJson) {
                if (isCollect) {
                    ivCollect.setImageResource(R.drawable.shop_not_collect);
                    HnToastUtils.showToastShort("取消收藏成功");

                } else {
                    ivCollect.setImageResource(R.drawable.shop_collect);
                    HnToastUtils.showToastShort("收藏成功");
                }
                isCollect = !isCollect;
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so the input dialog does not stay up over a paused activity.
        if (mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing()) {
            mInputTextMsgDialog.dismiss();
        }
    }


    /**
     * 显示评论弹窗
     */
    private void showInputMsgDialog() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mInputTextMsgDialog.getWindow().getAttributes();  //获取对话框当前的参值
        // Stretching the dialog to the display width and resizing for the soft keyboard keeps the
        // input field full-width and above the keyboard.
        p.width = d.getWidth();    //宽度设置为全屏
        mInputTextMsgDialog.getWindow().setAttributes(p);     //设置生效
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputTextMsgDialog.show();
    }

    /**
     * 评论
     */
    private void comment(String s) {
        // The text is sent as given; nothing here rejects empty input.
        RequestParams params = new RequestParams();
        params.put("article_id", id);
        params.put("content", s);

        HnHttpUtils.postRequest("/topic/topic/commentArticle", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseJson) {
                HnToastUtils.showToastShort("评论成功");
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    /**
     * 获取文章详情
     */
    private void getArticleDetail() {
        RequestParams params = new RequestParams();
        params.put("article_id", id);
        // Unlike the other requests, no tag is passed, and errors are ignored, leaving the collect
        // icon at its layout default.
        HnHttpUtils.postRequest("/topic/topic/articleInfo", params, null, new HnResponseHandler<HnArticleDetailBean>(HnArticleDetailBean.class) {
            @Override
            public void hnSuccess(String responseJson) {

                // Only the exact flag "Y" counts as collected; any other value sets the
                // uncollected icon.
                if (model.getD() != null) {
                    articleDetailBean = model.getD();
                    if (model.getD().getArticle_info().getIs_article_collect().equals("Y")) {
                        isCollect = true;
                        ivCollect.setImageResource(R.drawable.shop_collect);
                    } else {
                        isCollect = false;
                        ivCollect.setImageResource(R.drawable.shop_not_collect);
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 获取圈子详情
     */
    private void getCircleDetail(String circleId) {
        RequestParams params = new RequestParams();
        params.put("circle_id", circleId);
        HnHttpUtils.postRequest("/topic/topic/circleInfo", params, TAG, new HnResponseHandler<HnCircleInfoBean>(HnCircleInfoBean.class) {
            @Override
            public void hnSuccess(String responseJson) {
                // On error or an empty payload, any previously fetched circle stays in
                // circleInfoBean.
                if (model.getD() != null) {
                    circleInfoBean = model.getD();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the activity only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onWebClickEvent(EventBusBean bean) {
        // Events of any other type are ignored.
        if ("web_share".equals(bean.getType())) {
            shareCircle();
        }
    }

    /**
     * A bridged page stays with its own host: a link to another site opens in the browser (true),
     * one on the host loads in the WebView (false).
     */
    public static boolean leavesHost(Context context, String host, String url) {
        if (host.equals(Uri.parse(url).getHost())) return false;
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (browser.resolveActivity(context.getPackageManager()) != null) context.startActivity(browser);
        return true;
    }

    /** The circle's share dialog (kept, and given the current circle each time); nothing before the circle has loaded. */
    private void shareCircle() {
        if (circleInfoBean == null) return;
        // The one dialog field is shared with article sharing; whichever type created it first is
        // kept, and only its content is replaced.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(ShareDialog.Type.Circle, getSupportFragmentManager());
        }
        shareDialog.setCricleShare(circleInfoBean.getCircle_name(), circleInfoBean.getIntroduction(),
                circleInfoBean.getCircle_img(), "http://h5.webapp.example/shareCircleInfo?circle_id=" + circleInfoBean.getCircle_id())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no "web_share" event reaches a half-torn-down activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            // Blanks the page and history, then detaches the WebView from its parent, because
            // WebView.destroy is meant to run only after removal from the view hierarchy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();


    }
}
