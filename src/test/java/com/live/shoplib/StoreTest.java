/*
 * Walks user 1002 through store 2001, with the app rule's server answering every request. The
 * helpers chain: home loads the home page, openStore goes on to the store's info fragment,
 * boughtAndCollected goes on to its two tip lists, and goodsDetails goes on to goods g2. The tests
 * read and edit the server's JSON both to arrange state and to check what a click changed. Several
 * tests rotate a screen with recreate to check that its state comes back.
 */
package com.live.shoplib;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.text;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.recreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.live.shoplib.ui.dialog.HnGoodsQrcodeDialog;
import java.io.File;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.amap.api.location.AMapLocation;
import com.live.shoplib.ui.Hn2DMapActivity;
import com.live.shoplib.ui.GoodsDetailsAct;
import com.live.shoplib.ui.HnCollectAct;
import com.live.shoplib.ui.ShopDetailsAct;
import com.live.shoplib.ui.ShopGoodsListAct;
import com.live.shoplib.ui.dialog.HnClassDialog;
import com.selvitec.live.activity.yc.HnAllClassActivity;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.live.shoplib.ui.frag.yc.HnShopInfoFragment;
import com.seldarel.marquee.HnGoodsSelDialog;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnHomeCusFrag;
import com.selvitec.live.activity.yc.HnEventShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;


/**
 * The store screens, from the screens that open them through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Rule
    public App app = new App();

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return app.launch(cls, intent);
    }

    /** The home page of the app started for user 1002 (given 1001's default address), its sections loaded. */
    private HnHomeCusFrag home() throws InterruptedException {
        // mLocEntity is static, so it is cleared to keep a location from an earlier test out of
        // this start.
        HnMainActivity.mLocEntity = null;
        // deepCopy keeps the user_id edit off 1001's original entry in the server data.
        JsonObject address = app.server.data().getAsJsonObject("home").getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        address.addProperty("user_id", "1002");
        app.server.data().getAsJsonObject("home").getAsJsonArray("addresses").add(address);
        HnHomeCusFrag home = (HnHomeCusFrag) app.start("1002").getSupportFragmentManager().findFragmentByTag("home");
        // Both home lists load from the server, so the page counts as ready only once each has at
        // least one row.
        await(() -> count((RecyclerView) home.getView().findViewById(R.id.rvExclusive)) > 0 && count((RecyclerView) home.getView().findViewById(R.id.rlvTheme)) > 0);
        return home;
    }

    private static PopupWindow popup() {
        // The latest popup shown in the whole application, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private JsonArray collectors(String storeId) {
        // Linear search of the server's stores. An unknown id fails the test with that id as the
        // message.
        for (com.google.gson.JsonElement e : app.server.data().getAsJsonObject("store").getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (store.get("id").getAsString().equals(storeId)) return store.getAsJsonArray("collectors");
        }
        throw new AssertionError(storeId);
    }

    /** Opens store 2001 from the home page's first theme, in its shop list. */
    private HnShopInfoFragment openStore() throws InterruptedException, ClassNotFoundException {
        HnHomeCusFrag home = home();
        click(row((RecyclerView) home.getView().findViewById(R.id.rlvTheme), 0));
        HnEventShopActivity shops = app.next(home.getActivity());
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        // The theme's shop list holds three shops, and store 2001 is the first row.
        await(() -> count(list) == 3);
        click(row(list, 0));
        Intent intent = app.started();
        assertEquals(ShopDetailsAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("store_id"));
        ShopDetailsAct act = launch(ShopDetailsAct.class, intent);
        HnShopInfoFragment info = (HnShopInfoFragment) act.getSupportFragmentManager().findFragmentByTag("shop_info");
        // bean is filled by the store request, so the fragment is ready once bean is non-null.
        await(() -> info.bean != null);
        return info;
    }

    /** The goods store 2001's tip lists: those user 1002 bought there, and those they collected. */
    private RecyclerView[] boughtAndCollected() throws Exception {
        HnShopInfoFragment info = openStore();
        // rlBg belongs to the bought/collected tip popup that the store screen leaves showing;
        // clicking it starts HnCollectAct.
        click(popup().getContentView().findViewById(R.id.rlBg));
        ViewPager pager = ((HnCollectAct) app.next(info.getActivity())).findViewById(R.id.viewPager);
        RecyclerView[] lists = new RecyclerView[2];
        // instantiateItem returns each page's fragment, which holds that page's list: page 0 lists
        // bought goods, page 1 collected goods.
        for (int i = 0; i < 2; i++) lists[i] = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.recyclerview);
        // User 1002 has one bought goods and two collected goods in store 2001.
        await(() -> count(lists[0]) == 1 && count(lists[1]) == 2);
        return lists;
    }

    /** The goods 羽绒外套 (g2) of store 2001, opened from the goods the user bought there. */
    private GoodsDetailsAct goodsDetails() throws Exception {
        // llBg of the single bought row opens the details of goods g2.
        click(row(boughtAndCollected()[0], 0).findViewById(R.id.llBg));
        GoodsDetailsAct act = launch(GoodsDetailsAct.class, app.started());
        await(() -> "羽绒外套".equals(text(act.getWindow().getDecorView(), R.id.mTvName)));
        return act;
    }

    @Test
    public void storeHomeShowsTheStoreAndCollectsIt() throws Exception {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", "1");
        line.addProperty("user_id", "1002");
        line.addProperty("sku_id", "s101");
        // cartLines creates the cart when it is missing, so this line for user 1002 exists before
        // the store opens and asks for the badge.
        cartLines().add(line);

        HnShopInfoFragment info = openStore();
        View root = info.getView();
        assertEquals("街角小店", text(root, R.id.mTvStoreName));
        // Store 2001 is expected to show 3 goods, 465 sales and 1 fan.
        assertEquals("3", text(root, R.id.mTvStoreNum));
        assertEquals("465", text(root, R.id.mTvSaleNum));
        assertEquals("1", text(root, R.id.mTvFanNum));
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(root, R.id.mTvAddress));
        assertEquals("新品八折，满百包邮", text(root, R.id.mTvAnno));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mTvTag).getVisibility());
        // The cart holds a line: the badge shows.
        await(() -> root.findViewById(R.id.mIvAddGoodsNew).getVisibility() == View.VISIBLE);
        // The owner's two replays.
        RecyclerView backs = root.findViewById(R.id.mBackRecycler);
        // The replays arrive on their own request, so the list is awaited rather than read at
        // once.
        await(() -> count(backs) == 2);
        assertEquals("356人", text(row(backs, 0), R.id.mTvNum));
        // The bought/collected tip opens both lists of this store.
        assertEquals("您在此商店购买过1件商品，收藏过2件商品，点击查看==>>", text(popup().getContentView(), R.id.tvTips));
        click(popup().getContentView().findViewById(R.id.rlBg));
        // getNextStartedActivity takes the intent off the shadow's queue without launching
        // HnCollectAct.
        Intent collect = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(HnCollectAct.class.getName(), collect.getComponent().getClassName());
        assertEquals("2001", collect.getStringExtra("id"));

        CheckBox box = root.findViewById(R.id.mBoxCollect);
        assertTrue(!box.isChecked());
        // Checking the box takes the server's collectors for 2001 from 1 to 2 and sets the bean's
        // is_collect to Y; unchecking it brings the count back to 1.
        click(box);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, collectors("2001").size());
        assertEquals("Y", info.bean.getIs_collect());
        click(box);
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collectors("2001").size());

        click(root.findViewById(R.id.mIvShare));
        // The share dialog is a child fragment of the info fragment, looked up by its tag.
        ShareDialog share = (ShareDialog) info.getChildFragmentManager().findFragmentByTag("ShareDialog");
        assertNotNull(share);
        assertEquals("http://h5.share.example/shareStore?store_id=2001&user_id=1001", text(share.getView(), R.id.tvUrl));
        click(share.getView().findViewById(R.id.tvCancel));

        // The service row shows once the staff lookup has found someone online; it lists them.
        await(() -> {
            click(root.findViewById(R.id.ivMore));
            boolean shown = popup().getContentView().findViewById(R.id.tvService).getVisibility() == View.VISIBLE;
            popup().dismiss();
            return shown;
        });
        click(root.findViewById(R.id.ivMore));
        click(popup().getContentView().findViewById(R.id.tvService));
        // The waiter dialog counts as ready only once it is showing and holds its list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView waiters = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(1, count(waiters));
        assertEquals("客服小美", text(row(waiters, 0), R.id.tv_name));
    }

    @Test
    public void goodsOfACategoryAndPickingAnotherOne() throws Exception {
        // Row 9 of the exclusive list opens the all-class screen.
        click(row((RecyclerView) home().getView().findViewById(R.id.rvExclusive), 9));
        HnAllClassActivity all = launch(HnAllClassActivity.class, app.started());
        RecyclerView second = all.findViewById(R.id.rlvGoods);
        await(() -> count(second) == 2);
        click(row(second, 0));
        Intent intent = app.started();
        // The first second-level class passes type_id c11 to the goods list.
        assertEquals("c11", intent.getStringExtra("type_id"));
        ShopGoodsListAct list = launch(ShopGoodsListAct.class, intent);
        RecyclerView goods = list.findViewById(R.id.recyclerview);
        await(() -> count(goods) == 3);
        assertEquals("羊毛围巾", text(row(goods, 0), R.id.tvTitle));
        assertEquals("￥129.00", text(row(goods, 0), R.id.tvDiscount));
        // The tvMin marker shows on the first goods and is hidden on the third.
        assertEquals(View.VISIBLE, row(goods, 0).findViewById(R.id.tvMin).getVisibility());
        assertEquals(View.GONE, row(goods, 2).findViewById(R.id.tvMin).getVisibility());

        click(list.mSubtitle);
        await(() -> list.getSupportFragmentManager().findFragmentByTag("HnClassDialog") != null);
        HnClassDialog dialog = (HnClassDialog) list.getSupportFragmentManager().findFragmentByTag("HnClassDialog");
        // Idling lets the dialog's ViewPager build its pages before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = dialog.getView().findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView twos = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.recyclerview);
        assertEquals(2, count(twos));
        // The first child of the first row's llThree picks a third-level class, and the goods list
        // reloads down to one row.
        click(((ViewGroup) row(twos, 0).findViewById(R.id.llThree)).getChildAt(0));
        await(() -> count(goods) == 1);
        assertEquals("纯棉衬衫", text(row(goods, 0), R.id.tvTitle));

        // the picker shown again comes back after a rotation with its pages
        click(list.mSubtitle);
        await(() -> list.getSupportFragmentManager().findFragmentByTag("HnClassDialog") != null);
        // recreate returns the new activity, and the picker is found there by tag with both pages
        // rebuilt.
        HnClassDialog again = (HnClassDialog) recreate(list).getSupportFragmentManager().findFragmentByTag("HnClassDialog");
        ViewPager restored = again.getView().findViewById(R.id.viewPager);
        assertEquals(2, restored.getAdapter().getCount());
        assertEquals(2, count(((Fragment) restored.getAdapter().instantiateItem(restored, 0)).getView().findViewById(R.id.recyclerview)));
    }

    @Test
    public void specPickerAddsTheChosenSkuToTheCart() throws Exception {
        GoodsDetailsAct act = goodsDetails();
        click(act.findViewById(R.id.mTvAddCar));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ((HnGoodsSelDialog) act.getFragmentManager().findFragmentByTag("HnGoodsSelDialog")).getDialog();
        TextView price = dialog.findViewById(R.id.mTvPrice);
        RecyclerView specs = dialog.findViewById(R.id.mRecycler);
        // Before any choice the price shows the sku range and the stock shows the goods' total of
        // 8. Sure stays disabled until every spec row has a pick.
        await(() -> "599.00~629.00".equals(price.getText().toString()) && count(specs) == 3);
        assertEquals("8", text(dialog.getWindow().getDecorView(), R.id.mTvNum));
        View sure = dialog.findViewById(R.id.mTvSure);
        assertTrue(!sure.isEnabled());

        ViewGroup colours = row(specs, 0).findViewById(R.id.flowLayout);
        ViewGroup sizes = row(specs, 1).findViewById(R.id.flowLayout);
        click(colours.getChildAt(0));
        assertTrue(!sure.isEnabled());
        // The first colour and the second size together name sku s202, 黑色 L, at 629.00 with 3 in
        // stock. The third row's plus then raises the count to 2.
        click(sizes.getChildAt(1));
        assertTrue(sure.isEnabled());
        assertEquals("629.00", price.getText().toString());
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.mTvNum));
        click(row(specs, 2).findViewById(R.id.tvSpecAdd));
        assertEquals("2", text(row(specs, 2), R.id.tvSpecNum));

        // The server has no s202 line for user 1002 before sure, so the line found afterwards was
        // made by this click.
        assertEquals(null, cartLine("1002", "s202"));
        click(sure);
        await(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = cartLine("1002", "s202");
        assertEquals("2001", line.get("store_id").getAsString());
        assertEquals("g2", line.get("goods_id").getAsString());
        assertEquals("黑色 L", line.get("goods_spec_details").getAsString());
        assertEquals("2", line.get("book_num").getAsString());
    }

    @Test
    public void goodsQrCardShowsTheCodeAndSavesThePicture() throws Exception {
        GoodsDetailsAct act = goodsDetails();
        click(act.findViewById(R.id.mTvShare));
        shadowOf(Looper.getMainLooper()).idle();
        HnGoodsQrcodeDialog card = (HnGoodsQrcodeDialog) act.getSupportFragmentManager().findFragmentByTag("HnGoodsQrcodeDialog");
        View root = card.getView();
        assertEquals("羽绒外套", text(root, R.id.tvName));
        assertEquals("¥599.00~629.00", text(root, R.id.tvPrice));
        // The QR image is read back from the ImageView's bitmap pixels and decoded with ZXing's
        // QRCodeReader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("G2X9K7", new QRCodeReader().decode(binary).getText());

        // Makes sure DCIM/Camera exists on external storage before the save; the test then expects
        // exactly one file there.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue(camera.mkdirs() || camera.isDirectory());
        View cardView = root.findViewById(R.id.llBg);
        // Measured 800 px wide with free height and then laid out, the card has a real size before
        // the long click saves it as a picture.
        cardView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.performLongClick();
        await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void storeAddressOpensTheMapWithTheDistance() throws Exception {
        HnShopInfoFragment info = openStore();
        click(info.getView().findViewById(R.id.mTvAddress));
        Intent intent = shadowOf(info.getActivity()).getNextStartedActivity();
        // The store's latitude passes to the map screen as a string extra.
        assertEquals("30.2741", intent.getStringExtra("lat"));
        // Location and storage permissions are granted before launch, so the map screen can use
        // them as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Hn2DMapActivity map = launch(Hn2DMapActivity.class, intent);
        assertEquals("街角小店", text(map.getWindow().getDecorView(), R.id.tvName));
        assertEquals("浙江省杭州市西湖区文三路1号", text(map.getWindow().getDecorView(), R.id.tvLoc));
        // A fix at latitude 30.2841, 0.01 degrees north of the store's 30.2741, with error code 0.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2841);
        fix.setLongitude(120.1551);
        fix.setErrorCode(0);
        map.onLocationChanged(fix);
        // The distance is shown in metres with four decimals.
        assertEquals("距您1113.1949米", text(map.getWindow().getDecorView(), R.id.tvDistance));
    }

    @Test
    public void storePictureShowsBig() throws Exception {
        HnShopInfoFragment info = openStore();
        ViewPager header = info.getView().findViewById(R.id.mBannerPager);
        // instantiateItem(header, 1) gives the view of the second banner picture, and its click
        // opens the big-picture dialog at that picture.
        click((View) header.getAdapter().instantiateItem(header, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // BigPictureDialog is a platform DialogFragment, so it sits in the activity's platform
        // fragment manager, not the support one.
        android.app.DialogFragment big = (android.app.DialogFragment) info.getActivity().getFragmentManager().findFragmentByTag("BigPictureDialog");
        ViewGroup banner = big.getView().findViewById(R.id.bannerLayout);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getCurrentItem());
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void boughtAndCollectedListsOfAStoreAndUncollecting() throws Exception {
        RecyclerView[] lists = boughtAndCollected();
        RecyclerView bought = lists[0], collected = lists[1];
        assertEquals("羽绒外套", text(row(bought, 0), R.id.tvTitle));
        // The bought row hides its collect icon with INVISIBLE, which keeps its space. Its
        // exclusive line shows 550 beside the 599.00 price.
        assertEquals(View.INVISIBLE, row(bought, 0).findViewById(R.id.ivCollect).getVisibility());
        assertEquals("￥ 599.00", text(row(bought, 0), R.id.tvDiscount));
        assertEquals("专属优惠价￥ 550", text(row(bought, 0), R.id.tvExclusive));
        assertEquals("羊毛围巾", text(row(collected, 0), R.id.tvTitle));

        // On a collected row the icon uncollects: the list reloads to the goods that remain, and
        // the server keeps one goods_collects entry.
        click(row(collected, 0).findViewById(R.id.ivCollect));
        await(() -> count(collected) == 1);
        assertEquals("羽绒外套", text(row(collected, 0), R.id.tvTitle));
        assertEquals(1, app.server.data().getAsJsonObject("store").getAsJsonArray("goods_collects").size());
    }

    @Test
    public void theBoughtListComesBackAfterARotation() throws Exception {
        RecyclerView bought = boughtAndCollected()[0];
        // The list's context is HnCollectAct, which is recreated here. The first page of the new
        // pager loads the one bought goods again.
        ViewPager pager = recreate((Activity) bought.getContext()).findViewById(R.id.viewPager);
        RecyclerView again = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerview);
        await(() -> count(again) == 1);
        assertEquals("羽绒外套", text(row(again, 0), R.id.tvTitle));
    }

    /**
     * Returns the cart line for that user and sku, or null when the server has none.
     */
    private JsonObject cartLine(String user, String sku) {
        for (com.google.gson.JsonElement e : cartLines()) {
            JsonObject line = e.getAsJsonObject();
            if (user.equals(line.get("user_id").getAsString()) && sku.equals(line.get("sku_id").getAsString())) return line;
        }
        return null;
    }

    private JsonArray cartLines() {
        // Creates the cart object and its lines array when missing, so a test can add lines before
        // any cart request has run.
        JsonObject cart = app.server.data().getAsJsonObject("cart");
        if (cart == null) {
            cart = new JsonObject();
            app.server.data().add("cart", cart);
        }
        if (!cart.has("lines")) cart.add("lines", new JsonArray());
        return cart.getAsJsonArray("lines");
    }

    @Test
    public void theLiveLabelJoinsTheStoresAnchor() throws Exception {
        HnShopInfoFragment info = openStore();
        click(info.getView().findViewById(R.id.tv_seller_status));
        // The live label starts an activity that carries the store's anchor_user_id, 1001.
        assertEquals("1001", app.started().getStringExtra("anchor_user_id"));
    }

    @Test
    public void bigPictureAndTheStoreComeBackAfterARotation() throws Exception {
        HnShopInfoFragment info = openStore();
        ViewPager header = info.getView().findViewById(R.id.mBannerPager);
        click((View) header.getAdapter().instantiateItem(header, 1));
        // Rotating while the big picture shows must bring back the dialog at picture 1 of 2 and
        // also the store fragment, whose bean is awaited again.
        Activity again = recreate(info.getActivity());
        android.app.DialogFragment big = (android.app.DialogFragment) again.getFragmentManager().findFragmentByTag("BigPictureDialog");
        ViewPager pictures = (ViewPager) ((ViewGroup) big.getView().findViewById(R.id.bannerLayout)).getChildAt(0);
        assertEquals(1, pictures.getCurrentItem());
        assertEquals(2, pictures.getAdapter().getCount());
        HnShopInfoFragment store = (HnShopInfoFragment) ((ShopDetailsAct) again).getSupportFragmentManager().findFragmentByTag("shop_info");
        await(() -> store.bean != null);
        assertEquals("街角小店", text(store.getView(), R.id.mTvStoreName));
    }

    @Test
    public void theSpecPickerComesBackAfterARotation() throws Exception {
        GoodsDetailsAct act = goodsDetails();
        click(act.findViewById(R.id.mTvAddCar));
        // The picker opened by mTvAddCar comes back with the activity. Its stock total of 8 is
        // there at once, while the three spec rows are awaited.
        Activity again = recreate(act);
        android.app.Dialog dialog = ((HnGoodsSelDialog) again.getFragmentManager().findFragmentByTag("HnGoodsSelDialog")).getDialog();
        assertEquals("8", text(dialog.getWindow().getDecorView(), R.id.mTvNum));
        await(() -> count((RecyclerView) dialog.findViewById(R.id.mRecycler)) == 3);
    }
}
