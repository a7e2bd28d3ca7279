/*
 * Drives the wallet screens under Robolectric against the server held by app.server, and checks
 * both what the screens show and what the server's JSON data records afterwards. Each test signs a
 * user in by storing a token in HnPrefUtils before HnMainActivity starts. It then reaches its
 * screen through the Me tab (mine, then open) or through the home page's more popup. Balances are
 * read straight from the server's users array by coins, so a payment or recharge is checked where
 * it is booked rather than on screen. The App rule supplies the server, the activity launching and
 * the started-intent lookups that every helper relies on.
 */
package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.drag;
import static com.selvitec.live.Screens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hn.library.utils.HnPrefUtils;
import com.live.shoplib.bean.GoodsCommitModel;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.Screens;
import com.selvitec.live.activity.account.HnRechargeAct;
import com.selvitec.live.fragment.yc.HnCouponFragment;
import com.hn.library.refresh.PtrFrameLayout;
import com.selvitec.live.fragment.HnUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;
import stubserver.WalletRoutes;

/**
 * The wallet screens through the stand-in server: recharge, my pay code, paying by a
 * scanned code, the coupons and choosing a coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Every helper and test goes through this rule: launch starts activities and server exposes
     * the data and the routes.
     */
    @Rule
    public App app = new App();

    /** The Me tab of the signed-in user, once it shows the user. */
    private HnUserFragment mine(String token, String nick) throws InterruptedException {
        // The token is stored before the launch so that the main activity starts as that user.
        HnPrefUtils.setString("TOKEN", token);
        HnMainActivity main = app.launch(HnMainActivity.class, null);
        click(main.findViewById(R.id.ib_mine));
        // The Me tab is looked up by its fragment tag "mine", which only exists once the ib_mine
        // click has shown it; without the click the lookup is null and the next line fails.
        HnUserFragment mine = (HnUserFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        TextView name = mine.getView().findViewById(R.id.mTvName);
        // Waiting on the nickname makes sure the profile answer has arrived, so the views the
        // callers click already hold this user's data.
        await(() -> nick.equals(name.getText().toString()));
        return mine;
    }

    /** Clicks a view of the Me tab and starts the screen it asked for. */
    private <T extends Activity> T open(HnUserFragment mine, int id, Class<T> cls) {
        click(mine.getView().findViewById(id));
        // getNextStartedActivity takes the intent the click recorded without running it; the
        // assert proves the click led to the wanted screen, and app.launch then starts that screen
        // with the same intent, extras included.
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return app.launch(cls, intent);
    }

    /**
     * Scans the server's users array for a matching user_id and returns its user_coin exactly as
     * stored, such as "30.00"; returns null when no user matches.
     */
    private String coins(String userId) {
        for (JsonElement e : app.server.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (userId.equals(user.get("user_id").getAsString())) return user.get("user_coin").getAsString();
        }
        return null;
    }

    @Test
    public void payCodeShowsAQrCodeThatPaysTheUser() throws Exception {
        HnMyReceiptActivity receipt = open(mine("stub-token-1001", "街角小店"), R.id.mIvQrcode, HnMyReceiptActivity.class);
        // The QR image is only set after the code is ready, so the test waits for a drawable
        // before reading it.
        await(() -> receipt.ivQrcode.getDrawable() != null);
        assertEquals("街角小店", receipt.tvNick.getText().toString());

        // The bitmap's ARGB pixels are copied row by row (stride equal to the width) and handed to
        // ZXing to binarize and decode, so the check is on what a scanner reads, not on how the
        // image looks.
        Bitmap code = ((BitmapDrawable) receipt.ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code carries code_type 1 and the owner's user_id 1001, the same text the payment
        // test below feeds back as a scan result.
        assertEquals("code_type=1&user_id=1001", text);
    }

    @Test
    public void payingByCodeMovesCoinsAndRefusesMoreThanTheBalance() throws Exception {
        // User 1002 is the payer here; user 1001, whose pay code is scanned, is the payee.
        HnPrefUtils.setString("TOKEN", "stub-token-1002");
        HnMainActivity main = app.launch(HnMainActivity.class, null);
        // The home page's more popup scans; the scanner gives back user 1001's pay code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.ivMore));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvScan));
        // receiveResult hands the scanner intent back as a finished capture with the decoded text
        // under "codedContent"; the main activity then starts the pay screen, whose intent is
        // taken next.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "code_type=1&user_id=1001"));
        HnPayActivity pay = app.launch(HnPayActivity.class, shadowOf(main).getNextStartedActivity());
        // The payee's nick only shows once the server has answered for user 1001 from the code.
        await(() -> "付款给街角小店".equals(pay.tvNick.getText().toString()));

        // 31 is more than user 1002's balance of 30.00, so the server refuses the payment and the
        // balance stays 30.00.
        pay.etMoney.setText("31");
        click(pay.tvSure);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30.00", coins("1002"));

        // 12.5 goes through: the payer ends at 30.00 − 12.50 = 17.50 and the payee at 512.50, so
        // the payee held 500.00 before; the pay screen finishes on success.
        pay.etMoney.setText("12.5");
        click(pay.tvSure);
        await(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        assertEquals("17.50", coins("1002"));
        assertEquals("512.50", coins("1001"));
    }

    @Test
    public void couponsAreListedByState() throws Exception {
        HnCouponActivity coupons = open(mine("stub-token-1001", "街角小店"), R.id.mLLCoupon, HnCouponActivity.class);
        await(() -> coupons.viewPager.getAdapter() != null);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) coupons.viewPager.getAdapter();
        // Each tab title carries the count for its state: 2 unused, 1 used and 1 expired, four
        // coupons in all.
        assertEquals("未使用（2）", pages.getPageTitle(0));
        assertEquals("已使用（1）", pages.getPageTitle(1));
        assertEquals("已过期（1）", pages.getPageTitle(2));

        RecyclerView unused = list(pages.getItem(0));
        RecyclerView expired = list(pages.getItem(2));
        // The unused and expired lists are filled by separate answers, so the wait covers both.
        await(() -> unused.getAdapter().getItemCount() == 2 && expired.getAdapter().getItemCount() == 1);
        // Selecting the expired page and idling the main looper lets the pager lay that page out,
        // so findViewByPosition finds the first card instead of null.
        coupons.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View card = expired.getLayoutManager().findViewByPosition(0);
        assertEquals("中秋券", ((TextView) card.findViewById(R.id.tyType)).getText().toString());
        assertEquals("满100可用", ((TextView) card.findViewById(R.id.tvExceed)).getText().toString());
        // On an expired card the ivUser mark is shown.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivUser).getVisibility());
    }

    @Test
    public void rechargeOrdersACombosCoinsThatComeOnlyOncePaid() throws Exception {
        HnRechargeAct recharge = open(mine("stub-token-1002", "买家小王"), R.id.mLLAccount, HnRechargeAct.class);
        TextView coin = recharge.findViewById(R.id.mTvCoin);
        RecyclerView combos = recharge.findViewById(R.id.mRecycler);
        // User 1002 starts with 30.00 coins, and the server offers three recharge combos.
        await(() -> "30.00".equals(coin.getText().toString()) && combos.getAdapter().getItemCount() == 3);

        CheckBox ali = recharge.findViewById(R.id.mBoxAli);
        CheckBox wx = recharge.findViewById(R.id.mBoxWx);
        // Clicking wx must also uncheck ali, because the two boxes act as a single choice.
        click(wx);
        assertTrue(wx.isChecked() && !ali.isChecked());
        // Tapping the combo at position 1 places an order at once, using the pay type that is
        // checked.
        click(combos.getLayoutManager().findViewByPosition(1));
        await(() -> "订单已提交，请完成支付".equals(ShadowToast.getTextOfLatestToast()));
        // The first recharge_orders entry is the order just placed: pay_type comes from the
        // checked box and coin 300 from combo 1.
        JsonObject order = app.server.data().getAsJsonObject("wallet").getAsJsonArray("recharge_orders").get(0).getAsJsonObject();
        assertEquals("weixin", order.get("pay_type").getAsString());
        assertEquals("300", order.get("coin").getAsString());

        // The billing stand-in leaves the order unpaid: coming back brings no coins.
        coin.setText("");
        Screens.backTo(recharge);
        await(() -> coin.getText().length() > 0);
        assertEquals("30.00", coin.getText().toString());
        // WalletRoutes.paid is expected to mark the order paid on the server; the next return then
        // shows 30 + 300 = 330.00.
        assertTrue(WalletRoutes.paid(app.server, order.get("order_id").getAsString()));
        Screens.backTo(recharge);
        await(() -> "330.00".equals(coin.getText().toString()));
    }

    /**
     * Finds a coupon page's list by the library's recyclerview id, so the page's view must already
     * exist.
     */
    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(com.selvitec.livelibrary.R.id.recyclerview);
    }

    @Test
    public void couponPagesComeBackAfterRecreationAndAFailedPageIsAskedAgain() throws Exception {
        HnCouponActivity coupons = open(mine("stub-token-1001", "街角小店"), R.id.mLLCoupon, HnCouponActivity.class);
        await(() -> coupons.viewPager.getAdapter() != null);
        // As after a rotation: the pages come back, each with its own coupons.
        List<Fragment> pages = Screens.recreate(coupons).getSupportFragmentManager().getFragments();
        assertTrue(pages.get(2) instanceof HnCouponFragment);
        await(() -> list(pages.get(0)).getAdapter().getItemCount() == 2 && list(pages.get(2)).getAdapter().getItemCount() == 1);
        assertEquals("中秋券", ((TextView) row(list(pages.get(2)), 0).findViewById(R.id.tyType)).getText().toString());

        // Pulled up twice at the end of the unused coupons: the page that failed is asked for again.
        List<String> asked = new CopyOnWriteArrayList<>();
        // From here every coupon list request fails: each call records the page it asked for and
        // gets an error text ending in the call count, so the first failure toasts the text ending
        // in 1.
        app.server.route("/user/profile/mycouponlist", (p, s) -> {
            asked.add(p.get("page"));
            throw new StubServer.StubError(1, "网络错误" + asked.size());
        });
        PtrFrameLayout ptr = pages.get(0).getView().findViewById(R.id.ptr_refresh);
        // The drag on the PtrFrameLayout pulls up at the end of the unused list and asks for the
        // next page.
        drag(ptr, 300, 10);
        await(() -> "网络错误1".equals(ShadowToast.getTextOfLatestToast()));
        drag(ptr, 300, 10);
        await(() -> asked.size() == 2);
        // Both requests asked for page 2, so the page number was not moved past a page that
        // failed, and the retry repeats it instead of skipping to 3.
        assertEquals(Arrays.asList("2", "2"), asked);
    }
}
