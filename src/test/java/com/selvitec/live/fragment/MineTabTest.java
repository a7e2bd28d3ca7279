package com.selvitec.live.fragment;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnAuthStateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The Me tab (F1) and the daily sign-in (F2), from HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    private ActivityController<HnMainActivity> main(String token) {
        HnPrefUtils.setString("TOKEN", token);
        ActivityController<HnMainActivity> controller = Robolectric.buildActivity(HnMainActivity.class).setup();
        controllers.add(controller);
        return controller;
    }

    private static HnUserFragment mine(HnMainActivity main) {
        click(main.findViewById(R.id.ib_mine));
        return (HnUserFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
    }

    private static String text(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void meTabShowsTheSignedInUserAndOrderCounts() throws Exception {
        HnUserFragment mine = mine(main("stub-token-1001").get());
        await(() -> "街角小店".equals(mine.mTvName.getText().toString()) && mine.mTvWaitPayNum.getVisibility() == View.VISIBLE
                && "已认证".equals(mine.mTvAuth.getText().toString()) && mine.mIvSign.getVisibility() == View.VISIBLE);

        assertEquals("U号：1001", mine.tvUid.getText().toString());
        assertEquals("12", mine.mTvCare.getText().toString());
        assertEquals("34", mine.mTvFans.getText().toString());
        assertEquals("2", text(mine.mTvWaitPayNum));
        assertEquals("1", text(mine.mTvWaitDeliverNum));
        assertEquals("3", text(mine.mTvWaitGetNum));
        assertEquals("", text(mine.mTvEvaluateNum));
        assertEquals("1", text(mine.mTvRefundNum));
        assertEquals(View.VISIBLE, mine.mLLSellerOrder.getVisibility());
        assertEquals(View.VISIBLE, mine.mLLAnchorAbout.getVisibility());
    }

    @Test
    public void refusedCertificationOpensTheStatePage() throws Exception {
        HnMainActivity main = main("stub-token-1002").get();
        HnUserFragment mine = mine(main);
        await(() -> "买家小王".equals(mine.mTvName.getText().toString()) && "认证失败".equals(mine.mTvAuth.getText().toString()));
        assertEquals(View.GONE, mine.mLLSellerOrder.getVisibility());

        click(mine.mLLAuthentication);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HnAuthStateActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HnAuthStateActivity> controller = Robolectric.buildActivity(HnAuthStateActivity.class, intent).setup();
        controllers.add(controller);
        HnAuthStateActivity state = controller.get();
        await(() -> "认证失败".equals(((TextView) state.findViewById(R.id.mTvState)).getText().toString()));
        assertEquals(View.VISIBLE, state.findViewById(R.id.mIvState2).getVisibility());
        assertEquals(View.VISIBLE, state.findViewById(R.id.tv_reauth).getVisibility());
    }

    @Test
    public void signingInMarksTodayOnceAndRefusesASecond() throws Exception {
        ActivityController<HnMainActivity> controller = main("stub-token-1001");
        HnMainActivity main = controller.get();
        HnUserFragment mine = mine(main);
        await(() -> mine.mIvSign.getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.mTvSign));
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Back on the screen, the Me tab asks again and its sign-in badge is gone.
        controller.pause().resume();
        await(() -> mine.mIvSign.getVisibility() == View.GONE);

        click(main.findViewById(R.id.mTvSign));
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
