/*
 * Drives the draft-order screen end to end under Robolectric. User 1001 starts on the main screen,
 * opens the cart from its title bar and then the draft list, whose two drafts come from the server
 * data held by the App rule. The one test checks the first draft's row, moves that draft into the
 * cart and reads the resulting cart lines straight from the same server data. It then uses
 * select-all and deletes every draft. The cart and line helpers read that shared JSON, so
 * assertions see what the screen's requests changed. Each click needs the screen the previous one
 * opened, so the order of steps is fixed.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.text;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.loadstate.HnLoadingLayout;
import com.live.shoplib.R;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Draft orders, opened from the cart's title bar (草稿单).
 */
@RunWith(RobolectricTestRunner.class)
public class HnDemandListActivityTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets a new App and its own
     * server data.
     */
    @Rule
    public App app = new App();

    /**
     * Reads the cart object from the server data on every call, so it reflects the requests
     * handled so far.
     */
    private JsonObject cart() {
        return app.server.data().getAsJsonObject("cart");
    }

    /** The user's cart line of a sku coming from a draft order, or null. */
    private JsonObject line(String skuId, String demandNo) {
        // A line counts only when both its sku_id and its demand_no match, and the first such line
        // is returned.
        for (JsonElement e : cart().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("sku_id").getAsString().equals(skuId) && line.get("demand_no").getAsString().equals(demandNo)) return line;
        }
        return null;
    }

    @Test
    public void draftOrdersGoToTheCartAndAreDeleted() throws Exception {
        HnMainActivity main = app.start("1001");
        click(main.findViewById(com.selvitec.live.R.id.ib_car));
        GoodsCarAct cart = app.next(main);
        click(cart.getmSubtitle());
        HnDemandListActivity activity = app.next(cart);
        RecyclerView list = activity.findViewById(R.id.rlv);
        // The list fills from the server, so the test waits for exactly two drafts before reading
        // any row.
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("D20261215001", text(first, R.id.tvListName));
        assertEquals("来自茶叶行", text(first, R.id.tvShopName));
        assertEquals("￥240.00", text(first, R.id.tvPrice));
        // The nested rlvFoot list holds this draft's two goods lines, which become the two cart
        // lines checked below.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rlvFoot)).getAdapter().getItemCount());

        // With only the first draft checked, the bottom total is its price, shown as 240.0 rather
        // than in the row's ￥240.00 format.
        click(first.findViewById(R.id.cbChoose));
        assertEquals("240.0", text(activity.getWindow().getDecorView(), R.id.mTvAllMoney));
        click(activity.findViewById(R.id.tvBuy));
        // Adding to the cart goes through a request, so the test waits for the success toast
        // before reading the cart data.
        await(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Each goods line of the draft lands as its own cart line keyed by sku and draft number,
        // keeping its quantity (2 and 3) and, for 5003, its cheap_price of 40.
        assertEquals(2, line("5005", "D20261215001").get("book_num").getAsInt());
        assertEquals(3, line("5003", "D20261215001").get("book_num").getAsInt());
        assertEquals("40", line("5003", "D20261215001").get("cheap_price").getAsString());

        // Select-all follows the rows: one unchecked row clears it, and it then selects all again.
        click(activity.findViewById(R.id.mBoxAll));
        // After select-all has marked both rows, unchecking row 0 leaves only the second draft:
        // 290.0 − 240.0 = 50.0.
        click(row(list, 0).findViewById(R.id.cbChoose));
        assertEquals("50.0", text(activity.getWindow().getDecorView(), R.id.mTvAllMoney));
        assertFalse(((CheckBox) activity.findViewById(R.id.mBoxAll)).isChecked());
        // Select-all brings both rows back, 240.0 + 50.0 = 290.0, and that selection is what
        // tvDelete then removes.
        click(activity.findViewById(R.id.mBoxAll));
        assertEquals("290.0", text(activity.getWindow().getDecorView(), R.id.mTvAllMoney));
        click(activity.findViewById(R.id.tvDelete));
        // Waits for both the server's demands array and the list to be empty, because the data and
        // the screen are checked separately.
        JsonArray demands = cart().getAsJsonArray("demands");
        await(() -> demands.size() == 0 && list.getAdapter().getItemCount() == 0);
        // With nothing left to select, delete is disabled and the loading layout reports its Empty
        // state.
        assertFalse(activity.findViewById(R.id.tvDelete).isEnabled());
        assertEquals(HnLoadingLayout.Empty, ((HnLoadingLayout) activity.findViewById(R.id.mLoading)).getStatus());
    }
}
