/*
 * Follows four entries from the main screen to the screens they open: the Me tab's address and
 * footprint rows, and the avatar and more link of a store's info fragment. A screen started
 * through a route is only recorded as an intent. The opened helper therefore taps an entry, takes
 * the recorded intent from the App rule and launches the class it names. The store tests reach a
 * store through themeShops, which opens the first home theme's shop list, and through store, which
 * opens the first shop and waits for its info fragment's bean. The main field holds the started
 * main activity so that mine and backTo can use it.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.text;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.live.shoplib.ui.frag.yc.HnShopInfoFragment;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.Screens;
import com.selvitec.live.activity.HnBackListActivity;
import com.selvitec.live.activity.HnPlayBackVideoActivity;
import com.selvitec.live.fragment.HnHomeCusFrag;
import com.selvitec.live.fragment.HnUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens the Me tab's 收货地址 and 足迹 and a store page's info row and replays' 更多 open,
 * from HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopEntriesTest {

    /**
     * JUnit creates a new instance per test, so every test gets a new App and separate server
     * data.
     */
    @Rule
    public App app = new App();

    /**
     * Set by themeShops or by the test itself before mine() is called, because mine() reads it.
     */
    private HnMainActivity main;

    /** The screen a tap started through its route, opened. */
    private <T extends Activity> T opened(View entry) throws InterruptedException {
        // The tap must record a started intent, and launch then builds the named activity from it.
        // The unchecked cast means the caller's type must match that class, or the assignment
        // fails with a ClassCastException.
        click(entry);
        Intent intent = app.started();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return app.launch(cls, intent);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** User 1001's Me tab, once the profile has loaded. */
    private HnUserFragment mine() throws InterruptedException {
        // The tab is shown under the tag mine, and the profile name appearing shows its data has
        // loaded.
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        await(() -> "街角小店".equals(text(mine.getView(), R.id.mTvName)));
        return mine;
    }

    /** The shops of the home page's first theme (store 2001 first), as user 1001 sees them. */
    private RecyclerView themeShops() throws Exception {
        // mLocEntity is static, so it outlives a previous test's activity unless it is cleared
        // before the app starts.
        HnMainActivity.mLocEntity = null;
        main = app.start("1001");
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView themes = home.getView().findViewById(R.id.rlvTheme);
        // Both lists fill from the server, so each await waits for at least one row before the
        // first row is tapped.
        await(() -> count(themes) > 0);
        click(row(themes, 0));
        RecyclerView shops = app.next(main).findViewById(R.id.recyclerview);
        await(() -> count(shops) > 0);
        return shops;
    }

    private HnShopInfoFragment store() throws Exception {
        // Row 0 of the theme's shops is store 2001, and its info fragment is found under the tag
        // shop_info.
        ShopDetailsAct act = opened(row(themeShops(), 0));
        HnShopInfoFragment info = (HnShopInfoFragment) act.getSupportFragmentManager().findFragmentByTag("shop_info");
        // bean is set once the store data arrives, and callers then read views that depend on it.
        await(() -> info.bean != null);
        return info;
    }

    @Test
    public void addressesListTheUsersAddressesWithTheDefaultMarked() throws Exception {
        main = app.start("1001");
        // The address row starts a route that opened launches, and the list is expected to show
        // two addresses.
        AddressReceivingAct act = opened(mine().getView().findViewById(R.id.mLLShopAddress));
        RecyclerView list = act.findViewById(R.id.recyclerview);
        await(() -> count(list) == 2);
        assertEquals("收货地址", act.getTitle().toString());
        assertEquals("13800000001", text(row(list, 0), R.id.tvPhone));
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(row(list, 0), R.id.tvAddress));
        // Only the first address shows the default marker; on the second it stays gone.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvDefault).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvDefault).getVisibility());
    }

    @Test
    public void viewedGoodsAreTheNewestFootprintAndCounted() throws Exception {
        // Tapping the first goods image of the shop row records a goods-detail intent, which is
        // launched directly here.
        click(row(themeShops(), 0).findViewById(R.id.mIvIco1));
        Activity details = app.launch(GoodsDetailsAct.class, app.started());
        // The goods name appearing shows that the detail screen has loaded before the test leaves
        // it.
        await(() -> "羊毛围巾".equals(text(details.getWindow().getDecorView(), R.id.mTvName)));

        // backTo returns to main so the Me tab can be read again, where the track count has become
        // 2.
        Screens.backTo(main);
        HnUserFragment mine = mine();
        await(() -> "2".equals(text(mine.getView(), R.id.mTvTrackNum)));
        TrackAct track = opened(mine.getView().findViewById(R.id.mLLTrack));
        RecyclerView list = track.findViewById(R.id.recyclerview);
        await(() -> count(list) == 2);
        // The goods just viewed comes first, and the older footprint second.
        assertEquals("羊毛围巾", text(row(list, 0), R.id.tvTitle));
        assertEquals("普洱茶饼", text(row(list, 1), R.id.tvTitle));
        // Tapping the older footprint starts goods g3.
        click(row(list, 1).findViewById(R.id.llBg));
        assertEquals("g3", app.started().getStringExtra("goods_id"));
    }

    @Test
    public void storeAvatarOpensTheStoreInfo() throws Exception {
        // The avatar opens the store info screen; its fields load later, so the test waits for the
        // store name first.
        StoreMsgAct act = opened(store().getView().findViewById(R.id.mIvIco));
        View root = act.getWindow().getDecorView();
        await(() -> "街角小店".equals(text(root, R.id.mTvStoreName)));
        assertEquals("店铺地址：浙江省 杭州市 西湖区 文三路1号", text(root, R.id.mTvAddress));
        assertEquals("店铺公告：新品八折，满百包邮", text(root, R.id.mTvAnno));
        assertEquals("收藏人数：1", text(root, R.id.mTvFanNum));
        // The store kind is checked through the resource id that the shadow records for the
        // drawable, exclusive_ziying.
        assertEquals(R.drawable.exclusive_ziying,
                shadowOf(((ImageView) root.findViewById(R.id.ivShop)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreBesideTheStoresReplaysListsAndPlaysThem() throws Exception {
        // mTvMore opens the store's replay list, which is expected to hold two entries.
        HnBackListActivity act = opened(store().getView().findViewById(R.id.mTvMore));
        RecyclerView list = act.findViewById(R.id.recyclerview);
        await(() -> count(list) == 2);
        assertEquals("店铺精彩回放", act.getTitle().toString());
        // The second replay shows 88 viewers, and tapping it starts playback with the user id and
        // the playback url.
        assertEquals("88人", text(row(list, 1), R.id.mTvNum));
        click(row(list, 1));
        Intent started = app.started();
        assertEquals(HnPlayBackVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("user_id"));
        assertEquals("http://video.example/back/b2.m3u8", started.getStringExtra("playback_url"));
    }
}
