/*
 * Runs end-to-end stories against StubServer through the App rule: store staff management,
 * accepting a store invitation, a live status pushed to an open store page, replay playback and
 * entering live or ended rooms. Each story opens screens by tapping and App.next or App.launch,
 * waits with Screens.await for loopj answers, and checks both the screen and the server's data.
 * Server-side results are read back through staffOf and the data tree of App.server.
 */
package com.selvitec.live;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.live.shoplib.bean.HnWaiterBean;
import com.live.shoplib.ui.SellerCenterAct;
import com.live.shoplib.ui.ShopDetailsAct;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.live.shoplib.ui.frag.yc.HnShopInfoFragment;
import com.selvitec.live.activity.HnAudiStopLiveActivity;
import com.selvitec.live.activity.HnAudienceActivity;
import com.selvitec.live.activity.HnPlayBackVideoActivity;
import com.selvitec.live.activity.yc.HnEventShopActivity;
import com.selvitec.live.activity.yc.HnMyServerActvity;
import com.selvitec.live.dialog.yc.HnCustomerDialog;
import com.selvitec.live.fragment.HnHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.MessageRoutes;

/**
 * A store owner manages the customer-service staff, an invited user accepts, a
 * store's replay plays, an audience enters a live room (live, or ended: the stop page).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * The rule starts the server before each test and tears down every screen and the session
     * after it.
     */
    @Rule
    public App app = new App();

    /**
     * Showing a dialog fragment commits later on the main looper, so the looper runs before the
     * dialog is looked up by tag.
     */
    private static View dialogView(AppCompatActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Nicknames joined with a trailing ';' each, so the order and the count of rows are checked in
     * one string.
     */
    private static String names(List<HnWaiterBean> staff) {
        StringBuilder b = new StringBuilder();
        for (HnWaiterBean w : staff) b.append(w.getNickname()).append(';');
        return b.toString();
    }

    /**
     * User ids of the customers in the server data whose store_id matches, in the order the server
     * stores them.
     */
    private List<String> staffOf(String storeId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : app.server.data().getAsJsonObject("store").getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (storeId.equals(c.get("store_id").getAsString())) ids.add(c.get("user_id").getAsString());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void ownerAddsAndDeletesStaff() throws Exception {
        // User 1001 owns store 2001, whose staff are listed below.
        HnMainActivity main = app.start("1001");
        click(main.findViewById(R.id.ib_mine));
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // The seller centre opens once the Me tab knows the store and its certification.
        await(() -> {
            click(mine.findViewById(R.id.mLLSeller));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // launch records the seller centre so the rule closes it; the intent is the one the tap
        // started.
        Activity center = app.launch(SellerCenterAct.class, shadowOf(main).getNextStartedActivity());
        click(center.findViewById(R.id.tvServer));
        HnMyServerActvity screen = app.launch(HnMyServerActvity.class, shadowOf(center).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        BaseQuickAdapter<HnWaiterBean, ?> adapter = (BaseQuickAdapter<HnWaiterBean, ?>) list.getAdapter();
        // The two existing staff arrive from the server asynchronously.
        await(() -> adapter.getData().size() == 2);
        assertEquals("客服小美;客服小李;", names(adapter.getData()));

        screen.findViewById(R.id.ivAdd).performClick();
        // The add form is a dialog fragment found by its tag as the screen sets it.
        View form = dialogView(screen, "HnAddServicesDialog()");
        ((EditText) form.findViewById(R.id.het_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.het_pwd)).setText("1002");
        ((EditText) form.findViewById(R.id.het_name)).setText("小王客服");
        // Confirming posts the new staff member; the list reloads to three with the new name last.
        form.findViewById(R.id.tv_ok).performClick();
        await(() -> adapter.getData().size() == 3);
        assertEquals("客服小美;客服小李;小王客服;", names(adapter.getData()));

        // The RecyclerView creates row views only once measured and laid out, so a view holder for
        // row 0 exists to long-press.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // A long press on the first row opens the delete dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        dialogView(screen, "HnDeleteServiceDialog").findViewById(R.id.tvConfirm).performClick();
        await(() -> adapter.getData().size() == 2);
        assertEquals("客服小李;小王客服;", names(adapter.getData()));
        // The server data shows the first staff member gone and 1002, added through the form, kept
        // after 1006.
        assertEquals("[1006, 1002]", staffOf("2001").toString());
    }

    @Test
    public void invitedUserAcceptsAndJoinsTheStore() throws Exception {
        // Signed in as the invited user 1002.
        app.start("1002");
        // the owner of store 2001 (user 1001) invites user 1002 from their own app
        try (InputStream in = new URL(app.server.url()
                + "/shop/store/addCustomer?access_token=stub-token-1001&user_id=1002&mobile=13800000002").openStream()) {
            // Reading the whole answer makes sure the server has handled the request before the
            // test moves on.
            in.readAllBytes();
        }
        // The invitation makes the app start HnCustomerDialog; started() waits for that start.
        Intent started = app.started();
        HnCustomerDialog dialog = app.launch(HnCustomerDialog.class, started);
        assertEquals("店铺街角小店邀请您成为该店铺客服，是否同意", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        dialog.findViewById(R.id.tvSure).performClick();
        // The dialog closes itself once the acceptance is handled.
        await(dialog::isFinishing);
        // 1002 is now the last of store 2001's staff.
        assertEquals("[1005, 1006, 1002]", staffOf("2001").toString());
        // The second invitation in the server data is the one just accepted and is marked "Y".
        JsonObject invitation = app.server.data().getAsJsonObject("live").getAsJsonArray("invitations").get(1).getAsJsonObject();
        assertEquals("Y", invitation.get("status").getAsString());
    }

    @Test
    public void aStoreGoingLiveIsPushedToItsOpenPage() throws Exception {
        // The user's open page is the store 2002 that is about to go live.
        app.start("1002");
        ShopDetailsAct store = app.launch(ShopDetailsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailsAct.class).putExtra("store_id", "2002"));
        HnShopInfoFragment info = (HnShopInfoFragment) store.getSupportFragmentManager().findFragmentByTag("shop_info");
        // The store info loads asynchronously; bean is set once it arrives.
        await(() -> info.bean != null);
        View live = info.getView().findViewById(R.id.tv_seller_status);
        // The store is not yet live, so the live marker is hidden.
        assertEquals(View.GONE, live.getVisibility());
        // The server pushes the store's live status; the open page shows the marker without being
        // reopened.
        MessageRoutes.storeLive(app.server, "2002", true);
        await(() -> live.getVisibility() == View.VISIBLE);
    }

    @Test
    public void storeReplayPlays() throws Exception {
        HnMainActivity main = app.start("1001");
        RecyclerView themes = main.findViewById(R.id.rlvTheme);
        // Waits for the home theme list to load before tapping its first row.
        await(() -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 0);
        click(row(themes, 0));
        HnEventShopActivity shops = app.next(main);
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        // The store list of the event opens with three stores.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        click(row(list, 0));
        ShopDetailsAct store = app.next(shops);
        HnShopInfoFragment info = (HnShopInfoFragment) store.getSupportFragmentManager().findFragmentByTag("shop_info");
        await(() -> info.bean != null);
        RecyclerView backs = info.getView().findViewById(R.id.mBackRecycler);
        // The tapped store has two replays; the second is opened.
        await(() -> backs.getAdapter() != null && backs.getAdapter().getItemCount() == 2);
        click(row(backs, 1));
        HnPlayBackVideoActivity replay = app.next(store);
        // The replay screen exposes the stream it plays as the video view's content description.
        assertEquals("http://video.example/back/b2.m3u8", replay.findViewById(R.id.mVideoView).getContentDescription());
        View play = replay.findViewById(R.id.mIvPlay);
        // The play button starts selected, and a tap clears it.
        assertTrue(play.isSelected());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!play.isSelected());

        replay.findViewById(R.id.mIvShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog shows the share link of replay b2, the one opened.
        View share = ((ShareDialog) replay.getSupportFragmentManager().findFragmentByTag("ShareDialog")).getView();
        assertEquals("http://h5.share.example/shareBack?id=b2", ((TextView) share.findViewById(R.id.tvUrl)).getText().toString());
        share.findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Closing the replay finishes its screen.
        replay.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(replay.isFinishing());
    }

    /** The live button's live home; its first tab lists all rooms, live ones first. */
    private HnAudienceActivity enterRoom(int position) throws Exception {
        // Every room test starts signed in as 1001 and opens the live tab from the bottom bar.
        HnMainActivity main = app.start("1001");
        HnHomeFragment live = app.tab(main, R.id.mIvLive, "live");
        ViewPager pager = live.getView().findViewById(R.id.home_viewpager);
        await(() -> pager.getAdapter() != null);
        // Page 0's fragment comes from the pager adapter; its list of rooms is found in that
        // fragment's view.
        Fragment all = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView rooms = all.getView().findViewById(R.id.recyclerview);
        // Three rooms load; position 1 is live and position 2 has ended in the cases below.
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 3);
        // Tapping a row starts HnAudienceActivity, which next opens.
        click(row(rooms, position));
        return app.next(main);
    }

    @Test
    public void liveRoomPlaysTheAnchorsStream() throws Exception {
        HnAudienceActivity room = enterRoom(1);
        View video = room.findViewById(R.id.mVideoView);
        // The room plays its anchor's stream once the room details arrive from the server.
        await(() -> "rtmp://live.example/live/1004".equals(video.getContentDescription()));
        assertEquals("小西", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        click(room.findViewById(R.id.tv_close));
        assertTrue(room.isFinishing());
    }

    @Test
    public void endedRoomOpensTheStopPage() throws Exception {
        HnAudienceActivity room = enterRoom(2);
        // An ended room finishes itself instead of playing.
        await(room::isFinishing);
        // No stream was ever set on the video view.
        assertEquals(null, room.findViewById(R.id.mVideoView).getContentDescription());
        // Peeking leaves the stop page's intent queued for the next test to open.
        Intent stop = shadowOf(room).peekNextStartedActivity();
        assertEquals(HnAudiStopLiveActivity.class.getName(), stop.getComponent().getClassName());
    }

    @Test
    public void stopPageShowsTheAnchorAndGoesHome() throws Exception {
        HnAudienceActivity room = enterRoom(2);
        await(room::isFinishing);
        // The stop page opens from the intent the ended room started.
        HnAudiStopLiveActivity stop = app.next(room);
        assertEquals("茶香坊主", ((TextView) stop.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("6", ((TextView) stop.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("5", ((TextView) stop.findViewById(R.id.tv_live_level)).getText().toString());
        // The sex icon is checked by the resource it was made from.
        assertEquals(R.mipmap.girl, shadowOf(((ImageView) stop.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        click(stop.findViewById(R.id.tv_go_home));
        assertTrue(stop.isFinishing());
        // Going home finishes the stop page and starts HnMainActivity.
        assertEquals(HnMainActivity.class.getName(), shadowOf(stop).getNextStartedActivity().getComponent().getClassName());
    }
}
