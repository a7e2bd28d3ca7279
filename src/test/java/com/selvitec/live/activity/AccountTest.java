/*
 * Covers the account screens reached from the Me tab: logout and login, password change, fans,
 * nickname editing, invitations, registration, and changing the bound phone. Navigation helpers
 * chain into each other: meTab starts the main screen for user 1001, tapMe waits for the nickname
 * and taps an entry, fromMe and fromOlderMe return the screen that entry opens, and logout goes
 * from settings to login. Every call to meTab starts the main screen again, so a later Me page
 * reloads what the server now holds. The sms log in the server data lets tests read verification
 * codes that smsCode looks up by phone.
 */
package com.selvitec.live.activity;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.account.HnConsumeHisAct;
import com.selvitec.live.activity.bindPhone.HnForgetPwdActivity;
import com.selvitec.live.activity.bindPhone.HnChangeBindPhoneActivity;
import com.selvitec.live.activity.bindPhone.HnHaveBindPhoneActivity;
import com.selvitec.live.activity.bindPhone.HnVerifyPhoneActivity;
import com.selvitec.live.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account screens (login, settings, change password, registration, invitations), from
 * the Me page through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A rule on an instance field, so each test starts with its own App and server data.
     */
    @Rule
    public App app = new App();

    /**
     * Reassigned on every meTab call; fromMe and fromOlderMe take the next screen from whichever
     * main was started last.
     */
    private HnMainActivity main;

    /** The Me tab of the main screen, with user 1001 signed in. */
    private View meTab() throws Exception {
        main = app.start("1001");
        // Returns the view before any data has arrived; tapMe does the waiting.
        return app.tab(main, R.id.ib_mine, "mine").getView();
    }

    /** The Me page of user 1001, loaded, then the screen one of its entries opens. */
    private <T extends Activity> T fromMe(int entry) throws Exception {
        tapMe(entry);
        return app.next(main);
    }

    private void tapMe(int entry) throws Exception {
        View mine = meTab();
        // Waiting for user 1001's nickname ensures the profile has loaded before the entry is
        // tapped.
        await(() -> "街角小店".equals(((TextView) mine.findViewById(R.id.mTvName)).getText().toString()));
        click(mine.findViewById(entry));
    }

    /** The older Me page, opened by the Me tab's head, then the screen one of its entries opens. */
    private <T extends Activity> T fromOlderMe(int entry) throws Exception {
        // Tapping the Me tab's head replaces the content with the older Me page, whose entries are
        // then looked up in content_layout.
        tapMe(R.id.mRlHead);
        View older = main.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView();
        click(older.findViewById(entry));
        return app.next(main);
    }

    private HnSettingActivity settings() throws Exception {
        return fromMe(R.id.mIvSetting);
    }

    private HnLoginActivity logout(HnSettingActivity settings) throws Exception {
        click(settings.userExitTv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(com.hn.library.R.id.hn_comm_dialog_right));
        // Settings finishes as soon as the logout is confirmed, and the login screen is the
        // activity it started.
        assertTrue(settings.isFinishing());
        return app.next(settings);
    }

    /**
     * Sends the login without waiting; callers await either the error toast or the screen
     * finishing.
     */
    private static void login(HnLoginActivity login, String phone, String pwd) {
        login.mEtPhone.setText(phone);
        login.mEtPwd.setText(pwd);
        click(login.mTvLogin);
    }

    @Test
    public void logoutForgetsTheUserAndLoginTakesOnlyTheRightPassword() throws Exception {
        HnSettingActivity settings = settings();
        // Settings shows the bound phone of user 1001.
        assertEquals("13800000001", settings.mTvBind.getText().toString());

        HnLoginActivity login = logout(settings);
        // Logout clears the stored token and the cached user, so the user bean's id is null.
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        assertNull(HnBaseApplication.getmUserBean().getUser_id());

        login(login, "13800000001", "000000");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must not store a token.
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));

        login(login, "13800000001", "123456");
        await(login::isFinishing);
        assertEquals("stub-token-1001", HnPrefUtils.getString("TOKEN", ""));
        // A successful login restores the token and reloads the cached user's nickname.
        assertEquals("街角小店", HnBaseApplication.getmUserBean().getUser_nickname());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        HnSettingActivity settings = settings();
        click(settings.rlPwd);
        HnChangePwdActivity change = app.next(settings);

        // A wrong old password is refused with a toast even though the new passwords match.
        change.etOldPwd.setText("111111");
        change.etNewPwd.setText("abc123");
        change.etNewPwdAgain.setText("abc123");
        click(change.tvCommit);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password changes; the matching new pair typed above is submitted again.
        change.etOldPwd.setText("123456");
        click(change.tvCommit);
        await(change::isFinishing);

        // Settings stayed open under the password screen, so logout can reuse it.
        HnLoginActivity login = logout(settings);
        login(login, "13800000001", "123456");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "13800000001", "abc123");
        await(login::isFinishing);
        assertEquals("stub-token-1001", HnPrefUtils.getString("TOKEN", ""));
    }

    @Test
    public void fansListsTheUsersWhoFollow() throws Exception {
        HnMyFansActivity fans = fromMe(R.id.mLlFans);
        await(() -> fans.loading.getStatus() == HnLoadingLayout.Success);
        // Measuring and laying out the list lets it create its rows so that child 0 exists.
        fans.mRecyclerview.measure(0, 0);
        fans.mRecyclerview.layout(0, 0, 480, 800);
        assertEquals(1, fans.mRecyclerview.getAdapter().getItemCount());
        assertEquals("买家小王", ((TextView) fans.mRecyclerview.getChildAt(0).findViewById(R.id.tvFansName)).getText().toString());
    }

    @Test
    public void editedNicknameShowsOnTheMePage() throws Exception {
        HnEditInfoActivity edit = fromOlderMe(R.id.mRlHead);
        await(() -> "街角小店".equals(edit.tvNick.getText().toString()));

        click(edit.findViewById(R.id.mRlNick));
        // The nickname editor is an AlertDialog whose custom view is the text field, and its
        // positive button saves.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新店名");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> "新店名".equals(edit.tvNick.getText().toString()));

        // Starts the main screen again, so the Me tab shows the nickname the server now holds.
        View mine = meTab();
        await(() -> "新店名".equals(((TextView) mine.findViewById(R.id.mTvName)).getText().toString()));
    }

    @Test
    public void inviteShowsTheCodeAndThePeopleItBrought() throws Exception {
        HnInviteFriendActivity invite = fromOlderMe(R.id.mRlInVite);
        await(() -> "YQ1001".equals(invite.mTvCode.getText().toString()));
        // One invited person and 10 coins earned from that invitation.
        assertEquals("1", invite.mTvPeople.getText().toString());
        assertEquals("10", invite.mTvCion.getText().toString());

        // The copy button puts the invite code on the clipboard.
        click(invite.findViewById(R.id.mTvCopy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite.findViewById(R.id.mLlPeople));
        HnInvitedPeopleActivity people = app.next(invite);
        // count, row and text are Screens helpers that read the list as shown.
        await(() -> count(people.mRecyclerview) == 1);
        assertEquals("买家小王", text(row(people.mRecyclerview, 0), R.id.tvFansName));
    }

    @Test
    public void registrationWithAnInviteCodeLogsInAndPaysTheInviter() throws Exception {
        HnLoginActivity login = logout(settings());
        // Registration reuses the forgot-password form, reached through the login screen's
        // register link.
        click(login.findViewById(R.id.mTvRegist));
        HnForgetPwdActivity form = app.next(login);
        ((EditText) form.findViewById(R.id.mEtPhone)).setText("13800000002");
        click(form.findViewById(R.id.mBtnSendCode));
        // A number that is already registered is refused before any code is sent.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.mEtPhone)).setText("13900000007");
        click(form.findViewById(R.id.mBtnSendCode));
        // Polls the sms log until the server has recorded a code for the new number.
        await(() -> smsCode("13900000007") != null);
        ((EditText) form.findViewById(R.id.mEtCode)).setText(smsCode("13900000007"));
        ((EditText) form.findViewById(R.id.mEtPwd)).setText("abc123");
        ((EditText) form.findViewById(R.id.mEtInvite)).setText("YQ1001");
        click(form.findViewById(R.id.mTvCommit));
        await(form::isFinishing);
        login(login, "13900000007", "abc123");
        await(login::isFinishing);
        // The new account is the third user, so its token ends in 1003.
        assertEquals("stub-token-1003", HnPrefUtils.getString("TOKEN", ""));

        // fromOlderMe signs user 1001 in again, so the counts below are the inviter's.
        HnInviteFriendActivity invite = fromOlderMe(R.id.mRlInVite);
        await(() -> "2".equals(invite.mTvPeople.getText().toString()));
        click(invite.findViewById(R.id.mLlCoin));
        HnConsumeHisAct coins = app.next(invite);
        RecyclerView bills = coins.findViewById(R.id.recyclerview);
        // Two coin bills, the newest being the reward for the new account ending 0007.
        await(() -> count(bills) == 2);
        assertEquals("邀请用户0007注册", text(row(bills, 0), R.id.tvBillTitle));
        // Reads user 1001's coins straight from the first entry of the server's users array.
        assertEquals("510.00", app.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("user_coin").getAsString());
    }

    /** The code the stand-in sent to the phone, as its text message would carry it. */
    private String smsCode(String phone) {
        // Returns the code of the first record for the phone, or null when there is none yet,
        // which lets awaits poll it.
        for (com.google.gson.JsonElement e : app.server.data().getAsJsonObject("account").getAsJsonArray("sms")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject().get("code").getAsString();
        }
        return null;
    }

    @Test
    public void changedPhoneNeedsBothCodesAndShowsInSettings() throws Exception {
        HnSettingActivity settings = settings();
        // Changing the bound phone takes two steps: a code sent to the current number, then a code
        // sent to the new one.
        click(settings.mRlBind);
        HnHaveBindPhoneActivity have = app.next(settings);
        click(have.findViewById(R.id.mTvChange));
        HnVerifyPhoneActivity verify = app.next(have);

        click(verify.findViewById(R.id.mBtnSendCode));
        await(() -> smsCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.mEtCode)).setText(smsCode("13800000001"));
        click(verify.findViewById(R.id.mTvNext));
        await(verify::isFinishing);
        HnChangeBindPhoneActivity change = app.next(verify);

        ((EditText) change.findViewById(R.id.mEtPhone)).setText("13900000009");
        click(change.findViewById(R.id.mBtnSendCode));
        await(() -> smsCode("13900000009") != null);
        ((EditText) change.findViewById(R.id.mEtCode)).setText("000000".equals(smsCode("13900000009")) ? "111111" : "000000");
        click(change.findViewById(R.id.mTvBind));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) change.findViewById(R.id.mEtCode)).setText(smsCode("13900000009"));
        click(change.findViewById(R.id.mTvBind));
        // The right code binds the new number and closes the screen.
        await(change::isFinishing);

        // Settings must refresh its bound number when the user comes back to it.
        Screens.backTo(settings);
        await(() -> "13900000009".equals(settings.mTvBind.getText().toString()));
    }
}
