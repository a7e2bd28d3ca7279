/*
 * Checks the 我的专属 screen, reached from the first tile of the home page's exclusive list. Its three
 * pages list user 1001's collected goods, stores and articles. The subtitle toggles batch mode, in
 * which checked rows can be added to the cart or uncollected. Each test then reads the server's
 * collect and cart data to confirm the change. Other tests cover how reused goods rows show their
 * own goods, and a swipe that leaves batch mode. The last test makes loading more fail on each
 * page and checks that the same page is asked for again.
 */
package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.drag;
import static com.selvitec.live.Screens.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnHomeCusFrag;
import com.selvitec.live.fragment.yc.HnExclusiveArticleFragment;
import com.selvitec.live.fragment.yc.HnExclusiveCommodityFragment;
import com.selvitec.live.fragment.yc.HnExclusiveShopFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * "我的专属": from the home page's first category tile, the collected goods and stores of the
 * signed-in user, batch add to cart and uncollect, through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyExclusiveTest {

    /**
     * JUnit wraps each test in this rule; its server field holds the collect and cart data that
     * the helpers count.
     */
    @Rule
    public App app = new App();

    /**
     * Counts the entries of collect[key] that belong to user 1001.
     */
    private int collected(String key) {
        int n = 0;
        // The server changes its state under this lock.
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("collect").getAsJsonArray(key)) {
                if ("1001".equals(e.getAsJsonObject().get("user_id").getAsString())) n++;
            }
        }
        return n;
    }

    /** The signed-in user's cart counts of the skus 5001..5004. */
    private List<Integer> cartCounts() {
        // Sku 5001 maps to index 0, so 5003 maps to index 2. Skus outside 5001..5004 and other
        // users' lines are skipped, and book_num is summed over lines of the same sku.
        List<Integer> counts = new ArrayList<>(java.util.Arrays.asList(0, 0, 0, 0));
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("cart").getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                int sku = line.get("sku_id").getAsInt() - 5001;
                if ("1001".equals(line.get("user_id").getAsString()) && sku >= 0 && sku < 4) {
                    counts.set(sku, counts.get(sku) + line.get("book_num").getAsInt());
                }
            }
        }
        return counts;
    }

    private HnMyExclusiveActivity openFromHome() throws Exception {
        HnMainActivity main = app.start("1001");
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        // Waits until the home fragment has a view and its exclusive list has at least one row.
        await(() -> home.getView() != null && count(home.getView().findViewById(R.id.rvExclusive)) > 0);
        click(row(home.getView().findViewById(R.id.rvExclusive), 0));
        return app.next(main);
    }

    @Test
    public void collectedGoodsGoToTheCartAndLeaveTheCollection() throws Exception {
        HnMyExclusiveActivity activity = openFromHome();
        // The goods page is the first fragment.
        HnExclusiveCommodityFragment goods = (HnExclusiveCommodityFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = goods.getView().findViewById(R.id.recyclerview);
        // The header and the user's four goods, newest first; the last one's store stopped selling it.
        await(() -> count(list) == 5);
        View expired = row(list, 4);
        // Row 4 is the expired goods and shows the out-of-date mark.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.ivOutData).getVisibility());
        assertEquals("3天", ((TextView) row(list, 2).findViewById(R.id.tvStatus)).getText().toString());

        click(activity.getmSubtitle());
        // Batch mode relabels the subtitle and shows the bottom bar.
        assertEquals("操作完成", activity.getmSubtitle().getText().toString());
        assertEquals(View.VISIBLE, goods.getView().findViewById(R.id.llBottom).getVisibility());
        ((CheckBox) goods.getView().findViewById(R.id.cbAll)).setChecked(true);
        // Checking all counts three goods, since the expired one cannot be checked.
        assertEquals("选择3个商品", ((TextView) goods.getView().findViewById(R.id.tvNum)).getText().toString());

        // A snapshot, so that the change can be asserted as +1 whatever the cart held before.
        List<Integer> before = cartCounts();
        click(goods.getView().findViewById(R.id.tvAddCert));
        // One more of each checked goods; the expired one can't be checked.
        await(() -> !cartCounts().equals(before));
        // Index 3, sku 5004, is unchanged, so the expired goods was not sent.
        assertEquals(java.util.Arrays.asList(before.get(0) + 1, before.get(1) + 1, before.get(2) + 1, before.get(3)), cartCounts());

        click(goods.getView().findViewById(R.id.tvCancelCol));
        // Only the expired goods were not checked, so only it is still collected.
        await(() -> collected("user_goods") == 1 && count(list) == 2);
    }

    @Test
    public void uncollectedStoresAndArticlesLeaveTheirLists() throws Exception {
        HnMyExclusiveActivity activity = openFromHome();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        // The stores page; idling lets its fragment be created and start loading.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        HnExclusiveShopFragment shops = (HnExclusiveShopFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = shops.getView().findViewById(R.id.recyclerview);
        await(() -> count(list) == 2);
        assertEquals("鲜果铺", ((TextView) row(list, 0).findViewById(R.id.mTvShopName)).getText().toString());

        click(activity.getmSubtitle());
        CheckBox first = row(list, 0).findViewById(R.id.cbChoose);
        assertEquals(View.VISIBLE, first.getVisibility());
        click(first);
        // One checked store is counted in the bottom bar.
        assertEquals("选择1个店铺", ((TextView) shops.getView().findViewById(R.id.tvNum)).getText().toString());
        click(shops.getView().findViewById(R.id.tvCancelCol));
        // 鲜果铺 leaves the server and the list, and 茶叶行 moves to row 0.
        await(() -> collected("user_stores") == 1 && count(list) == 1);
        assertEquals("茶叶行", ((TextView) row(list, 0).findViewById(R.id.mTvShopName)).getText().toString());
        // Its row showed 鲜果铺's two goods; 茶叶行 has one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.mIvIco2).getVisibility());
        // Leaves batch mode before switching to the articles page.
        click(activity.getmSubtitle());

        // The articles tab: both collected articles from the first page; a tap opens the article.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        HnExclusiveArticleFragment articles = (HnExclusiveArticleFragment) activity.getSupportFragmentManager().getFragments().get(2);
        RecyclerView articleList = articles.getView().findViewById(R.id.recyclerview);
        await(() -> count(articleList) == 2);
        assertEquals("#新茶#春茶上市，怎么挑？", ((TextView) row(articleList, 0).findViewById(R.id.tvContent)).getText().toString());
        click(row(articleList, 0));
        // Tapping an article only records the intent; the screen is not launched.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvitec.live.activity.yc.HnNewWebActivity", open.getComponent().getClassName());
        // The first article row opens article 8001.
        assertEquals("8001", open.getStringExtra("id"));

        click(activity.getmSubtitle());
        click(row(articleList, 1).findViewById(R.id.cbChoose));
        click(articles.getView().findViewById(R.id.tvCancelCol));
        // Only the second article was checked, so one stays collected.
        await(() -> collected("user_articles") == 1 && count(articleList) == 1);
    }

    @Test
    public void reusedGoodsRowsShowTheirOwnGoodsAndASwipeEndsBatchMode() throws Exception {
        // 3002's store stopped selling it; 3004 is sold again, with no exclusive price and no badge.
        for (JsonElement e : app.server.data().getAsJsonObject("collect").getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            String id = goods.get("goods_id").getAsString();
            if (id.equals("3002")) goods.addProperty("store_goods_state", "0");
            if (id.equals("3004")) {
                goods.addProperty("store_goods_state", "1");
                goods.addProperty("min_cheap_price", "");
                goods.addProperty("certification_type", "");
            }
        }
        HnMyExclusiveActivity activity = openFromHome();
        HnExclusiveCommodityFragment goods = (HnExclusiveCommodityFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = goods.getView().findViewById(R.id.recyclerview);
        await(() -> count(list) == 5);
        // Before the removal, row 3 shows 3003 with its exclusive price.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.tvExclusive).getVisibility());
        click(activity.getmSubtitle());
        // Row 1 is the first goods below the header, 3001.
        click(row(list, 1).findViewById(R.id.cbChoose));
        click(goods.getView().findViewById(R.id.tvCancelCol));
        // 3001 leaves: rows 2 and 3, which showed 3002 and 3003, show 3003 and 3004.
        await(() -> count(list) == 4);
        View valid = row(list, 2), unpriced = row(list, 3);
        assertEquals(View.VISIBLE, valid.findViewById(R.id.tvStatus).getVisibility());
        // The reused row 2 now shows 3003 as valid, without the status icon it had for expired
        // 3002.
        assertNull(((TextView) valid.findViewById(R.id.tvStatus)).getCompoundDrawables()[0]);
        assertEquals(View.INVISIBLE, unpriced.findViewById(R.id.tvExclusive).getVisibility());
        // Row 3 now shows 3004, with no price and no badge, and keeps neither from 3003.
        assertNull(((TextView) unpriced.findViewById(R.id.tvShopName)).getCompoundDrawables()[2]);

        // A swipe across the pages ends batch mode along with its label.
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.beginFakeDrag();
        // A 30-pixel drag to the left is enough to count as a page swipe.
        pager.fakeDragBy(-30);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("批量操作", activity.getmSubtitle().getText().toString());
        // The bottom bar is hidden along with batch mode.
        assertEquals(View.GONE, goods.getView().findViewById(R.id.llBottom).getVisibility());
    }

    @Test
    public void failedLoadMoreEndsAndTheSamePageIsAskedAgain() throws Exception {
        HnMyExclusiveActivity activity = openFromHome();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        // Index i is the list route of page i.
        String[] paths = {"/shop/collect/goodsList", "/shop/collect/storeList", "/shop/collect/articleList"};
        for (int i = 0; i < paths.length; i++) {
            pager.setCurrentItem(i);
            View page = activity.getSupportFragmentManager().getFragments().get(i).getView();
            RecyclerView list = page.findViewById(R.id.recyclerview);
            // Waits for the page's first load, so that the next request is a later page.
            await(() -> count(list) > 0);
            List<String> asked = new CopyOnWriteArrayList<>();
            String path = paths[i];
            // Every request fails with the path and a running count, so the first toast reads path
            // + "1".
            app.server.route(path, (p, s) -> {
                asked.add(p.get("page"));
                throw new StubServer.StubError(1, path + asked.size());
            });
            // Pulled up twice at the list's end: the page that failed is asked for again.
            list.scrollToPosition(count(list) - 1);
            shadowOf(Looper.getMainLooper()).idle();
            drag(page.findViewById(R.id.ptr_refresh), 300, 10);
            await(() -> ShadowToast.showedToast(path + 1));
            drag(page.findViewById(R.id.ptr_refresh), 300, 10);
            await(() -> asked.size() == 2);
            // The first load was page 1, so both the failed request and the retry asked for page
            // 2.
            assertEquals(java.util.Arrays.asList("2", "2"), asked);
        }
    }
}
