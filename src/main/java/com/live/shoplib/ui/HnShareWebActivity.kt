/*
 * Shows a web page in a WebView with a loading layout. onCreateNew reads the integer "type" extra,
 * picks the page path and title from it, and wires the back arrow to finish. getInitData then
 * builds the URL from that path and loads it. onDestroy blanks, detaches and destroys the WebView.
 */
package com.live.shoplib.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.utils.HnPrefUtils
import com.live.shoplib.R
import kotlinx.android.synthetic.main.activity_share_web.*

class HnShareWebActivity : BaseActivity() {

    // A type of 0 selects the activity theme page, and every other value selects the
    // bounty-sharing page.
    private var type = 0
    private var param = ""
    private var url = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_share_web
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(true)
        setShowBack(true)
        type = intent.getIntExtra("type", 0)
        if(type==0){
            param="activityMotif"
            setTitle("活动主题")
        }else{
            param="makeMoney"
            setTitle("分享赚赏金")
        }
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun getInitData() {
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDomStorageEnabled(true)
        // The token comes from preferences and is empty when unset; type 1 gives $param =
        // makeMoney with no activity_id.
        url="https://h5.example/$param?access_token="+ HnPrefUtils.getString("TOKEN","")
        if(type==0){
            // Only the theme page gets the "id" extra appended, for example &activity_id=12 when
            // id is "12".
            url =url+"&activity_id="+intent.getStringExtra("id")
        }

        webView.loadUrl(url)
        // The load layout shows Loading while a page starts and Success once it finishes.
        webView.setWebViewClient(object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                load.status = HnLoadingLayout.Loading
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                load.status = HnLoadingLayout.Success
            }
        })
    }

    override fun onDestroy() {
        if (webView != null) {
            // The page is cleared and the view is removed from its parent before destroy() is
            // called on it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            (webView.getParent() as ViewGroup).removeView(webView);
            webView.destroy();
        }
        super.onDestroy()
    }

}
