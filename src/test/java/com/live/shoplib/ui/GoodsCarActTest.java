/*
 * Runs user 1001's cart against the app rule's server, from the main bar's cart button to
 * GoodsCarAct and on to GoodsCommitAct. The list holds one row per store, each with its own inner
 * list of goods lines, which the line helper reaches. Selecting lines updates the total in
 * mTvAllMoney. Count changes, deletes and orders are checked both on screen and in the server's
 * cart JSON. Other tests cover the special group that has no stock, a failing refresh, a long
 * press, and selection and dialogs kept across a stop or a rotation.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.recreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.shoplib.R;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The cart: from the main bar's cart button through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCarActTest {

    @Rule
    public App app = new App();

    /** Goods line `line` of store row `store`. */
    private static View line(RecyclerView stores, int store, int line) {
        // The goods of a store row live in that row's own mRecycler, so a line is a row of the
        // inner list.
        return row((RecyclerView) row(stores, store).findViewById(R.id.mRecycler), line);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject serverLine(String cartId) {
        // Linear search of the server's cart lines by cart_id; null means the line is gone.
        for (JsonElement e : app.server.data().getAsJsonObject("cart").getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("cart_id").getAsString().equals(cartId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The cart opened from the main bar, its rows loaded. */
    private GoodsCarAct cart(int rows) throws InterruptedException {
        click(app.start("1001").findViewById(com.selvitec.live.R.id.ib_car));
        GoodsCarAct car = app.routed(GoodsCarAct.class);
        // rows counts store rows with the lost-goods group included, so callers pass 3 for the
        // seeded cart.
        await(() -> count((RecyclerView) car.findViewById(R.id.mRecycler)) == rows);
        return car;
    }

    @Test
    public void cartSelectsWithThePriceRulesChangesDeletesAndSubmits() throws Exception {
        HnMainActivity main = app.start("1001");
        click(main.findViewById(com.selvitec.live.R.id.ib_car));
        GoodsCarAct car = app.routed(GoodsCarAct.class);
        RecyclerView stores = car.findViewById(R.id.mRecycler);
        // 鲜果铺 (apple 3 × 12.5, cherries 2 × 80 at the activity price), 茶叶行 (tea 3 × 40 at
        // the exclusive price) and the lost goods
        await(() -> count(stores) == 3);
        assertEquals("鲜果铺", ((TextView) row(stores, 0).findViewById(R.id.mTvStoreName)).getText().toString());
        assertEquals("80.00", ((TextView) line(stores, 0, 1).findViewById(R.id.mTvMoney)).getText().toString());

        click(line(stores, 0, 0).findViewById(R.id.mBoxStore));
        // mBoxStore inside a goods line selects that line only: apples 3 × 12.5 = 37.5.
        assertEquals("37.5", text(car, R.id.mTvAllMoney));
        // Inside a store row it selects the whole store: tea 3 × 40 = 120, for 157.5 over two
        // lines, hence 结算（2）.
        click(row(stores, 1).findViewById(R.id.mBoxStore));
        assertEquals("157.5", text(car, R.id.mTvAllMoney));
        assertEquals("结算（2）", text(car, R.id.mTvBug));

        // One cherry box less than the activity's minimum of 2: confirmed, it pays the normal 100.
        click(line(stores, 0, 1).findViewById(R.id.mIvMin));
        // The minus first opens a hint dialog. Only its OK sends the change, after which the
        // server line holds book_num 1 and activity_id 0.
        Dialog hint = ShadowDialog.getLatestDialog();
        click(hint.findViewById(R.id.hn_center_hint_ok));
        await(() -> "100".equals(((TextView) line(stores, 0, 1).findViewById(R.id.mTvMoney)).getText().toString()));
        assertEquals(1, serverLine("9002").get("book_num").getAsInt());
        assertEquals("0", serverLine("9002").get("activity_id").getAsString());
        // Selecting the cherries now adds their 100: 157.5 + 100 = 257.5.
        click(line(stores, 0, 1).findViewById(R.id.mBoxStore));
        assertEquals("257.5", text(car, R.id.mTvAllMoney));

        // Two tea packs, typed in: under the exclusive price's book number of 3, so 2 × 50.
        click(line(stores, 1, 0).findViewById(R.id.mTvNum));
        // The count dialog is a support DialogFragment that the click on mTvNum adds under this
        // tag.
        DialogFragment enter = (DialogFragment) car.getSupportFragmentManager().findFragmentByTag("HnEnterNumDialog");
        ((EditText) enter.getView().findViewById(R.id.etNum)).setText("2");
        click(enter.getView().findViewById(R.id.tvSure));
        await(() -> serverLine("9003").get("book_num").getAsInt() == 2);
        // Below that book number the server line's cheap_price is set to 0, and the total becomes
        // 37.5 + 100 + 100 = 237.5.
        assertEquals("0", serverLine("9003").get("cheap_price").getAsString());
        await(() -> "237.5".equals(text(car, R.id.mTvAllMoney)));

        // A long press deletes the apples; the reloaded cart has no selection left.
        line(stores, 0, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hn_comm_dialog_right));
        await(() -> serverLine("9001") == null && ((RecyclerView) row(stores, 0).findViewById(R.id.mRecycler)).getAdapter().getItemCount() == 1);
        // The total prints as a double, hence 0.0 rather than 0.00.
        assertEquals("0.0", text(car, R.id.mTvAllMoney));

        // All (the lost goods aside) is 1 × 100 + 2 × 50, submitted as one order.
        click(car.findViewById(R.id.mBoxAll));
        assertEquals("200.0", text(car, R.id.mTvAllMoney));
        click(car.findViewById(R.id.mTvBug));
        JsonObject cart = app.server.data().getAsJsonObject("cart");
        // The server's orders grow from 8 to 9, with the new one last at index 8, and the ordered
        // lines leave the cart.
        await(() -> cart.getAsJsonArray("orders").size() == 9);
        assertEquals("200.00", cart.getAsJsonArray("orders").get(8).getAsJsonObject().get("total_price").getAsString());
        assertNull(serverLine("9002"));
        assertNull(serverLine("9003"));
    }

    @Test
    public void submitConfirmsTheOrderWithACouponAndAnInvoice() throws Exception {
        click(app.start("1001").findViewById(com.selvitec.live.R.id.ib_car));
        GoodsCarAct car = app.routed(GoodsCarAct.class);
        RecyclerView stores = car.findViewById(R.id.mRecycler);
        await(() -> count(stores) == 3);
        // 3 × 12.5 + 2 × 80 + 3 × 40
        click(car.findViewById(R.id.mBoxAll));
        click(car.findViewById(R.id.mTvBug));
        GoodsCommitAct commit = app.routed(GoodsCommitAct.class);
        assertEquals(3, ((android.view.ViewGroup) commit.findViewById(R.id.mLlGoods)).getChildCount());
        // Three goods views, one per selected line, adding up to 317.50.
        assertEquals("317.50", text(commit, R.id.mTvTotal));

        // The order's coupons are the two usable ones (not the used or expired); the 20 off.
        click(commit.findViewById(R.id.mTvCoupon));
        // The intent is peeked before next takes the coupon screen, because receiveResult must be
        // given the request it answers.
        Intent chooser = shadowOf(commit).peekNextStartedActivity();
        Activity coupons = app.next(commit);
        RecyclerView list = coupons.findViewById(com.selvitec.live.R.id.recyclerview);
        assertEquals(2, count(list));
        click(row(list, 1));
        // Robolectric does not deliver a finished screen's result by itself, so the result is
        // handed to commit here: 317.50 − 20 = 297.50.
        shadowOf(commit).receiveResult(chooser, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("297.50", text(commit, R.id.mTvTotal));

        click(commit.findViewById(R.id.mTvInvoice));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment invoice = (DialogFragment) commit.getSupportFragmentManager().findFragmentByTag("HnInvoiceSelectDialog");
        // The general invoice is stored on the order as invoice_type 1.
        click(invoice.getDialog().findViewById(R.id.mRbGeneralInvoice));
        assertEquals("普通发票", text(commit, R.id.mTvInvoice));

        click(commit.findViewById(R.id.mTvCommit));
        JsonObject order = app.server.data().getAsJsonObject("cart").getAsJsonArray("orders").get(8).getAsJsonObject();
        // The commit screen finishes once the order is placed, and the order is left non_payment
        // with coupon 7002 and the reduced price.
        await(commit::isFinishing);
        assertEquals("non_payment", order.get("state").getAsString());
        assertEquals("297.50", order.get("pay_price").getAsString());
        assertEquals("1", order.get("invoice_type").getAsString());
        assertEquals("7002", order.get("coupon_id").getAsString());
    }

    @Test
    public void specialGroupLineChangesItsCountWithoutAStock() throws Exception {
        // The special group's lines come without goods_stock (here the apples' line, 3 × 12.5).
        app.server.route("/shop/cart/cartList", (p, s) -> JsonParser.parseString("{\"items\":[{\"storeId\":\"2003\",\"list\":[]}],"
                + "\"yacheng\":[{\"cart_id\":\"9001\",\"goods_id\":\"3001\",\"demand_no\":\"0\",\"sku_id\":\"5001\",\"num\":3,\"price\":12.5,\"goods_spec_details\":\"规格:5斤装\"}]}"));
        // The replaced reply gives one empty store row plus the special group, so the cart has two
        // rows and the apples sit in row 1.
        GoodsCarAct car = cart(2);
        RecyclerView stores = car.findViewById(R.id.mRecycler);
        // Plus raises the server's book_num from 3 to 4, while the money column stays at the unit
        // price 12.5.
        click(line(stores, 1, 0).findViewById(R.id.mIvAdd));
        await(() -> serverLine("9001").get("book_num").getAsInt() == 4);
        await(() -> "4".equals(((TextView) line(stores, 1, 0).findViewById(R.id.mTvNum)).getText().toString()));
        assertEquals("12.5", ((TextView) line(stores, 1, 0).findViewById(R.id.mTvMoney)).getText().toString());

        click(line(stores, 1, 0).findViewById(R.id.mTvNum));
        DialogFragment enter = (DialogFragment) car.getSupportFragmentManager().findFragmentByTag("HnEnterNumDialog");
        ((EditText) enter.getView().findViewById(R.id.etNum)).setText("6");
        click(enter.getView().findViewById(R.id.tvSure));
        // A typed 6 is accepted, since the line has no stock to cap it.
        await(() -> serverLine("9001").get("book_num").getAsInt() == 6);
    }

    @Test
    public void selectionOutlivesAScreenOpenedOnTop() throws Exception {
        GoodsCarAct car = cart(3);
        click(line(car.findViewById(R.id.mRecycler), 0, 0).findViewById(R.id.mBoxStore));
        // Goods details opened on top and closed again: the cart stops and restarts.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // The cart goes through pause, stop, restart, start and resume. The apples' selection must
        // survive this, so commit shows 3 × 12.5 = 37.50.
        in.callActivityOnPause(car);
        in.callActivityOnStop(car);
        in.callActivityOnRestart(car);
        in.callActivityOnStart(car);
        in.callActivityOnResume(car);
        click(car.findViewById(R.id.mTvBug));
        assertEquals("37.50", text(app.routed(GoodsCommitAct.class), R.id.mTvTotal));
    }

    @Test
    public void failedRefreshEndsTheSpinner() throws Exception {
        GoodsCarAct car = cart(3);
        // From here on every cart list request fails with code 1 and message boom.
        app.server.route("/shop/cart/cartList", (p, s) -> {
            throw new StubServer.StubError(1, "boom");
        });
        car.mSpring.autoRefresh();
        await(() -> "boom".equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of idle let the refresh header finish closing before isRefreshing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(car.mSpring.isRefreshing());
    }

    @Test
    public void longPressAsksToDeleteAndOpensNothing() throws Exception {
        View apples = line(cart(3).findViewById(R.id.mRecycler), 0, 0);
        long t = SystemClock.uptimeMillis();
        // The down is held for one second of looper time, past the long-press timeout, so the long
        // press fires before the up.
        apples.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        apples.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling in rounds gives any click posted by the up the chance to run and start a screen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A started details screen would show up here; the long press must only show the delete
        // dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void theCountDialogComesBackAfterARotation() throws Exception {
        GoodsCarAct car = cart(3);
        click(line(car.findViewById(R.id.mRecycler), 0, 0).findViewById(R.id.mTvNum));
        // The dialog recreated after the rotation still belongs to the apples' line.
        DialogFragment enter = (DialogFragment) recreate(car).getSupportFragmentManager().findFragmentByTag("HnEnterNumDialog");
        // still the apples' line: 21 is over its stock of 20
        ((EditText) enter.getView().findViewById(R.id.etNum)).setText("21");
        click(enter.getView().findViewById(R.id.tvSure));
        // The refusal happens on the click itself, so the toast is read without waiting.
        assertEquals("已达最大库存:20", ShadowToast.getTextOfLatestToast());
    }
}
