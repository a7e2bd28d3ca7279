/*
 * Drives the message centre end to end under Robolectric. Each test signs a user in through the
 * App rule and taps the home fragment's message icon to reach HnMyMessageActivity. It then reads
 * the recycler lists of the tab fragments tagged "msg0" to "msg2", and the chat screens their rows
 * open. Rendered rows are compared with the JSON the rule's server holds in data(), and dialog()
 * reads that JSON to check what a send stored for each side. List checks go through await because
 * the rows fill in after the screens appear.
 */
package com.selvitec.live.fragment;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.HnPrivateChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The home page's message icon opens the message centre: the private letters (newest
 * first, "忽略未读"), the customer-service and circle group-chat lists, each row opening its
 * conversation, where a sent message is stored and listed for the other user; a message pushed to
 * the user reloads the letter list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * JUnit builds a new test instance, and so a new App rule, for every test method.
     */
    @Rule
    public App app = new App();

    /**
     * Signs the user in, finds the home fragment by its "home" tag, taps its message icon and
     * returns the activity that tap started. A missing tag gives null here, and a different
     * fragment type fails the cast.
     */
    private HnMyMessageActivity messageCentre(String user) throws Exception {
        HnMainActivity main = app.start(user);
        HnHomeCusFrag home = (HnHomeCusFrag) main.getSupportFragmentManager().findFragmentByTag("home");
        click(home.mIvMsg);
        return app.next(main);
    }

    /**
     * The tab index becomes the fragment tag: 0 gives "msg0" (letters), 1 customer service and 2
     * circles, as the tests use them. getView() is null until that fragment has built its view, so
     * the tab must be shown before this is called.
     */
    private static RecyclerView list(HnMyMessageActivity centre, int tab) {
        return centre.getSupportFragmentManager().findFragmentByTag("msg" + tab).getView().findViewById(R.id.recyclerview);
    }

    /**
     * There are two overloads because View and Activity both have findViewById but share no type
     * that declares it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives the last adapter item through String.valueOf, and so through its toString, or "" while
     * the list is empty. This lets an await poll before any history has loaded; the tests compare
     * the result with "name：content" strings.
     */
    private static String lastLine(HnPrivateChatActivity chat) {
        ListView lines = chat.findViewById(R.id.private_chat_listview);
        return lines.getCount() == 0 ? "" : String.valueOf(lines.getItemAtPosition(lines.getCount() - 1));
    }

    /**
     * Finds the stored conversation owned by owner with the user with, or null if none matches.
     * The loop holds the data object's lock so it does not overlap other code that synchronizes on
     * it, and it returns a deepCopy so the assertions read a snapshot.
     */
    private JsonObject dialog(String owner, String with) {
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("messages").getAsJsonArray("dialogs")) {
                JsonObject d = e.getAsJsonObject();
                if (owner.equals(d.get("owner").getAsString()) && with.equals(d.get("user_id").getAsString())) return d.deepCopy();
            }
            return null;
        }
    }

    @Test
    public void homeMessageIconListsPrivateLettersAndIgnoresUnread() throws Exception {
        HnMyMessageActivity messages = messageCentre("1001");
        HnMsgFragment fragment = (HnMsgFragment) messages.getSupportFragmentManager().findFragmentByTag("msg0");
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
        // Every stored dialog must now read "0" if it is owned by 1001 and "1" otherwise. Ignoring
        // unread therefore clears only the signed-in user's rows and leaves the other users'
        // counts as they were.
        for (JsonElement d : app.server.data().getAsJsonObject("messages").getAsJsonArray("dialogs")) {
            boolean mine = "1001".equals(d.getAsJsonObject().get("owner").getAsString());
            assertEquals(mine ? "0" : "1", d.getAsJsonObject().get("unread").getAsString());
        }
    }

    @Test
    public void aLetterSentInTheChatIsStoredAndListedForTheOtherUser() throws Exception {
        HnMyMessageActivity messages = messageCentre("1001");
        RecyclerView list = list(messages, 0);
        await(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1));
        HnPrivateChatActivity chat = app.next(messages);
        assertEquals("买家小王", text(chat, R.id.mTitle));
        // The chat loads its history first; its last line is the user's own earlier reply, shown
        // with the "我：" prefix.
        await(() -> "我：有的".equals(lastLine(chat)));

        ((TextView) chat.findViewById(R.id.et_pri)).setText("还有十件");
        click(chat.findViewById(R.id.private_chat_send));
        await(() -> "我：还有十件".equals(lastLine(chat)));
        assertEquals("", text(chat, R.id.et_pri));
        // The send writes into the recipient's copy of the dialog, with the new content and unread
        // "2", while the sender's own copy stays at "0".
        JsonObject theirs = dialog("1002", "1001");
        assertEquals("还有十件", theirs.get("content").getAsString());
        assertEquals("2", theirs.get("unread").getAsString());
        assertEquals("0", dialog("1001", "1002").get("unread").getAsString());
    }

    @Test
    public void customerServiceAndCircleChatsListAndOpen() throws Exception {
        HnMyMessageActivity messages = messageCentre("1001");
        // The header labels switch tabs. Each click must come before list() for that tab, since
        // list() needs the tab fragment's view.
        click(messages.findViewById(R.id.mTvServices));
        RecyclerView services = list(messages, 1);
        await(() -> services.getAdapter().getItemCount() == 1);
        assertEquals("客服小美", text(row(services, 0), R.id.tv_name));
        click(row(services, 0));
        HnPrivateChatActivity service = app.next(messages);
        // A customer-service chat shows the store name in its subtitle.
        assertEquals("鲜果铺", text(service, R.id.mSubtitle));

        click(messages.findViewById(R.id.mTvTopic));
        RecyclerView circles = list(messages, 2);
        await(() -> circles.getAdapter().getItemCount() == 1);
        assertEquals("街角美食圈", text(row(circles, 0), R.id.tv_name));
        assertEquals("凉面做好了", text(row(circles, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(circles, 0).findViewById(R.id.tv_new_msg).getVisibility());
        click(row(circles, 0));
        HnPrivateChatActivity group = app.next(messages);
        // The circle chat shows "(128)" in its second title, and its last line carries the
        // sender's name rather than "我".
        assertEquals("(128)", text(group, R.id.mSecondTitle));
        await(() -> "买家小王：凉面做好了".equals(lastLine(group)));
    }

    @Test
    public void aLetterPushedToTheUserUpdatesTheLetterList() throws Exception {
        HnMyMessageActivity messages = messageCentre("1002");
        RecyclerView list = list(messages, 0);
        await(() -> list.getAdapter().getItemCount() == 1 && "有的".equals(text(row(list, 0), R.id.tv_content)));
        // user 1001 writes from their own app
        try (InputStream in = new URL(app.server.url() + "/msg/privateLetter/send?access_token=stub-token-1001&user_id=1002&content="
                + URLEncoder.encode("明天发货", "UTF-8")).openStream()) {
            // Reading the whole response makes the send request finish before the wait starts;
            // InputStream.readAllBytes needs Java 9 or later.
            in.readAllBytes();
        }
        // Nothing here refreshes the list, so the row changes only when the pushed notice arrives,
        // and its unread badge shows again.
        await(() -> "明天发货".equals(text(row(list, 0), R.id.tv_content)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_new_msg).getVisibility());
    }
}
