package com.selvitec.live.fragment;

import static com.selvitec.live.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnMyMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * I1: the home page's message icon opens the message centre, which lists the user's private
 * letters newest first from the stand-in; "忽略未读" clears the unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        HnMainActivity.mLocEntity = null;
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMessageIconListsPrivateLettersAndIgnoresUnread() throws Exception {
        HnMainActivity main = launch(HnMainActivity.class, null);
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        home.mIvMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(HnMyMessageActivity.class.getName(), intent.getComponent().getClassName());

        HnMyMessageActivity messages = launch(HnMyMessageActivity.class, intent);
        HnMsgFragment fragment = (HnMsgFragment) messages.getSupportFragmentManager().findFragmentById(R.id.mMsgContent);
        RecyclerView list = fragment.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        // Only user 1001's letters with other users (type 0), newest first; a remark name wins.
        assertEquals("李师傅", text(row(list, 0), R.id.tv_name));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_new_msg).getVisibility());
        assertEquals("买家小王", text(row(list, 1), R.id.tv_name));
        assertEquals("请问还有货吗", text(row(list, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_new_msg).getVisibility());

        fragment.mTvIgnore.performClick();
        await(() -> row(list, 1).findViewById(R.id.tv_new_msg).getVisibility() == View.GONE);
        for (JsonElement d : server.data().getAsJsonObject("messages").getAsJsonArray("dialogs")) {
            boolean mine = "1001".equals(d.getAsJsonObject().get("owner").getAsString());
            assertEquals(mine ? "0" : "1", d.getAsJsonObject().get("unread").getAsString());
        }
    }
}
