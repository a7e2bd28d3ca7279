/*
 * Checks controls whose clicks are wired through view bindings: following from a private chat,
 * sending a picture in a chat, a replay's anchor panel and progress bar, the help entry, and a
 * confirm dialog that survives a rotation. Each test starts HnMainActivity for a user through the
 * App rule, moves screen to screen with app.next, and checks what the screen shows or what the
 * server data now holds. Some checks go beyond the widgets: reflection into the player object or a
 * Glide request, a direct HTTP request to the server, and recreate for a configuration change.
 */
package com.selvitec.live.activity;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.count;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.recreate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.live.shoplib.ui.ShopDetailsAct;
import com.live.shoplib.ui.frag.yc.HnShopInfoFragment;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.yc.HnEventShopActivity;
import com.selvitec.live.activity.yc.HnSearchArticleActivity;
import com.selvitec.live.dialog.yc.HnCommonDialog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Controls the bindings bind a click to: follow from a chat, a chat's picture, a replay's anchor,
 * store and progress bar, a help page, each reached from HnMainActivity through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundClicksTest {

    /**
     * A rule on an instance field, so each test has its own App and server data.
     */
    @Rule
    public App app = new App();

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** User 1002's conversation with 1001, opened from the message centre's letters. */
    private HnPrivateChatActivity chatWith1001(HnMainActivity main) throws Exception {
        // The message icon on the main screen opens the message centre, whose letters list is the
        // fragment tagged msg0.
        click(main.findViewById(R.id.mIvMsg));
        HnMyMessageActivity messages = app.next(main);
        RecyclerView letters = messages.getSupportFragmentManager().findFragmentByTag("msg0").getView().findViewById(R.id.recyclerview);
        // Expects exactly one conversation before opening it.
        await(() -> count(letters) == 1);
        click(row(letters, 0));
        return app.next(messages);
    }

    @Test
    public void followFromTheChatIsCountedOnTheMeTab() throws Exception {
        synchronized (app.server.data()) {
            // Removes 1001 from the follows of the second user, 1002, so the chat offers a follow.
            app.server.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("follows").remove(new JsonPrimitive("1001"));
        }
        HnMainActivity main = app.start("1002");
        HnPrivateChatActivity chat = chatWith1001(main);
        // The follow bar shows only while 1002 does not follow 1001.
        await(() -> chat.mRlFollow.getVisibility() == View.VISIBLE);

        click(chat.ivAddFollow);
        await(() -> chat.mRlFollow.getVisibility() == View.GONE);
        View mine = app.tab(main, R.id.ib_mine, "mine").getView();
        // The Me tab's following count becomes 4 once the follow is saved.
        await(() -> "4".equals(text(mine.findViewById(R.id.mTvCare))));
    }

    @Test
    public void aPictureSentInAChatIsShownOnBothSides() throws Exception {
        HnMainActivity main = app.start("1002");
        HnPrivateChatActivity chat = chatWith1001(main);
        ListView lines = chat.findViewById(R.id.private_chat_listview);
        // The conversation already holds two lines before the picture is sent.
        await(() -> lines.getCount() == 2);

        click(chat.mIvAddImg);
        // The add-picture button asks for content with ACTION_GET_CONTENT; the test returns a file
        // Uri as the picked result.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("pick", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff};
        Files.write(picture.toPath(), bytes);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A third line appears once the picture has been sent.
        await(() -> lines.getCount() == 3);
        JsonArray chats = app.server.data().getAsJsonObject("messages").getAsJsonArray("chats");
        // The letter just sent is the last entry of the chats array.
        JsonObject letter = chats.get(chats.size() - 1).getAsJsonObject();
        assertEquals("1001", letter.get("to").getAsString());
        String path = letter.get("picture").getAsString();
        assertArrayEquals(bytes, app.server.file(path));
        assertEquals("我：[图片]", lines.getItemAtPosition(2));
        // Building the row with a null convertView gives a new ImageView, whose Glide source must
        // be the server address plus the stored path.
        ImageView shown = (ImageView) lines.getAdapter().getView(2, null, lines);
        assertEquals(Uri.parse(app.server.url() + path), AccountControlsTest.shown(shown));
        // user 1001's history of the conversation carries the picture
        try (InputStream in = new URL(app.server.url() + "/msg/privateLetter/history?access_token=stub-token-1001&user_id=1002").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"picture\":\"" + path + "\""));
        }
    }

    /** The first replay of the first store of the first theme on the home page. */
    private HnPlayBackVideoActivity replay() throws Exception {
        HnMainActivity main = app.start("1001");
        RecyclerView themes = main.findViewById(R.id.rlvTheme);
        await(() -> count(themes) > 0);
        click(row(themes, 0));
        HnEventShopActivity shops = app.next(main);
        RecyclerView stores = shops.findViewById(R.id.recyclerview);
        await(() -> count(stores) == 3);
        click(row(stores, 0));
        ShopDetailsAct store = app.next(shops);
        HnShopInfoFragment info = (HnShopInfoFragment) store.getSupportFragmentManager().findFragmentByTag("shop_info");
        // The shop info fragment fills in its bean once the store has loaded, and only then are
        // its replays listed.
        await(() -> info.bean != null);
        RecyclerView backs = info.getView().findViewById(R.id.mBackRecycler);
        await(() -> count(backs) == 2);
        click(row(backs, 0));
        return app.next(store);
    }

    @Test
    public void replayShowsItsAnchorAndOpensItsStore() throws Exception {
        HnPlayBackVideoActivity replay = replay();
        await(() -> replay.mLLStoreMsg.getVisibility() == View.VISIBLE);
        assertEquals("街角小店", text(replay.tvName));
        assertEquals("店铺ID：2001", text(replay.mTvShopId));
        // The follow button is hidden on this replay.
        assertEquals(View.GONE, replay.tvFollow.getVisibility());
        click(replay.mIvShop);
        Intent opened = app.started();
        assertEquals(ShopDetailsAct.class.getName(), opened.getComponent().getClassName());
        // The store icon opens the store details with the anchor's store id.
        assertEquals("2001", opened.getStringExtra("store_id"));
    }

    @Test
    public void replayBarFollowsTheProgressAndADragSeeks() throws Exception {
        HnPlayBackVideoActivity replay = replay();
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, 75);
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, 600);
        ((ITXVodPlayListener) player(replay, "listener")).onPlayEvent(replay.mPlayer, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        assertEquals(600, replay.mSeekBar.getMax());
        assertEquals(75, replay.mSeekBar.getProgress());
        assertEquals("01:15", text(replay.mTvTime));
        assertEquals("10:00", text(replay.mTvTime2));

        // A drag to 300 that reports fromUser true seeks the player to 300 and shows 05:00.
        shadowOf(replay.mSeekBar).getOnSeekBarChangeListener().onProgressChanged(replay.mSeekBar, 300, true);
        assertEquals(300, player(replay, "seeked"));
        assertEquals("05:00", text(replay.mTvTime));
    }

    /** What the replay's player stand-in keeps under name (its listener, its last seek). */
    private static Object player(HnPlayBackVideoActivity replay, String name) throws ReflectiveOperationException {
        // Reads a private field of the TXVodPlayer held by the replay, and throws if no field has
        // that name.
        Field field = TXVodPlayer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(replay.mPlayer);
    }

    @Test
    public void helpOpensTheHelpPageOfTheApi() throws Exception {
        HnMainActivity main = app.start("1001");
        View me = app.tab(main, R.id.ib_mine, "mine").getView();
        await(() -> "街角小店".equals(text(me.findViewById(R.id.mTvName))));
        click(me.findViewById(R.id.mRlHead));
        // The help row is on the older Me page, which tapping the Me tab's head brings into
        // content_layout.
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView().findViewById(R.id.rl_help));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HnWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("帮助与反馈", web.getStringExtra("title"));
        // The help page is the server's /user/help/index, shown under the title 帮助与反馈.
        assertEquals(app.server.url() + "/user/help/index", web.getStringExtra("url"));
    }

    @Test
    public void confirmDialogIsShownAgainAfterARotation() throws Exception {
        HnMainActivity main = app.start("1001");
        click(app.tab(main, R.id.ib_shop, "shop").getView().findViewById(R.id.mRlSearch));
        HnSearchArticleActivity search = app.next(main);
        // Clearing the search history asks for confirmation in an HnCommonDialog fragment.
        click(search.findViewById(R.id.tvDelete));
        // recreate returns the new activity, and its fragment manager must have restored the
        // dialog under the same tag.
        HnSearchArticleActivity again = recreate(search);
        HnCommonDialog dialog = (HnCommonDialog) again.getSupportFragmentManager().findFragmentByTag("HnCommonDialog");
        assertEquals("确定清空全部历史记录吗？", text(dialog.getDialog().findViewById(com.hn.library.R.id.tvTitle)));
        click(dialog.getDialog().findViewById(R.id.tvSure));
    }
}
