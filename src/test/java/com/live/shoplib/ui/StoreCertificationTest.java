/*
 * Walks user 1002, who starts without a certified store, through store certification: choosing a
 * kind, submitting the form, and a refused store submitting again. meTab starts the app and waits
 * until the Me tab shows the given status text. open taps an entry and launches whatever class the
 * recorded intent names. fill types the three fields and submits, and store reads one entry of the
 * server's stores array so the tests can check what a submission wrote. Submissions go to the App
 * rule's server, so results are awaited before they are read.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.live.shoplib.R;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.Screens;
import com.selvitec.live.fragment.HnUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Store certification from the Me tab's 商家中心 of a user with no store: the kind, the
 * papers under review, and a refused store's papers sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCertificationTest {

    /**
     * A new App per test keeps the refused store added in one test out of the other.
     */
    @Rule
    public App app = new App();

    private HnMainActivity main;
    /**
     * Both are set by meTab and used by every later step.
     */
    private HnUserFragment mine;

    /** The Me tab of user 1002 once its 商家中心 shows the store's state. */
    private void meTab(String state) throws Exception {
        main = app.start("1002");
        mine = app.tab(main, com.selvitec.live.R.id.ib_mine, "mine");
        // Waits for the exact status text, so later steps see the tab after its data has arrived.
        await(() -> state.equals(text(R.id.tvStatus, mine.getView())));
    }

    /** Taps 商家中心 (or a kind) and opens the screen its route started. */
    private <T extends Activity> T open(View entry) throws Exception {
        click(entry);
        Intent intent = app.started();
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return app.launch(cls, intent);
    }

    /**
     * Takes the id first, and this file does not import Screens.text.
     */
    private static String text(int id, View in) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Submits whatever was typed, even empty fields, which is how the first test reaches the phone
     * check.
     */
    private static void fill(Activity form, String name, String contact, String phone) {
        ((EditText) form.findViewById(R.id.mEtStoreName)).setText(name);
        ((EditText) form.findViewById(R.id.mEtContact)).setText(contact);
        ((EditText) form.findViewById(R.id.mEtPhone)).setText(phone);
        click(form.findViewById(R.id.mTvSubmit));
    }

    private JsonObject store(int index) {
        // Both tests expect user 1002's new or refused store at index 1 of the stores array.
        return app.server.data().getAsJsonObject("mine").getAsJsonArray("stores").get(index).getAsJsonObject();
    }

    @Test
    public void newStoreWaitsForReview() throws Exception {
        meTab("未认证");
        AuthSortAct sort = open(mine.getView().findViewById(com.selvitec.live.R.id.mLLSeller));
        StoreAutAct form = open(sort.findViewById(R.id.tvOwnShop));
        // The chosen kind reaches the form as its data extra.
        assertEquals("own_shop", form.getIntent().getStringExtra("data"));

        fill(form, "小王茶铺", "王小二", "");
        // An empty phone stops the submit with a toast, so the form stays open for the second
        // fill.
        await(() -> "请输入联系电话".equals(ShadowToast.getTextOfLatestToast()));
        fill(form, "小王茶铺", "王小二", "13800000002");
        await(form::isFinishing);
        // The whole new store is compared as JSON text, so both its fields and the status C
        // written on submit are checked.
        assertEquals("{\"store_id\":\"2004\",\"user_id\":\"1002\",\"certification_type\":\"own_shop\",\"store_name\":\"小王茶铺\","
                + "\"contact\":\"王小二\",\"phone\":\"13800000002\",\"store_certification_status\":\"C\"}", store(1).toString());

        Screens.backTo(main);
        // Back on the Me tab the status reads as under review. The seller entry then opens the
        // form screen directly with the form hidden.
        await(() -> "审核中".equals(text(R.id.tvStatus, mine.getView())));
        StoreAutAct pending = open(mine.getView().findViewById(com.selvitec.live.R.id.mLLSeller));
        await(() -> "审核中".equals(text(R.id.mTvState, pending.getWindow().getDecorView())));
        assertEquals(View.GONE, pending.findViewById(R.id.mLlForm).getVisibility());
    }

    @Test
    public void refusedStoreSendsItsPapersAgain() throws Exception {
        // A refused store with status N is added before the app starts, so the Me tab loads it.
        JsonObject refused = new JsonObject();
        refused.addProperty("store_id", "2004");
        refused.addProperty("user_id", "1002");
        refused.addProperty("certification_type", "user_shop");
        refused.addProperty("store_certification_status", "N");
        app.server.data().getAsJsonObject("mine").getAsJsonArray("stores").add(refused);
        meTab("认证不通过");

        StoreAutAct form = open(mine.getView().findViewById(com.selvitec.live.R.id.mLLSeller));
        // For a refused store the form is shown again.
        await(() -> form.findViewById(R.id.mLlForm).getVisibility() == View.VISIBLE);
        assertEquals("认证不通过", text(R.id.mTvState, form.getWindow().getDecorView()));
        fill(form, "小王茶铺", "王小二", "13800000002");
        await(form::isFinishing);
        // Resubmitting sets the status back to C and keeps the original kind, user_shop.
        assertEquals("C", store(1).get("store_certification_status").getAsString());
        assertEquals("user_shop", store(1).get("certification_type").getAsString());
    }
}
