/*
 * Exercises account controls end to end: forgotten-password reset, avatar upload, the reminder
 * switch with the black list, and the update check. Each test goes through the App rule, which
 * starts HnMainActivity for a user, returns each newly started screen through app.next, and
 * exposes the server's JSON data that tests both read and edit. meTab and settings wait for user
 * 1001's nickname before clicking, so later steps act on a loaded page. Direct edits and
 * multi-step reads of server data hold that data object's monitor, so the reads see one consistent
 * state.
 */
package com.selvitec.live.activity;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.bindPhone.HnForgetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.MessageRoutes;

/**
 * The account controls bound to a click: login's 忘记密码, edit profile's avatar, the
 * settings' on/off rows, black list and 检查更新, from HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountControlsTest {

    /**
     * A JUnit rule on an instance field, so every test method gets a new App with its own server
     * data and preferences.
     */
    @Rule
    public App app = new App();

    /**
     * Set by meTab; the avatar test calls app.next(main) on it, so meTab must have run first.
     */
    private HnMainActivity main;

    /** The Me tab of user 1001, loaded. */
    private View meTab() throws Exception {
        main = app.start("1001");
        View mine = app.tab(main, R.id.ib_mine, "mine").getView();
        // The nickname appears only once the profile has come back, so clicks made after this hit
        // a filled-in Me tab.
        await(() -> "街角小店".equals(((TextView) mine.findViewById(R.id.mTvName)).getText().toString()));
        return mine;
    }

    /**
     * Taps the Me tab's gear and returns the screen that main started in response.
     */
    private HnSettingActivity settings() throws Exception {
        click(meTab().findViewById(R.id.mIvSetting));
        return app.next(main);
    }

    private JsonObject user1001() {
        // Assumes user 1001 is the first entry of the server's users array.
        return app.server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Does not wait for the outcome; callers await a toast or the login screen finishing.
     */
    private static void login(HnLoginActivity login, String phone, String pwd) {
        login.mEtPhone.setText(phone);
        login.mEtPwd.setText(pwd);
        click(login.mTvLogin);
    }

    @Test
    public void forgottenPasswordIsResetByThePhoneCodeAndThenLogsIn() throws Exception {
        HnSettingActivity settings = settings();
        // Logging out goes through a confirmation dialog whose right button confirms, and it
        // leaves the login screen as the next activity of settings.
        click(settings.userExitTv);
        click(ShadowDialog.getLatestDialog().findViewById(com.hn.library.R.id.hn_comm_dialog_right));
        HnLoginActivity login = app.next(settings);
        click(login.tvForPwd);
        HnForgetPwdActivity reset = app.next(login);

        ((EditText) reset.findViewById(R.id.mEtPhone)).setText("13800000001");
        click(reset.findViewById(R.id.mBtnSendCode));
        // A live reference into the server data, so the await sees the code once the server
        // records it; a size of exactly 1 relies on no earlier texts in this test.
        JsonArray sms = app.server.data().getAsJsonObject("account").getAsJsonArray("sms");
        await(() -> sms.size() == 1);
        ((EditText) reset.findViewById(R.id.mEtCode)).setText(sms.get(0).getAsJsonObject().get("code").getAsString());
        ((EditText) reset.findViewById(R.id.mEtPwd)).setText("newpwd1");
        click(reset.findViewById(R.id.mTvCommit));
        await(reset::isFinishing);

        // The old password 123456 must now be refused, which shows the reset took effect.
        login(login, "13800000001", "123456");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "13800000001", "newpwd1");
        await(login::isFinishing);
        assertEquals("stub-token-1001", HnPrefUtils.getString("TOKEN", ""));
    }

    @Test
    public void pickedPictureIsUploadedAndShowsOnTheMeTab() throws Exception {
        click(meTab().findViewById(R.id.mRlHead));
        // Tapping the Me tab's head swaps an older Me page into content_layout; that page's own
        // head row opens the profile editor.
        View older = main.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView();
        click(older.findViewById(R.id.mRlHead));
        HnEditInfoActivity edit = app.next(main);
        await(() -> "街角小店".equals(edit.tvNick.getText().toString()));

        click(edit.rlHeader);
        // The avatar row asks for a picture with ACTION_GET_CONTENT for a result; the test answers
        // with a file Uri instead of a real picker.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("pick", ".png");
        // Arbitrary bytes, compared byte for byte with what the server stored.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, '\r', '\n'};
        Files.write(picture.toPath(), bytes);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar path differs from its seeded value only once the upload has been saved.
        await(() -> !"/upload/avatar/1001.png".equals(user1001().get("user_avatar").getAsString()));
        String avatar = user1001().get("user_avatar").getAsString();
        assertArrayEquals(bytes, app.server.file(avatar));

        // meTab calls app.start again, so the avatar is read from a newly started Me tab.
        ImageView shownAvatar = meTab().findViewById(R.id.mIvIco);
        await(() -> Uri.parse(avatar).equals(shown(shownAvatar)));
    }

    /** What Glide was last asked to show in the view. */
    static Object shown(ImageView view) {
        try {
            // Reads GenericRequest's private model field, the source Glide was given for the
            // request kept in the view's tag.
            Field model = GenericRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            // Returns null while no request is attached, so an await keeps polling instead of
            // failing.
            return view.getTag() instanceof GenericRequest ? model.get(view.getTag()) : null;
        } catch (ReflectiveOperationException e) {
            // Turns a missing field into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void reminderSwitchedOffQueuesNoLiveNoticeAndBlockedUserIsRemoved() throws Exception {
        HnSettingActivity settings = settings();
        await(() -> "已开启".equals(settings.tvHint.getText().toString()));
        // The reminder starts on, and one tap switches it off.
        click(settings.rlTixing);
        await(() -> "已关闭".equals(settings.tvHint.getText().toString()));
        synchronized (app.server.data()) {
            // Announces that user 2002 is live, then checks the queues before anything else can
            // change the data: 1001, with reminders off, gets nothing, while 1002 gets a
            // refresh_live_status notice.
            MessageRoutes.storeLive(app.server, "2002", true);
            JsonObject pending = app.server.data().getAsJsonObject("messages").getAsJsonObject("pending");
            // Passes whether 1001 has no queue at all or an empty one.
            assertFalse(pending.has("1001") && pending.getAsJsonArray("1001").size() > 0);
            assertEquals("refresh_live_status", pending.getAsJsonArray("1002").get(0).getAsJsonObject().get("type").getAsString());
        }

        click(settings.mRlBlack);
        HnBlackListActivity black = app.next(settings);
        await(() -> black.loading.getStatus() == HnLoadingLayout.Success);
        RecyclerView list = black.mRecyclerview;
        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("买家小王", ((TextView) list.getChildAt(0).findViewById(R.id.tvFansName)).getText().toString());
        // A row tap asks for confirmation, and the dialog's right button removes the user from the
        // block list.
        click(list.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(com.hn.library.R.id.hn_comm_dialog_right));
        await(() -> black.loading.getStatus() == HnLoadingLayout.Empty);
        // The removal must reach the server's blocks list, not only the emptied screen.
        assertTrue(user1001().getAsJsonArray("blocks").size() == 0);
    }

    @Test
    public void newerVersionShowsTheBadgeAndOpensItsDownloadElseSaysUpToDate() throws Exception {
        HnSettingActivity settings = settings();
        // The badge shows because the server's version is newer than the app's.
        await(() -> settings.mIvUpData.getVisibility() == View.VISIBLE);
        click(settings.findViewById(R.id.mRlUpData));
        Intent web = app.started();
        assertEquals(HnWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://download.example/app/1.1.0.apk", web.getStringExtra("url"));

        synchronized (app.server.data()) {
            // the app is 1.0: equal by number, though longer and greater as a string
            app.server.data().getAsJsonObject("mine").getAsJsonObject("version").addProperty("version_name", "1.0.0");
        }
        // The second check, against an equal version, must only toast that the app is up to date,
        // hide the badge and start no screen.
        click(settings.findViewById(R.id.mRlUpData));
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, settings.mIvUpData.getVisibility());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
