package com.selvitec.live.activity.account;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.R;
import com.selvitec.live.activity.withdraw.HnWithDrawWriteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * My account (G1): the signed-in user's coins and balance from the stand-in, its way to recharge,
 * and withdrawing from the balance (G5).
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

    private HnMyAccountActivity account() throws InterruptedException {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        controller = Robolectric.buildActivity(HnMyAccountActivity.class).setup();
        HnMyAccountActivity account = controller.get();
        await(() -> account.mTvCion.getText().length() > 0);
        return account;
    }

    @Test
    public void showsCoinsAndBalanceAndOpensRecharge() throws Exception {
        HnMyAccountActivity account = account();
        assertEquals("500.00", account.mTvCion.getText().toString());
        assertEquals("86.50", account.mTvBalance.getText().toString());

        click(account.findViewById(R.id.mTvToRecharge));
        assertEquals(HnRechargeAct.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(account.findViewById(R.id.mIvBack));
        assertTrue(account.isFinishing());
    }

    @Test
    public void withdrawingTakesNoMoreThanTheBalance() throws Exception {
        HnMyAccountActivity account = account();
        click(account.findViewById(R.id.mTvWithdraw));
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(HnWithDrawWriteActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HnWithDrawWriteActivity> form = Robolectric.buildActivity(HnWithDrawWriteActivity.class, intent).setup();
        HnWithDrawWriteActivity withdraw = form.get();
        TextView balance = withdraw.findViewById(R.id.mTvMoney);
        EditText money = withdraw.findViewById(R.id.mEtMoney);
        await(() -> "86.50".equals(balance.getText().toString()));

        ((EditText) withdraw.findViewById(R.id.mEtZfb)).setText("13800000001");
        money.setText("100");
        click(withdraw.findViewById(R.id.mTvNext));
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        click(withdraw.findViewById(R.id.mTvAllDraw));
        assertEquals("86.50", money.getText().toString());
        click(withdraw.findViewById(R.id.mTvNext));
        await(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(withdraw.isFinishing());
        assertEquals("0.00", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("user_balance").getAsString());
        form.pause().stop().destroy();
    }
}
