/*
 * Checks the order lists reached from user 1001's Me tab: an order placed from the cart, the
 * seller orders of the user's store, and refunds. Every test begins with mine, which starts the
 * app, stores main and waits for the profile. The order helper flattens a row into one
 * pipe-separated string, so a whole row is compared in one assertion. Route-opened screens are
 * fetched with app.routed and directly started ones with app.next. Each list is read only after
 * its expected row count arrives, since all data comes from the App rule's server.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.text;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.live.shoplib.R;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.Screens;
import com.selvitec.live.activity.yc.HnShopListActivity;
import com.selvitec.live.fragment.HnUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Orders by state and refunds: from the Me tab of HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActTest {

    /**
     * A new App per test keeps the order placed in the first test out of the others.
     */
    @Rule
    public App app = new App();

    /**
     * Set by mine(); tests reach the cart or the seller entries only after calling it.
     */
    private HnMainActivity main;

    /** The Me tab of user 1001 once its profile has loaded. */
    private View mine() throws Exception {
        main = app.start("1001");
        HnUserFragment mine = app.tab(main, com.selvitec.live.R.id.ib_mine, "mine");
        // The profile name appearing marks the tab's data as loaded, before any counts are read.
        await(() -> "街角小店".equals(text(mine.getView(), com.selvitec.live.R.id.mTvName)));
        return mine.getView();
    }

    /** An order row as the user reads it: number, store, goods lines, total. */
    private static String order(View row) {
        // Joins the order number, the store, each mLlGoods child in view order and the total with
        // |. Every goods child is cast to TextView, so a child of any other kind fails here.
        StringBuilder s = new StringBuilder(text(row, R.id.mTvOrderNo) + "|" + text(row, R.id.mTvStoreName));
        ViewGroup goods = row.findViewById(R.id.mLlGoods);
        for (int i = 0; i < goods.getChildCount(); i++) s.append("|").append(((TextView) goods.getChildAt(i)).getText());
        return s.append("|").append(text(row, R.id.mTvTotal)).toString();
    }

    @Test
    public void orderPlacedFromTheCartIsCountedAndListedToPay() throws Exception {
        View mine = mine();
        // Two orders are waiting for payment before the new one is placed.
        await(() -> "2".equals(text(mine, R.id.mTvWaitPayNum)));
        // The cart's apples (3 × 12.5) placed as an order; the billing stand-in leaves it unpaid.
        click(main.findViewById(com.selvitec.live.R.id.ib_car));
        GoodsCarAct car = app.routed(GoodsCarAct.class);
        RecyclerView stores = car.findViewById(R.id.mRecycler);
        await(() -> count(stores) == 3);
        // Ticks the first line of the first store group in the cart; mTvBug then goes on to
        // checkout.
        click(row((RecyclerView) row(stores, 0).findViewById(R.id.mRecycler), 0).findViewById(R.id.mBoxStore));
        click(car.findViewById(R.id.mTvBug));
        GoodsCommitAct commit = app.routed(GoodsCommitAct.class);
        click(commit.findViewById(R.id.mTvCommit));
        // Committing finishes the checkout screen, and back on main the pay count moves from 2 to
        // 3.
        await(commit::isFinishing);
        Screens.backTo(main);
        await(() -> "3".equals(text(mine, R.id.mTvWaitPayNum)));

        click(mine.findViewById(R.id.mRlPay));
        ShopOrderAct orders = app.routed(ShopOrderAct.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        await(() -> count(list) == 3);
        assertEquals("我的订单", orders.getTitle().toString());
        // The new order is row 2, and 3 × 12.50 = 37.50 matches its total.
        assertEquals("订单号：9100|鲜果铺|红富士苹果 规格:5斤装 ×3 ￥12.50|合计：￥37.50", order(row(list, 2)));

        // 待收货 lists its own three orders.
        click(((ViewGroup) orders.findViewById(R.id.mTab)).getChildAt(3));
        // The await keys on row 0 becoming order 9004, because a count of three alone would
        // already match the previous tab.
        await(() -> "订单号：9004".equals(text(row(list, 0), R.id.mTvOrderNo)));
        assertEquals(3, count(list));
        // One apple at 12.50 gives the 12.50 total of order 9006.
        assertEquals("订单号：9006|鲜果铺|红富士苹果 规格:5斤装 ×1 ￥12.50|合计：￥12.50", order(row(list, 2)));
    }

    @Test
    public void sellerOrdersAreThoseOfTheTappedStore() throws Exception {
        // The seller-order entry opens a store list holding only the user's store.
        click(mine().findViewById(R.id.mLLSellerOrder));
        HnShopListActivity shops = app.next(main);
        RecyclerView stores = shops.findViewById(R.id.recyclerview);
        await(() -> count(stores) == 1);
        click(row(stores, 0));
        ShopOrderAct orders = app.routed(ShopOrderAct.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // Not the user's own orders: another buyer's, from the user's store.
        await(() -> count(list) == 1);
        assertEquals("卖家订单", orders.getTitle().toString());
        // Order 9008 is the only order listed for that store on the first tab.
        assertEquals("订单号：9008|街角小店|羊毛围巾 灰色 ×1 ￥129.00|合计：￥129.00", order(row(list, 0)));

        // Tab 1 has no orders for this store: the loading layout turns Empty and the list has no
        // rows.
        click(((ViewGroup) orders.findViewById(R.id.mTab)).getChildAt(1));
        HnLoadingLayout loading = orders.findViewById(R.id.loading);
        await(() -> loading.getStatus() == HnLoadingLayout.Empty);
        assertEquals(0, count(list));
    }

    @Test
    public void refundsListTheOrdersInRefund() throws Exception {
        View mine = mine();
        // One order in refund is counted before the refund screen opens.
        await(() -> "1".equals(text(mine, R.id.mTvRefundNum)));
        click(mine.findViewById(R.id.mRlRefund));
        RefundGoodsAct refunds = app.routed(RefundGoodsAct.class);
        RecyclerView list = refunds.findViewById(R.id.recyclerview);
        await(() -> count(list) == 1);
        assertEquals("订单号：9007|茶叶行|金骏眉 规格:100g ×1 ￥60.00|合计：￥60.00", order(row(list, 0)));
        // The refund screen hides the state tabs.
        assertEquals(View.GONE, refunds.findViewById(R.id.mTab).getVisibility());
    }
}
