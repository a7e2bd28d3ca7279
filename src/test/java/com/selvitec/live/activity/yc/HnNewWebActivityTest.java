/*
 * Drives an article screen through the app's own UI under Robolectric and checks each effect in
 * the server data held by the App rule. The first test reaches article 4001 from the topic tab's
 * search. It then posts a comment, collects the article, opens its goods dialog and puts one goods
 * in the cart. It also checks which page the goods list asks for after a failure, after reopening
 * and after recreation. The second test checks which URLs each web view hands off, and what the
 * share dialog shows for the article and then for its circle. The has and lastComment helpers read
 * the server data while holding its monitor, as every other reader here does.
 */
package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.live.shoplib.ui.frag.yc.HnJsInteration;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.fragment.yc.HnTopicCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Topic circle: an article opened from the 话题圈 tab's article search results shows its collect state,
 * takes a comment, flips its collect state, and lists its goods, one of which goes into the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class HnNewWebActivityTest {

    /**
     * JUnit wraps each test in this rule; its server field holds the data the helpers read and the
     * routes that tests replace.
     */
    @Rule
    public App app = new App();

    /**
     * Returns the resource id Robolectric recorded when the view's drawable was made, so icons
     * compare against R.drawable ids; it needs a drawable to be set, which is why the first
     * collect await checks getDrawable() before calling it.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * True when some entry of section.key has user_id equal to user and field match equal to
     * value. For example, has("cart", "lines", "sku_id", "1001", "5005") turns true once user 1001
     * has a cart line for sku 5005; both fields are read as strings.
     */
    private boolean has(String section, String key, String match, String user, String value) {
        // Held for the whole scan so a request handled meanwhile cannot change the array
        // mid-iteration.
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject(section).getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (user.equals(o.get("user_id").getAsString()) && value.equals(o.get(match).getAsString())) return true;
            }
            return false;
        }
    }

    /**
     * Gives "user_id:content" of the newest comment on article 4001, or null when no such article
     * exists; it expects at least one comment, since n - 1 is -1 on an empty array.
     */
    private String lastComment() {
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("circle").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (!"4001".equals(a.get("article_id").getAsString())) continue;
                int n = a.getAsJsonArray("comments").size();
                JsonObject c = a.getAsJsonArray("comments").get(n - 1).getAsJsonObject();
                return c.get("user_id").getAsString() + ":" + c.get("content").getAsString();
            }
            return null;
        }
    }

    @Test
    public void anArticleFromTheSearchResultsTakesCommentsCollectAndItsGoods() throws Exception {
        // Starts the main screen for user 1001, the id that has() and lastComment() later match.
        HnMainActivity main = app.start("1001");
        HnTopicCircleFragment topic = app.tab(main, R.id.ib_shop, "shop");
        click(topic.getView().findViewById(R.id.mRlSearch));
        // app.next returns the screen started from the one it is given, so each step here follows
        // the real navigation.
        HnSearchArticleActivity search = app.next(main);
        ((EditText) search.findViewById(R.id.mSearchEt)).setText("凉面");
        search.findViewById(R.id.search_tv).performClick();
        HnSearchArticleResultActivity result = app.next(search);
        RecyclerView list = result.findViewById(R.id.recyclerview);
        // The query matches two articles; the wait also covers the adapter still being unset while
        // results load.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        HnNewWebActivity article = app.next(result);
        ImageView collect = article.findViewById(R.id.ivCollect);
        // The collect icon is set only once the article's state arrives, so the test waits for it
        // and sees "not collected" first.
        await(() -> collect.getDrawable() != null && imageOf(collect) == R.drawable.shop_not_collect);
        WebView web = article.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The article id comes first in the query, followed by more parameters, hence the trailing
        // "&".
        assertTrue(page, page.startsWith("http://h5.webapp.example/article?article_id=4001&"));
        // the page's own request for the article shows the bottom bar
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, page);
        // Runs what the interception posted to the main thread before the bottom bar's visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.mRlSearch).getVisibility());

        article.findViewById(R.id.tvComment).performClick();
        // The comment tap shows a dialog, and the latest one is that input box.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.etInputMessage)).setText("酱汁放芝麻酱更香");
        input.findViewById(R.id.tvSendMessage).performClick();
        // The comment is sent asynchronously, so the test polls the server until the last comment
        // on 4001 has this author and text.
        await(() -> "1001:酱汁放芝麻酱更香".equals(lastComment()));

        collect.performClick();
        // The icon flips only after the server accepts, and the article is then in user 1001's
        // collected articles.
        await(() -> imageOf(collect) == R.drawable.shop_collect);
        assertTrue(has("collect", "user_articles", "article_id", "1001", "4001"));

        shadowOf(Looper.getMainLooper()).idle();
        article.findViewById(R.id.ivBag).performClick();
        // Lets the dialog fragment's commit run so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment goods = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("HnCircleGoodsDialog");
        RecyclerView goodsList = goods.getDialog().findViewById(R.id.recyclerview);
        await(() -> goodsList.getAdapter().getItemCount() == 2);
        assertEquals("文章商品", ((TextView) goods.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        View apple = row(goodsList, 0);
        assertEquals("红富士苹果", ((TextView) apple.findViewById(R.id.tvName)).getText().toString());
        // The goods rows show each goods' own collect state: the first is collected, the second is
        // not.
        assertEquals(R.drawable.circle_col, imageOf(apple.findViewById(R.id.ivCollect)));
        View second = row(goodsList, 1);
        assertEquals(R.drawable.circlr_not_col, imageOf(second.findViewById(R.id.ivCollect)));
        // The cart has no 5005 line before the tap, so the await that follows proves the tap added
        // it.
        assertTrue(!has("cart", "lines", "sku_id", "1001", "5005"));
        second.findViewById(R.id.ivCart).performClick();
        await(() -> has("cart", "lines", "sku_id", "1001", "5005"));

        // a failed later page is asked for again; opened again, and after a rotation, it starts at page 1
        List<String> pages = new CopyOnWriteArrayList<>();
        // Replaces the goods handler. Every call records "article_id/page", the first call fails
        // with "boom", which shows as a toast, and later calls return an empty object.
        app.server.route("/topic/topic/articleGoods", (p, s) -> {
            pages.add(p.get("article_id") + "/" + p.get("page"));
            if (pages.size() == 1) throw new StubServer.StubError(1, "boom");
            return new JsonObject();
        });
        // Loading more from page 1 asks for page 2, which fails.
        loadMore(goods);
        await(() -> "boom".equals(ShadowToast.getTextOfLatestToast()));
        // The failure did not advance the page, so page 2 is asked for again.
        loadMore(goods);
        await(() -> pages.size() == 2);
        goods.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the dialog starts over, at page 1.
        click(article.findViewById(R.id.ivBag));
        await(() -> pages.size() == 3);
        // After recreation the restored dialog loads again from page 1, giving the fourth request.
        article.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HnNewWebActivity restored = (HnNewWebActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(a -> a instanceof HnNewWebActivity).findFirst().get();
        DialogFragment again = (DialogFragment) restored.getSupportFragmentManager().findFragmentByTag("HnCircleGoodsDialog");
        assertEquals("文章商品", ((TextView) again.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        await(() -> pages.size() == 4);
        // The calls in order: failed page 2, retried page 2, reopened at page 1, restored at page
        // 1.
        assertEquals("[4001/2, 4001/2, 4001/1, 4001/1]", pages.toString());
        // closed while a page is on its way: the rule lets the answer land before the screens go
        loadMore(again);
        again.dismiss();
        // Runs the dismiss now, so the dialog is gone while the test still holds the screens.
        restored.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Calls the refresh handler's load-more entry directly, with the same result as a pull-up at
     * the list's end.
     */
    private static void loadMore(DialogFragment goods) {
        PtrFrameLayout ptr = goods.getDialog().findViewById(R.id.ptr_refresh);
        ((PtrDefaultHandler2) ptr.getPtrHandler()).onLoadMoreBegin(ptr);
    }

    /**
     * Null while no ShareDialog fragment exists; otherwise the text of its URL field.
     */
    private static String shareUrl(HnNewWebActivity screen) {
        Fragment share = screen.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        return share == null ? null : text(share.getView(), R.id.tvUrl);
    }

    @Test
    public void sharedLinksCarryNoTokenAndOtherSitesLeaveTheBridgedPages() throws Exception {
        HnMainActivity main = app.start("1001");
        HnTopicCircleFragment topic = app.tab(main, R.id.ib_shop, "shop");
        WebView topicWeb = topic.getView().findViewById(R.id.webView);
        // The topic tab's client returns true for a foreign host and false for h5.app.example,
        // whose pages stay in the view.
        assertTrue(shadowOf(topicWeb).getWebViewClient().shouldOverrideUrlLoading(topicWeb, "https://elsewhere.example/a"));
        assertFalse(shadowOf(topicWeb).getWebViewClient().shouldOverrideUrlLoading(topicWeb, "https://h5.app.example/b"));
        ((HnJsInteration) shadowOf(topicWeb).getJavascriptInterface("android"))
                .platformaction("{\"action\":\"article\",\"data\":{\"article_id\":\"4001\"}}");
        HnNewWebActivity article = app.next(main);
        WebView web = article.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/a"));
        // In the article screen, the article's own comment list stays inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://h5.webapp.example/commentList?article_id=4001"));

        ImageView collect = article.findViewById(R.id.ivCollect);
        await(() -> collect.getDrawable() != null && imageOf(collect) == R.drawable.shop_not_collect);
        click(article.findViewById(R.id.ivShare));
        // The share URL is compared in full, so it can carry no parameter beyond the article id.
        assertEquals("http://h5.webapp.example/shareArticle?article_id=4001", shareUrl(article));
        // Closes the share dialog so that shareUrl is null again before the circle share.
        click(article.getSupportFragmentManager().findFragmentByTag("ShareDialog").getView().findViewById(R.id.tvCancel));
        // the page goes on to the article's circle and shares it through its bridge
        client.shouldInterceptRequest(web, "http://h5.webapp.example/circleInfo?circle_id=3001&terminalType=android");
        HnJsInteration bridge = (HnJsInteration) shadowOf(web).getJavascriptInterface("android");
        // Sends the share action only while no share dialog shows, and repeats it until one
        // appears, because the circle answer may not have landed yet.
        await(() -> {
            if (shareUrl(article) == null) bridge.platformaction("{\"action\":\"share\"}");
            return shareUrl(article) != null;
        });
        // After the circleInfo request, sharing targets circle 3001 rather than the article.
        assertEquals("http://h5.webapp.example/shareCircleInfo?circle_id=3001", shareUrl(article));
    }
}
