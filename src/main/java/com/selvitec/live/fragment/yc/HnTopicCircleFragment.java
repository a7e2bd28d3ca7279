/*
 * Shows the topic page in a WebView, with two buttons that open the message screen and the article
 * search screen. initView enables JavaScript, loads the page with the stored token and the current
 * user id in the query, and installs a WebViewClient that drives the loading layout and decides
 * which links leave the WebView. The page can call into HnJsInteration through the name "android".
 */
package com.selvitec.live.fragment.yc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.HnApplication;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.yc.HnNewWebActivity;
import com.selvitec.live.activity.yc.HnSearchArticleActivity;
import com.selvitec.live.yacheng.R;
import com.live.shoplib.ui.dialog.HnLoveSignSetDialog;
import com.live.shoplib.ui.frag.yc.HnJsInteration;

public class HnTopicCircleFragment extends BaseFragment {

    @BindView(com.selvitec.live.R.id.mIvMsg)
    ImageView mIvMsg;
    @BindView(com.selvitec.live.R.id.mTvNewMsg)
    HnBadgeView mTvNewMsg;
    @BindView(com.selvitec.live.R.id.mRlSearch)
    RelativeLayout mRlSearch;
    @BindView(com.selvitec.live.R.id.webView)
    WebView webView;
    @BindView(R.id.loading)
    HnLoadingLayout loading;

    Unbinder unbinder;

    @Override
    protected void initData() {

    }



    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The token is read from preferences with an empty default, and the user id comes from the
        // application's user bean, which must already be set.
        webView.loadUrl("https://h5.app.example/topic?access_token=" + HnPrefUtils.getString("TOKEN", "")
                + "&terminalType=android&user_id=" + HnApplication.getmUserBean().getUser_id());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url itself; that decision is left
                // to leavesHost, given the expected page host.
                return HnNewWebActivity.leavesHost(mActivity, "h5.app.example", url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation shows the loading state until onPageFinished switches it to
                // success.
                loading.setStatus(HnLoadingLayout.Loading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setStatus(HnLoadingLayout.Success);
            }
        });


        // Exposes HnJsInteration to page scripts as the object named android; only its methods
        // marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(new HnJsInteration(mActivity), "android");
    }

    private void showDialog() {
        new HnLoveSignSetDialog(1).show(getFragmentManager(), "HnLoveSignSettingDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({com.selvitec.live.R.id.mIvMsg, com.selvitec.live.R.id.mRlSearch})
    public void onClick(View view) {
        // Both bound views share this handler and are told apart by their id.
        switch (view.getId()) {
            case com.selvitec.live.R.id.mIvMsg:
                mActivity.openActivity(HnMyMessageActivity.class);
                break;
            case com.selvitec.live.R.id.mRlSearch:
                mActivity.openActivity(HnSearchArticleActivity.class);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.fragment_topic_circle;
    }
}
