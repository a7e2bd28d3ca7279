/*
 * Exercises the Me tab fragment and the screens its entries open under Robolectric. mine() signs a
 * user in with the App rule, switches the main screen to the "mine" tab and waits for the profile
 * name, so later checks run against loaded data. open() then taps an entry and takes the activity
 * that tap started. Results are read from the fragment's views, Robolectric's latest toast, the
 * rule's server data, or the intent recorded by app.started(). Screens.backTo returns to an
 * earlier screen so that what it shows after coming back can be checked.
 */
package com.selvitec.live.fragment;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.Screens;
import com.selvitec.live.activity.CollectionAct;
import com.selvitec.live.activity.HnAnchorAboutAct;
import com.selvitec.live.activity.HnAuthStateActivity;
import com.selvitec.live.activity.HnAuthenticationActivity;
import com.selvitec.live.activity.HnMyFollowActivity;
import com.selvitec.live.activity.HnPlayBackVideoActivity;
import com.selvitec.live.activity.HnSearchAdminActivity;
import com.selvitec.live.activity.yc.HnShopListActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab, the daily sign-in and the screens its entries open, from HnMainActivity
 * through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public App app = new App();

    /**
     * Set by mine() and read by open(), so open() only works after mine() has run in the same
     * test.
     */
    private HnMainActivity main;

    /** The Me tab of the signed-in user, once the profile has loaded. */
    private HnUserFragment mine(String userId, String name) throws Exception {
        main = app.start(userId);
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        await(() -> name.equals(mine.mTvName.getText().toString()));
        return mine;
    }

    /** Taps an entry and opens the screen it started. */
    private <T extends Activity> T open(View entry) throws Exception {
        click(entry);
        return app.next(main);
    }

    /**
     * A view that is not visible reads as "", so a hidden count badge compares equal to "" rather
     * than to its stale text; the evaluate-count check relies on this.
     */
    private static String text(View view) {
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void meTabShowsTheSignedInUserAndOrderCounts() throws Exception {
        HnUserFragment mine = mine("1001", "街角小店");
        // Waits until the order counts, the certification label and the sign-in badge have all
        // rendered before reading any of them.
        await(() -> mine.mTvWaitPayNum.getVisibility() == View.VISIBLE
                && "已认证".equals(mine.mTvAuth.getText().toString()) && mine.mIvSign.getVisibility() == View.VISIBLE);

        assertEquals("U号：1001", mine.tvUid.getText().toString());
        assertEquals("12", mine.mTvCare.getText().toString());
        assertEquals("34", mine.mTvFans.getText().toString());
        assertEquals("2", text(mine.mTvWaitPayNum));
        assertEquals("1", text(mine.mTvWaitDeliverNum));
        assertEquals("3", text(mine.mTvWaitGetNum));
        assertEquals("", text(mine.mTvEvaluateNum));
        assertEquals("1", text(mine.mTvRefundNum));
        // Both entries show for this certified user; for the refused user in the next test the
        // seller-order entry is GONE.
        assertEquals(View.VISIBLE, mine.mLLSellerOrder.getVisibility());
        assertEquals(View.VISIBLE, mine.mLLAnchorAbout.getVisibility());
    }

    @Test
    public void refusedCertificationIsSentAgainForReview() throws Exception {
        HnUserFragment mine = mine("1002", "买家小王");
        await(() -> "认证失败".equals(mine.mTvAuth.getText().toString()));
        assertEquals(View.GONE, mine.mLLSellerOrder.getVisibility());

        // For a refused user the certification entry opens the state screen, with its re-certify
        // button, and not the form; a certified user's tap opens HnAuthenticationActivity
        // directly.
        HnAuthStateActivity state = open(mine.mLLAuthentication);
        await(() -> "认证失败".equals(text(state.findViewById(R.id.mTvState))));
        assertEquals(View.VISIBLE, state.findViewById(R.id.mIvState2).getVisibility());
        click(state.findViewById(R.id.tv_reauth));
        HnAuthenticationActivity auth = app.next(state);

        ((EditText) auth.findViewById(R.id.mEtName)).setText("王小二");
        ((EditText) auth.findViewById(R.id.mEtIdCard)).setText("33010619900101");
        click(auth.findViewById(R.id.mTvSubmit));
        await(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) auth.findViewById(R.id.mEtIdCard)).setText("33010619900101123X");
        click(auth.findViewById(R.id.mTvSubmit));
        await(auth::isFinishing);
        // Index 1 of the certification array is this user's row. Status "C" is what the Me tab
        // then shows as 审核中 once the main screen is back in front.
        assertEquals("C", app.server.data().getAsJsonObject("mine").getAsJsonArray("certification").get(1)
                .getAsJsonObject().get("user_certification_status").getAsString());
        Screens.backTo(main);
        await(() -> "审核中".equals(mine.mTvAuth.getText().toString()));
    }

    @Test
    public void certifiedUserSeesThePassedState() throws Exception {
        HnUserFragment mine = mine("1001", "街角小店");
        await(() -> "已认证".equals(mine.mTvAuth.getText().toString()));
        HnAuthenticationActivity auth = open(mine.mLLAuthentication);
        assertEquals("已认证", text(auth.findViewById(R.id.mTvState)));
        // For a certified user the form screen shows 已认证 and hides the entry form.
        assertEquals(View.GONE, auth.findViewById(R.id.mLlForm).getVisibility());
    }

    @Test
    public void signingInMarksTodayOnceAndRefusesASecond() throws Exception {
        HnUserFragment mine = mine("1001", "街角小店");
        await(() -> mine.mIvSign.getVisibility() == View.VISIBLE);

        // The sign-in button is looked up on the main activity, not on the fragment view; the
        // first tap of the day succeeds.
        click(main.findViewById(R.id.mTvSign));
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Back on the screen, the Me tab asks again and its sign-in badge is gone.
        Screens.backTo(main);
        await(() -> mine.mIvSign.getVisibility() == View.GONE);

        // A second tap on the same day is refused with a toast.
        click(main.findViewById(R.id.mTvSign));
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followListsTheUsersTheUserFollows() throws Exception {
        HnMyFollowActivity follow = open(mine("1001", "街角小店").getView().findViewById(R.id.mLFouces));
        RecyclerView list = follow.findViewById(R.id.recyclerview);
        await(() -> count(list) == 1);
        // The follow screen sets its title to 我的关注.
        assertEquals("我的关注", follow.getTitle().toString());
        assertEquals("买家小王", text(row(list, 0).findViewById(R.id.tvFansName)));
    }

    @Test
    public void collectionShowsTheCollectedGoods() throws Exception {
        CollectionAct collection = open(mine("1001", "街角小店").mLLCollect);
        // The collection screen's list lives in its first fragment, not in the activity layout.
        RecyclerView goods = collection.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        // The header and the user's four collected goods.
        await(() -> count(goods) == 5);
    }

    @Test
    public void sellerOrdersListTheUsersStores() throws Exception {
        HnShopListActivity shops = open(mine("1001", "街角小店").mLLSellerOrder);
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        await(() -> count(list) == 1);
        assertEquals("街角小店", text(row(list, 0).findViewById(R.id.tvListName)));
    }

    @Test
    public void anchorCentrePlaysItsReplays() throws Exception {
        HnAnchorAboutAct anchor = open(mine("1001", "街角小店").mLLAnchorAbout);
        RecyclerView backs = anchor.findViewById(R.id.mRvBack);
        await(() -> count(backs) == 2);
        click(row(backs, 1));
        // The facade goes through ARouter, which hands the start to the main thread.
        Intent started = app.started();
        assertEquals(HnPlayBackVideoActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 is the second replay, so the started intent carries the URL ending in b2.
        assertEquals("http://video.example/back/b2.m3u8", started.getStringExtra("playback_url"));
    }

    @Test
    public void searchedUserBecomesARoomAdmin() throws Exception {
        HnAnchorAboutAct anchor = open(mine("1001", "街角小店").mLLAnchorAbout);
        click(anchor.findViewById(R.id.mTvAddAdmin));
        HnSearchAdminActivity search = app.next(anchor);
        EditText box = search.findViewById(R.id.mEtSearch);
        RecyclerView users = search.findViewById(R.id.mRecycler);

        // Searching "街角" finds the signed-in user himself, and choosing him is refused with a
        // toast.
        box.setText("街角");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(users) == 1);
        click(row(users, 0));
        await(() -> "不能设置自己为管理员".equals(ShadowToast.getTextOfLatestToast()));

        // A second search replaces the results. Choosing 买家小王 finishes the search screen and
        // stores exactly one anchor and admin pair.
        box.setText("小王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> "买家小王".equals(text(row(users, 0).findViewById(R.id.tvFansName))));
        click(row(users, 0));
        await(search::isFinishing);
        assertEquals("[{\"anchor_id\":\"1001\",\"user_id\":\"1002\"}]",
                app.server.data().getAsJsonObject("live").getAsJsonArray("admins").toString());

        // Back on the anchor centre, the admin list shows the newly added admin.
        Screens.backTo(anchor);
        RecyclerView admins = anchor.findViewById(R.id.mRvAdmin);
        await(() -> count(admins) == 1);
        assertEquals("买家小王", text(row(admins, 0).findViewById(R.id.tvFansName)));
    }

    @Test
    public void ordersWithoutAStoreProfileStillShowTheirCounts() throws Exception {
        // Overrides the order-profile route for this test with an empty store object, so the check
        // is that the unpaid count still renders when the store fields are missing.
        app.server.route("/shop/storeorder/orderProfile", (p, s) -> JsonParser.parseString("{\"order\": {\"non_payment\": 2}, \"store\": {}}"));
        HnUserFragment mine = mine("1002", "买家小王");
        await(() -> "2".equals(text(mine.mTvWaitPayNum)));
    }
}
