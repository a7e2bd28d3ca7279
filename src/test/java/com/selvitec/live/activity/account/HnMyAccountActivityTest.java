/*
 * Tests the money screens of user 1001: the account page with coins and balance, the earnings page
 * with withdrawal and exchange for coins, and the bill lists. account reaches its screen through
 * the older Me page, while earnings captures the intent the Me tab starts and launches it with
 * app.launch. bills reads any bill list once it has loaded, either from the fragment in fl_bill or
 * from a ViewPager page named by page. Withdrawal and exchange are checked against the screen and
 * against the balance in the server data.
 */
package com.selvitec.live.activity.account;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.withdraw.HnWithDrawWriteActivity;
import com.selvitec.live.fragment.HnUserFragment;
import com.selvitec.live.model.HnBillModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My account: the signed-in user's coins and balance, its way to recharge; the earnings page
 * with withdrawing and exchanging for coins; the bills.
 */
@RunWith(RobolectricTestRunner.class)
public class HnMyAccountActivityTest {

    /**
     * A rule on an instance field, so each test starts from the same seeded balances.
     */
    @Rule
    public App app = new App();

    /** My account, which the older Me page (opened by the Me tab's head) opens. */
    private HnMyAccountActivity account() throws Exception {
        HnMainActivity main = app.start("1001");
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        click(mine.getView().findViewById(R.id.mRlHead));
        // The account entry is on the older Me page, which replaces the content after the Me tab's
        // head is tapped.
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView().findViewById(R.id.rl_my_account));
        HnMyAccountActivity account = app.next(main);
        // Coins show only once the account has loaded.
        await(() -> account.mTvCion.getText().length() > 0);
        return account;
    }

    /** The earnings page, which the Me tab's 收益 opens by its route. */
    private HnUserBillEarningActivity earnings() throws Exception {
        HnMainActivity main = app.start("1001");
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        click(mine.getView().findViewById(R.id.mLLEarnings));
        // The earnings entry starts its screen by intent, which is checked here and then launched
        // explicitly.
        Intent intent = app.started();
        assertEquals(HnUserBillEarningActivity.class.getName(), intent.getComponent().getClassName());
        HnUserBillEarningActivity earnings = app.launch(HnUserBillEarningActivity.class, intent);
        // 86.50 is user 1001's starting balance, so the earnings page has loaded.
        await(() -> "86.50".equals(earnings.mTvGetMoney.getText().toString()));
        return earnings;
    }

    /** The bills a bill page shows once loaded, as "title amount;" each. */
    private static String bills(FragmentActivity screen, String tag) throws InterruptedException {
        // A null tag means the single bill fragment in fl_bill; otherwise the page is looked up by
        // its tag.
        View page = tag == null ? screen.getSupportFragmentManager().findFragmentById(R.id.fl_bill).getView()
                : screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        HnLoadingLayout loading = page.findViewById(R.id.loading);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Waits until the list has rows or the loading layout reports Empty, so an empty page
        // returns "" instead of hanging.
        await(() -> list.getAdapter().getItemCount() > 0 || loading.getStatus() == HnLoadingLayout.Empty);
        StringBuilder shown = new StringBuilder();
        // Reads the adapter's data rather than the views, so rows that are not laid out are still
        // counted.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.append(((HnBillModel.DBean.ItemsBean) o).getTitle()).append(' ').append(((HnBillModel.DBean.ItemsBean) o).getAmount()).append(';');
        }
        return shown.toString();
    }

    private static String page(int position) {
        // The tag FragmentPagerAdapter gives its pages: the pager's view id and the page position.
        return "android:switcher:" + R.id.vp_bill + ":" + position;
    }

    @Test
    public void showsCoinsAndBalanceAndOpensRechargeAndExpenses() throws Exception {
        HnMyAccountActivity account = account();
        assertEquals("500.00", account.mTvCion.getText().toString());
        assertEquals("86.50", account.mTvBalance.getText().toString());

        click(account.findViewById(R.id.mTvToRecharge));
        // Recharge is only checked to start HnRechargeAct.
        assertEquals(HnRechargeAct.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(account.findViewById(R.id.mTvExpense));
        HnUserBillExpenseActivity expense = app.next(account);
        // Page 0 lists the recharge and page 1 the payment.
        assertEquals("充值¥30.00 +300;", bills(expense, page(0)));
        assertEquals("付款给买家小王 -20;", bills(expense, page(1)));
        click(account.findViewById(R.id.mIvBack));
        assertTrue(account.isFinishing());
    }

    @Test
    public void withdrawingTakesNoMoreThanTheBalance() throws Exception {
        HnUserBillEarningActivity earnings = earnings();
        click(earnings.mTvWithdraw);
        HnWithDrawWriteActivity withdraw = app.next(earnings);
        TextView balance = withdraw.findViewById(R.id.mTvMoney);
        EditText money = withdraw.findViewById(R.id.mEtMoney);
        await(() -> "86.50".equals(balance.getText().toString()));

        ((EditText) withdraw.findViewById(R.id.mEtZfb)).setText("13800000001");
        money.setText("100");
        click(withdraw.findViewById(R.id.mTvNext));
        // 100 is more than the 86.50 balance, so the request is refused.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The withdraw-all button fills in the whole balance.
        click(withdraw.findViewById(R.id.mTvAllDraw));
        assertEquals("86.50", money.getText().toString());
        click(withdraw.findViewById(R.id.mTvNext));
        await(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(withdraw.isFinishing());
        // Withdrawing everything leaves user 1001's balance at 0.00 on the server.
        assertEquals("0.00", app.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("user_balance").getAsString());
        click(earnings.mTvDetails);
        HnConsumeHisAct details = app.next(earnings);
        // The newest bill is the withdrawal to the account typed above.
        assertTrue(bills(details, null).startsWith("提现至13800000001 -86.50;"));
    }

    @Test
    public void exchangingTurnsEarningsIntoCoinsAndIsBilled() throws Exception {
        HnUserBillEarningActivity earnings = earnings();
        click(earnings.mTvExchange);
        HnExchangeCoinAct exchange = app.next(earnings);
        await(() -> "500.00".equals(exchange.mTvCoin.getText().toString()) && exchange.mRecycler.getAdapter().getItemCount() == 3);
        View submit = exchange.findViewById(R.id.mTvSubmit);
        click(submit);
        // Submitting with no amount is refused.
        await(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        exchange.mEdInput.setText("900");
        // 900 coins would need 90.00 of earnings, at 10 coins to 1.00, more than the 86.50 held.
        assertEquals("需消耗收益：90.00", exchange.mTvNeedDot.getText().toString());
        click(submit);
        await(() -> "收益不足".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing the second option gives 300 coins for 30.00: coins go from 500.00 to 800.00 and
        // the balance from 86.50 to 56.50.
        click(exchange.mRecycler.getLayoutManager().findViewByPosition(1));
        click(submit);
        await(() -> "800.00".equals(exchange.mTvCoin.getText().toString()));
        assertEquals("56.50", app.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("user_balance").getAsString());
        click(earnings.mTvDetails);
        HnConsumeHisAct details = app.next(earnings);
        assertTrue(bills(details, null).startsWith("兑换300金币 -30.00;"));
    }

    @Test
    public void billPagesListTheRecordedEntries() throws Exception {
        HnUserBillEarningActivity earnings = earnings();
        assertEquals("收到买家小王的付款 +12.50;", bills(earnings, page(0)));
        click(earnings.mBillyTab.getChildAt(1));
        // Tapping the second tab moves the pager to page 1, which has no entries.
        assertEquals(1, earnings.mVpBill.getCurrentItem());
        assertEquals("", bills(earnings, page(1)));

        click(earnings.mTvDetails);
        HnConsumeHisAct details = app.next(earnings);
        // The details list shows every seeded bill, newest first.
        assertEquals("提现至13800000001 -10.00;付款给买家小王 -20;收到买家小王的付款 +12.50;充值¥30.00 +300;邀请买家小王注册 +10;", bills(details, null));
        click(details.mCommTab.getChildAt(1));
        // Its second tab keeps only the withdrawal.
        assertEquals("提现至13800000001 -10.00;", bills(details, null));
    }
}
