/*
 * Exercises the home tab of HnMainActivity under Robolectric: the sections the server fills, the
 * more popup, location picking and GPS fixes, search, themes, notices, goods codes on the
 * clipboard, and behaviour when the activity is recreated. Most tests go through home(), which
 * starts the main activity and waits until the exclusive row, the recommendations and the live-tab
 * pager all have content. Tests change the server's JSON data or replace single routes through
 * app.server, then start a refresh or a screen, so each expectation rests on data the test itself
 * sets. Screens started by a click are taken with app.started() and, when needed, run with
 * app.launch on that same intent.
 */
package com.selvitec.live.fragment;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.text;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.recreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.live.shoplib.ui.HnShareWebActivity;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnHomeSearchActivity;
import com.selvitec.live.activity.HnLiveNoticeActivity;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.HnRecommAct;
import com.selvitec.live.activity.HnSearchGoodsAct;
import com.selvitec.live.activity.yc.HnAllClassActivity;
import com.selvitec.live.activity.yc.HnEventShopActivity;
import com.selvitec.live.activity.yc.HnMyLocationActivity;
import com.selvitec.live.activity.yc.HnMyReceiptActivity;
import com.selvitec.live.dialog.yc.HnCallDialog;
import com.selvitec.live.dialog.yc.HnTaoGoodsDialog;
import com.selvitec.live.utils.HnLocationBiz;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;


/**
 * The home tab, from HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public App app = new App();

    @Before
    public void setUp() {
        // mLocEntity is a static field, so it outlives each test's activity; clearing it stops a
        // location set by one test, such as the fix test, from changing which themes the next test
        // sees.
        HnMainActivity.mLocEntity = null;
    }

    private HnHomeCusFrag home() throws InterruptedException {
        HnMainActivity main = app.start();
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        // The exclusive row, the recommendations and the pager adapter come from separate answers,
        // so waiting for all three keeps later asserts from running against a half-filled home
        // page.
        await(() -> count(home.rvExclusive) > 0 && count(home.mCommRecycler) > 0 && home.mViewPager.getAdapter() != null);
        return home;
    }

    private RecyclerView list(HnHomeCusFrag home, int tab) {
        // Asks the pager adapter for the page fragment at a tab index rather than for what is on
        // screen, so a tab that is not shown can still be reached; the page's view must exist for
        // findViewById.
        Fragment page = (Fragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, tab);
        return page.getView().findViewById(R.id.recyclerview);
    }

    private static PopupWindow popup() {
        // Always the popup the application showed most recently, so each step reads the popup that
        // its own click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void homePageShowsTheServersSectionsAndLiveTabs() throws Exception {
        // The token is set before home() starts the activity, so this test runs as signed-in user
        // 1001.
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        HnHomeCusFrag home = home();
        // A blank "my exclusive" entry, the first 8 of the 9 categories, a blank "all" entry.
        assertEquals(10, count(home.rvExclusive));
        // Row 0 is the blank exclusive entry, rows 1 to 8 are categories and row 9 is the all
        // entry: 1 + 8 + 1 = 10.
        assertEquals("我的专属", text(row(home.rvExclusive, 0), R.id.mTvTab));
        assertEquals("服装", text(row(home.rvExclusive, 1), R.id.mTvTab));
        assertEquals("运动", text(row(home.rvExclusive, 8), R.id.mTvTab));
        assertEquals("全部分类", text(row(home.rvExclusive, 9), R.id.mTvTab));
        assertEquals(3, count(home.mCommRecycler));
        assertEquals("#冬季暖饮#", text(row(home.mCommRecycler, 0), R.id.mTvTitle));
        assertEquals(View.VISIBLE, home.mLLAnno.getVisibility());
        assertEquals(View.VISIBLE, home.mLLNotice.getVisibility());
        // The default address (Hangzhou, West Lake) gets the nationwide theme and Hangzhou's own.
        await(() -> count(home.rlvTheme) == 2);
        // Fixed tabs, then the server's live categories.
        assertEquals(5, home.mViewPager.getAdapter().getCount());
        // Tabs 0 to 2 are the fixed hot, follow and nearby tabs, so index 3 is the first server
        // category, and 5 − 3 = 2 categories come from the server.
        assertEquals("美食", home.mSlidingTab.getTitleView(3).getText().toString());

        RecyclerView hot = list(home, 0);
        await(() -> count(hot) == 3);
        assertEquals("冬季新品发布", text(row(hot, 0), R.id.mTvTitle));
        assertEquals("茶香坊", text(row(hot, 2), R.id.mTvTitle));
        RecyclerView follow = list(home, 1);
        await(() -> count(follow) == 1);

        click(home.mBoxTab);
        // mBoxTab switches the hot list from one column to a two-column grid; the recreation test
        // below expects 1 where the box was never clicked.
        assertEquals(2, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());

        // Pull to refresh reloads the shown tab.
        app.server.data().getAsJsonObject("home").getAsJsonArray("lives").remove(2);
        // Calling the refresh handler directly, after the third live has been removed from the
        // server data, shows that the reload asks the server again: 3 rows become 2.
        home.mRefresh.getPtrHandler().onRefreshBegin(home.mRefresh);
        await(() -> count(hot) == 2);
    }

    @Test
    public void morePopupReachesScanPayCodeHotlineAndMessages() throws Exception {
        HnHomeCusFrag home = home();
        Activity main = home.getActivity();

        click(home.ivMore);
        // tvReport opens HnCallDialog in the home fragment's child manager, and the dialog asks
        // the server for its phone number before the text shows.
        click(popup().getContentView().findViewById(R.id.tvReport));
        HnCallDialog call = (HnCallDialog) home.getChildFragmentManager().findFragmentByTag("HnCallDialog");
        await(() -> text(call.getView(), R.id.tvPhone).equals("投诉/咨询：400-800-5678"));
        // Confirming starts an ACTION_DIAL intent with a tel: URI built from the number; dialling
        // opens the dialer and needs no call permission.
        click(call.getView().findViewById(R.id.tvConfirm));
        Intent dial = app.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-5678", dial.getDataString());

        click(home.ivMore);
        click(popup().getContentView().findViewById(R.id.tvReceipt));
        assertEquals(HnMyReceiptActivity.class.getName(), app.started().getComponent().getClassName());

        click(home.ivMore);
        click(popup().getContentView().findViewById(R.id.tvMsg));
        assertEquals(HnMyMessageActivity.class.getName(), app.started().getComponent().getClassName());

        // Scanning needs camera and storage, so both are granted first and the click starts
        // CaptureActivity rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(home.ivMore);
        click(popup().getContentView().findViewById(R.id.tvScan));
        Intent scan = app.started();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // With code_type 2, unlike the pay code's 1, the scan result only ends in a toast showing
        // the decoded text.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "code_type=2&user_id=1001"));
        assertEquals("扫描结果为：code_type=2&user_id=1001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingProvinceCityDistrictSetsTheHomeLocation() throws Exception {
        HnHomeCusFrag home = home();
        click(home.tvLocation);
        HnMyLocationActivity picker = app.launch(HnMyLocationActivity.class, app.started());
        RecyclerView places = picker.findViewById(R.id.recyclerview);
        // The picker starts with three provinces; each tap on a tvLoc replaces the list with the
        // next level down: province, then city, then district.
        await(() -> count(places) == 3);
        click(row(places, 0).findViewById(R.id.tvLoc));
        await(() -> count(places) == 2 && text(row(places, 0), R.id.tvLoc).equals("杭州市"));
        click(row(places, 0).findViewById(R.id.tvLoc));
        await(() -> count(places) == 2 && text(row(places, 0), R.id.tvLoc).equals("西湖区"));
        // Tapping the district ends the pick: the picker finishes, and the city reaches both the
        // location text and the title of the nearby tab at index 2.
        click(row(places, 0).findViewById(R.id.tvLoc));

        assertTrue(picker.isFinishing());
        assertEquals("杭州市", home.tvLocation.getText().toString());
        assertEquals("杭州市", home.mSlidingTab.getTitleView(2).getText().toString());
        // The nearby tab now lists Hangzhou's stores, and the themes are Hangzhou's.
        RecyclerView near = list(home, 2);
        await(() -> count(near) == 2);
        await(() -> count(home.rlvTheme) == 2);
    }

    @Test
    public void fixAtStartSetsTheHomeLocation() throws Exception {
        // user 1002 has no delivery address, so the home page shows no themes until it is located
        HnMainActivity main = app.start("1002");
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        await(() -> home.mViewPager.getAdapter() != null);
        assertEquals(0, count(home.rlvTheme));
        // A fix with error code 0 counts as a success; it is passed straight to the HnLocationBiz
        // listener, on the test thread.
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        fix.setErrorCode(0);
        HnLocationBiz.getInsrance().onLocationChanged(fix);
        // The fix lands in the static mLocEntity, which is why setUp clears that field.
        assertEquals("杭州市", HnMainActivity.mLocEntity.getmCity());
        assertEquals("杭州市", home.tvLocation.getText().toString());
        await(() -> count(home.rlvTheme) == 2);
    }

    @Test
    public void searchOpensTheGoodsFoundAndKeepsTheWord() throws Exception {
        HnHomeCusFrag home = home();
        click(home.mRlSearch);
        HnHomeSearchActivity search = app.launch(HnHomeSearchActivity.class, app.started());
        ((EditText) search.findViewById(R.id.search_et)).setText("龙井");
        click(search.findViewById(R.id.search_tv));
        Intent goodsIntent = app.started();
        // The typed word is passed on to the goods search as the "content" extra.
        assertEquals("龙井", goodsIntent.getStringExtra("content"));

        HnSearchGoodsAct goods = app.launch(HnSearchGoodsAct.class, goodsIntent);
        RecyclerView found = goods.findViewById(R.id.recyclerview);
        await(() -> count(found) == 2);
        assertEquals("明前龙井茶", text(row(found, 0), R.id.tvTitle));
        // The third tab sorts by price, cheapest first.
        click(((android.view.ViewGroup) goods.findViewById(R.id.mCommTab)).getChildAt(2));
        await(() -> text(row(found, 0), R.id.tvTitle).equals("龙井茶酥"));

        // Opening search again shows the earlier word as the only history row, so the word was
        // kept when the search was made.
        click(home.mRlSearch);
        HnHomeSearchActivity again = app.launch(HnHomeSearchActivity.class, app.started());
        RecyclerView history = again.findViewById(R.id.recycler_search);
        assertEquals(1, count(history));
        assertEquals("龙井", text(row(history, 0), R.id.tvHistory));
    }

    @Test
    public void recommendationOpensItsLiveStores() throws Exception {
        HnHomeCusFrag home = home();
        click(row(home.mCommRecycler, 0));
        Intent intent = app.started();
        // The first recommendation carries id r1, and that id reaches the screen as the "id"
        // extra.
        assertEquals("r1", intent.getStringExtra("id"));
        HnRecommAct recomm = app.launch(HnRecommAct.class, intent);
        ViewPager pager = recomm.findViewById(R.id.mViewPager);
        await(() -> pager.getAdapter().getCount() == 1);
        // The pager holds a single page, so child 0 is that store's view.
        assertEquals("茶香坊", text(pager.getChildAt(0), R.id.mTvTitle));
    }

    @Test
    public void allCategoriesShowsFirstLevelsAndTheirSecondLevels() throws Exception {
        HnHomeCusFrag home = home();
        // Row 9 is the all-categories entry, after the blank entry and the eight categories.
        click(row(home.rvExclusive, 9));
        // The facade goes through ARouter, which hands the start to the main thread.
        Intent intent = app.started();
        assertEquals(HnAllClassActivity.class.getName(), intent.getComponent().getClassName());
        HnAllClassActivity all = app.launch(HnAllClassActivity.class, intent);
        RecyclerView first = all.findViewById(R.id.rlvSign);
        RecyclerView second = all.findViewById(R.id.rlvGoods);
        await(() -> count(first) == 2);
        assertEquals("服装", text(row(first, 0), R.id.tvClassName));
        // The second list follows the selected first level: 2 items for the first entry, 3 after
        // tapping the second; these are asserted without waiting, so the change is expected on the
        // click itself.
        assertEquals(2, count(second));
        click(row(first, 1));
        assertEquals(3, count(second));
        assertEquals("茶叶", text(row(second, 0), R.id.tvClassName));
    }

    @Test
    public void themeOpensItsShopsWhichTheSearchFilters() throws Exception {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        HnHomeCusFrag home = home();
        // Themes need the signed-in user's default address, so they are awaited separately after
        // home().
        await(() -> count(home.rlvTheme) == 2);
        click(row(home.rlvTheme, 0));
        Intent intent = app.started();
        assertEquals("a1", intent.getStringExtra("id"));
        HnEventShopActivity shops = app.launch(HnEventShopActivity.class, intent);
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        await(() -> count(list) == 3);

        EditText search = shops.findViewById(R.id.mSearchEt);
        // The box is focused both on the view and in the shadow activity before the IME search
        // action, which the screen handles as a search; the keyword narrows 3 shops to 1.
        search.requestFocus();
        shadowOf(shops).setCurrentFocus(search);
        search.setText("茶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(list) == 1);
        assertEquals("茶香坊", text(row(list, 0), R.id.mTvShopName));

        // ivAdj opens a web page for the same theme id a1.
        click(shops.findViewById(R.id.ivAdj));
        Intent web = app.started();
        assertEquals(HnShareWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("a1", web.getStringExtra("id"));
        HnShareWebActivity page = app.launch(HnShareWebActivity.class, web);
        assertEquals("活动主题", page.getTitle().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must hold the activityMotif path and end with the activity_id; the URL itself is
        // the failure message.
        assertTrue(url, url.contains("/activityMotif?") && url.endsWith("&activity_id=a1"));
    }

    @Test
    public void noticeLineOpensTheLiveNotices() throws Exception {
        HnHomeCusFrag home = home();
        // The marquee gets one line once the notice answer arrives, and its current view is what
        // gets clicked.
        await(() -> home.mNoticeMarquee.getChildCount() == 1);
        click(home.mNoticeMarquee.getCurrentView());
        Intent intent = app.started();
        assertEquals(HnLiveNoticeActivity.class.getName(), intent.getComponent().getClassName());
        HnLiveNoticeActivity notices = app.launch(HnLiveNoticeActivity.class, intent);
        // The list is counted right after launch, and the header text shows the same total of 2.
        assertEquals(2, count(notices.findViewById(R.id.recyclerview)));
        assertEquals("共2条预告", text(notices.getWindow().getDecorView(), R.id.mTvSeting));
    }

    @Test
    public void pastedGoodsCodeShowsItsGoods() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds a goods code between ￥ signs and is set before home() so that it is
        // already there when the home page starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段￥G2X9K7￥打开看看"));
        HnHomeCusFrag home = home();
        // The dialog is added once the goods answer arrives; idling the main looper lets its view
        // be created before it is read.
        await(() -> home.getChildFragmentManager().findFragmentByTag("HnTaoGoodsDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        View card = ((HnTaoGoodsDialog) home.getChildFragmentManager().findFragmentByTag("HnTaoGoodsDialog")).getView();
        assertEquals("羽绒外套", text(card, R.id.tvName));
        assertEquals("599.00", text(card, R.id.tvPrice));
        // After the code has been read, the clip has been replaced with empty text.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // As after a rotation: the card comes back with its goods.
        HnHomeCusFrag again = (HnHomeCusFrag) recreate(home.getActivity()).getSupportFragmentManager().findFragmentByTag("home");
        assertEquals("羽绒外套", text(again.getChildFragmentManager().findFragmentByTag("HnTaoGoodsDialog").getView(), R.id.tvName));
    }

    @Test
    public void rowOfAShopNoLongerCertifiedShowsNoBadge() throws Exception {
        HnHomeCusFrag home = home();
        RecyclerView hot = list(home, 0);
        await(() -> count(hot) == 3);
        assertTrue(((ImageView) row(hot, 0).findViewById(R.id.mIvShopCertificationType)).getDrawable() != null);
        // With certification_type blanked in the server data and a refresh, the reused row must
        // drop the earlier badge drawable instead of keeping it.
        app.server.data().getAsJsonObject("home").getAsJsonArray("lives").get(0).getAsJsonObject().addProperty("certification_type", "");
        home.mRefresh.getPtrHandler().onRefreshBegin(home.mRefresh);
        await(() -> ((ImageView) row(hot, 0).findViewById(R.id.mIvShopCertificationType)).getDrawable() == null);
    }

    @Test
    public void theHotListComesBackAfterARotation() throws Exception {
        HnHomeCusFrag home = home();
        await(() -> count(list(home, 0)) == 3);
        HnHomeCusFrag again = (HnHomeCusFrag) recreate(home.getActivity()).getSupportFragmentManager().findFragmentByTag("home");
        await(() -> again.mViewPager.getAdapter() != null);
        RecyclerView hot = list(again, 0);
        await(() -> count(hot) == 3);
        assertEquals("冬季新品发布", text(row(hot, 0), R.id.mTvTitle));
        // After recreation the hot list is back to span 1, the single-column default.
        assertEquals(1, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        app.server.data().getAsJsonObject("home").getAsJsonArray("lives").remove(2);
        // The refresh must reach the recreated fragment's list: 3 rows become 2 after a live is
        // removed.
        again.mRefresh.getPtrHandler().onRefreshBegin(again.mRefresh);
        await(() -> count(hot) == 2);
    }

    @Test
    public void recommendationsComeBackAfterAnEmptyAnswer() throws Exception {
        HnHomeCusFrag home = home();
        JsonArray types = app.server.data().getAsJsonObject("home").getAsJsonArray("types");
        // deepCopy keeps the types aside, because the loop below empties the live array in place.
        JsonArray kept = types.deepCopy();
        while (types.size() > 0) types.remove(0);
        // An empty types answer must hide mTvDay.
        home.mRefresh.getPtrHandler().onRefreshBegin(home.mRefresh);
        await(() -> home.mTvDay.getVisibility() == View.GONE);
        // With two types restored and another refresh, the section must come back: 2 rows, with
        // the title, the list and mViewRecomm all visible again.
        types.add(kept.get(0));
        types.add(kept.get(1));
        home.mRefresh.getPtrHandler().onRefreshBegin(home.mRefresh);
        await(() -> count(home.mCommRecycler) == 2);
        assertEquals(View.VISIBLE, home.mTvDay.getVisibility());
        assertEquals(View.VISIBLE, home.mCommRecycler.getVisibility());
        assertEquals(View.VISIBLE, home.mViewRecomm.getVisibility());
    }

    @Test
    public void callDialogClosedBeforeItsNumberComes() throws Exception {
        HnHomeCusFrag home = home();
        // The phone route now parks its server thread for 300 ms (300_000_000 ns) before
        // answering, so the first answer arrives only after that dialog has been cancelled.
        app.server.route("/user/app/getconsultingphone", (p, s) -> {
            LockSupport.parkNanos(300_000_000L);
            return s.data().getAsJsonObject("home").get("phone");
        });
        click(home.ivMore);
        click(popup().getContentView().findViewById(R.id.tvReport));
        HnCallDialog call = (HnCallDialog) home.getChildFragmentManager().findFragmentByTag("HnCallDialog");
        click(call.getView().findViewById(R.id.tvCancel));
        // the number asked again comes after the first one has reached the closed dialog
        click(home.ivMore);
        click(popup().getContentView().findViewById(R.id.tvReport));
        HnCallDialog again = (HnCallDialog) home.getChildFragmentManager().findFragmentByTag("HnCallDialog");
        await(() -> text(again.getView(), R.id.tvPhone).equals("投诉/咨询：400-800-5678"));
        // As after a rotation: the dialog comes back and asks for its number again.
        HnHomeCusFrag rotated = (HnHomeCusFrag) recreate(home.getActivity()).getSupportFragmentManager().findFragmentByTag("home");
        await(() -> text(rotated.getChildFragmentManager().findFragmentByTag("HnCallDialog").getView(), R.id.tvPhone).equals("投诉/咨询：400-800-5678"));
    }

    @Test
    public void anUnknownDefaultAddressAsksForNoThemes() throws Exception {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        // The first address in the data is the default one; its province is set to a value the
        // home page does not know, so no theme request is made and 0 rows show.
        app.server.data().getAsJsonObject("home").getAsJsonArray("addresses").get(0).getAsJsonObject().addProperty("province", "海外");
        HnHomeCusFrag home = home();
        assertEquals(0, count(home.rlvTheme));
    }

    @Test
    public void onlyTheLastTappedPlaceIsHighlighted() throws Exception {
        HnHomeCusFrag home = home();
        // getCity now fails, so tapping a province toasts the error and the list stays on the
        // provinces.
        app.server.route("/shop/area/getCity", (p, s) -> {
            throw new StubServer.StubError(1, "boom");
        });
        click(home.tvLocation);
        HnMyLocationActivity picker = app.launch(HnMyLocationActivity.class, app.started());
        RecyclerView places = picker.findViewById(R.id.recyclerview);
        await(() -> count(places) == 3);
        click(row(places, 0).findViewById(R.id.tvLoc));
        await(() -> "boom".equals(ShadowToast.getTextOfLatestToast()));
        click(row(places, 1).findViewById(R.id.tvLoc));
        // Tapping another row must clear the first row's highlight, so its background is null
        // again.
        assertNull(row(places, 0).findViewById(R.id.tvLoc).getBackground());
    }

    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        HnHomeCusFrag home = home();
        await(() -> count(home.rlvTheme) == 2);
        List<String> pages = new CopyOnWriteArrayList<>();
        // Every shop request now fails; each call records the page it asked for and gets an error
        // text ending in the call count.
        app.server.route("/activity/activity/activityStore", (p, s) -> {
            pages.add(p.get("page"));
            throw new StubServer.StubError(1, "boom" + pages.size());
        });
        click(row(home.rlvTheme, 0));
        HnEventShopActivity shops = app.launch(HnEventShopActivity.class, app.started());
        // the first load, then the empty search box's own
        await(() -> pages.size() == 2);
        // The first load-more asks for page 2 and fails as the third call; the second load-more
        // must ask for page 2 again, not 3, giving pages 1, 1, 2, 2.
        PtrFrameLayout ptr = shops.findViewById(R.id.ptrRefresh);
        ((PtrDefaultHandler2) ptr.getPtrHandler()).onLoadMoreBegin(ptr);
        await(() -> ShadowToast.showedToast("boom3"));
        ((PtrDefaultHandler2) ptr.getPtrHandler()).onLoadMoreBegin(ptr);
        await(() -> pages.size() == 4);
        assertEquals(Arrays.asList("1", "1", "2", "2"), pages);
    }
}
