package com.selvitec.live.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * My account (G1): the signed-in user's coins and balance from the stand-in, and its way to recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class HnMyAccountActivityTest {

    private StubServer server;
    private ActivityController<HnMyAccountActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsCoinsAndBalanceAndOpensRecharge() throws Exception {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        controller = Robolectric.buildActivity(HnMyAccountActivity.class).setup();
        HnMyAccountActivity account = controller.get();
        for (int i = 0; i < 1500 && account.mTvCion.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("500.00", account.mTvCion.getText().toString());
        assertEquals("86.50", account.mTvBalance.getText().toString());

        account.findViewById(R.id.mTvToRecharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.selvitec.live.activity.account.HnRechargeAct",
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.mIvBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
    }
}
