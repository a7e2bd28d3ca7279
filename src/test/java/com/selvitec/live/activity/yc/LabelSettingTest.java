/*
 * Checks label preferences in two places: the liked labels page reached from the Me tab, and the
 * dislike dialog opened by a web page's "delete" action. Both load their categories from the
 * server, show the user's saved labels as selected, and send the choice on save. The tests check
 * the server's user_labels afterwards through saved(). They also cover recreation, and a dialog
 * closed before its label catalogue arrived. The label list route is held back by a latch, so the
 * late answer lands while the second dialog is open.
 */
package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.recreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.live.shoplib.ui.frag.yc.HnJsInteration;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnEditInfoActivity;
import com.selvitec.live.fragment.HnUserFragment;
import com.selvitec.live.fragment.yc.HnSignOneFragment;
import com.selvitec.live.fragment.yc.HnTopicCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Label preferences: from the label settings menu (Me tab, its head, edit profile, 标签), the
 * liked labels page shows the user's saved labels chosen, and saving a changed choice replaces them
 * on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelSettingTest {

    /**
     * JUnit wraps each test in this rule; its server field holds the data that saved() reads.
     */
    @Rule
    public App app = new App();

    /** The user's saved label ids of one kind ("like" / "not_like"), as "cate:label" pairs. */
    private List<String> saved(String kind) {
        // Pairs come in server order. For example, a like row with cate_id 1 and children 101 and
        // 102 gives ["1:101", "1:102"], so the asserts compare exact lists.
        List<String> ids = new ArrayList<>();
        // The server changes its state under this lock.
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("collect").getAsJsonArray("user_labels")) {
                JsonObject row = e.getAsJsonObject();
                // Skips rows of other users and of the other kind.
                if (!"1001".equals(row.get("user_id").getAsString()) || !kind.equals(row.get("type").getAsString())) continue;
                for (JsonElement c : row.getAsJsonArray("children")) {
                    ids.add(row.get("cate_id").getAsString() + ":" + c.getAsJsonObject().get("label_id").getAsString());
                }
            }
        }
        return ids;
    }

    /** The liked labels page, from the Me tab: its head, edit profile, 标签, 喜欢. */
    private HnNewSignSettingActivity likedLabels() throws Exception {
        HnMainActivity main = app.start("1001");
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        // The head tap on the Me tab puts another fragment into content_layout, and that
        // fragment's head opens the profile editor.
        click(mine.getView().findViewById(R.id.mRlHead));
        Fragment older = main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        click(older.getView().findViewById(R.id.mRlHead));
        HnEditInfoActivity edit = app.next(main);
        click(edit.findViewById(R.id.mRlSign));
        Hn2SignSettingActivity menu = app.next(edit);
        click(menu.findViewById(R.id.tvLove));
        return app.next(menu);
    }

    /** The first category's (美食) labels on the page, once shown. */
    private static RecyclerView foodLabels(HnNewSignSettingActivity activity) throws Exception {
        HnSignOneFragment one = (HnSignOneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ViewPager pager = one.getView().findViewById(R.id.viewPager);
        // Waits for the three categories to load before reading the first page's fragment.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Fragment food = one.getChildFragmentManager().getFragments().get(0);
        RecyclerView labels = food.getView().findViewById(R.id.recyclerview);
        // The food category has three labels; its adapter is set only after they load.
        await(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 3);
        return labels;
    }

    @Test
    public void savingLikedLabelsReplacesTheUsersLabels() throws Exception {
        HnNewSignSettingActivity activity = likedLabels();
        // Both helpers wait for the server, so rows can be read right away.
        RecyclerView labels = foodLabels(activity);
        // 水果 was saved before; 茶饮 is not chosen yet.
        assertTrue(row(labels, 1).findViewById(R.id.tvLabel).isSelected());
        View tea = row(labels, 0);
        assertTrue(!tea.findViewById(R.id.tvLabel).isSelected());

        tea.performClick();
        // Lets the selection change show before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(labels, 0).findViewById(R.id.tvLabel).isSelected());
        // The subtitle saves the choice.
        activity.getmSubtitle().performClick();
        await(() -> saved("like").size() == 2);
        // The liked labels are replaced by exactly the two food labels now chosen.
        assertEquals(java.util.Arrays.asList("1:101", "1:102"), saved("like"));
        // The disliked labels were not sent, so they stay.
        assertEquals(java.util.Arrays.asList("2:202"), saved("not_like"));
        // The page closes after saving.
        await(activity::isFinishing);
    }

    @Test
    public void theLikedLabelsPageIsRecreatedWithOnePage() throws Exception {
        HnNewSignSettingActivity activity = likedLabels();
        foodLabels(activity);
        // After recreation only one fragment is present, so the label fragment is not added a
        // second time.
        HnNewSignSettingActivity again = recreate(activity);
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        RecyclerView labels = foodLabels(again);
        // The saved 水果 label is still shown as selected on the restored page.
        assertTrue(row(labels, 1).findViewById(R.id.tvLabel).isSelected());
        // a label tapped on the restored page is saved
        click(row(labels, 0));
        click(again.getmSubtitle());
        await(() -> saved("like").size() == 2);
        assertEquals(java.util.Arrays.asList("1:101", "1:102"), saved("like"));
    }

    /** The dislike dialog that a page's "delete" message opened, once it shows the three categories. */
    private static DialogFragment dislikeDialog(HnNewWebActivity web) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("HnLoveSignSetDialog");
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return dialog;
    }

    /**
     * The "android" JavaScript interface of the web view inside the given view.
     */
    private static HnJsInteration page(View web) {
        return (HnJsInteration) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    @Test
    public void aPagesDislikeDialogOutlivesAnEarlyCloseAndRecreation() throws Exception {
        HnMainActivity main = app.start("1001");
        HnTopicCircleFragment topic = app.tab(main, R.id.ib_shop, "shop");
        // The "portals" action opens the web article screen, which is taken next.
        page(topic.getView()).platformaction("{\"action\":\"portals\",\"data\":{\"theme_id\":\"1\"}}");
        HnNewWebActivity web = app.next(main);
        // The label catalogue comes only once the first dialog is closed by a tap outside.
        CountDownLatch closed = new CountDownLatch(1);
        // Holds each catalogue request until the latch opens, for at most 15 seconds. An interrupt
        // fails the request; otherwise it returns the collect labels as label_list.
        app.server.route("/user/profile/labelList", (p, s) -> {
            try {
                closed.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new StubServer.StubError(1, "interrupted");
            }
            JsonObject d = new JsonObject();
            d.add("label_list", s.data().getAsJsonObject("collect").get("labels"));
            return d;
        });
        // Marks label 103 of category 1 as disliked.
        String delete = "{\"action\":\"delete\",\"data\":[{\"cate_id\":\"1\",\"children\":[{\"label_id\":\"103\"}]}]}";
        // Opens the first dialog, whose catalogue request is now blocked.
        page(web.getWindow().getDecorView()).platformaction(delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) web.getSupportFragmentManager().findFragmentByTag("HnLoveSignSetDialog")).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Releases the blocked request for the closed dialog, so its answer can arrive while the
        // next dialog opens.
        closed.countDown();
        // Its answers land before those of the dialog opened again.
        page(web.getWindow().getDecorView()).platformaction(delete);
        dislikeDialog(web);

        // The restored screen's dialog again shows the three categories.
        DialogFragment again = dislikeDialog(recreate(web));
        // 家居, tapped on the restored 生活 page, is sent too
        click(row(again.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview), 0));
        click(again.getView().findViewById(R.id.tvSure));
        await(() -> saved("not_like").size() == 3);
        // 103 came from the delete message, 201 from the tap, and 202 was saved before.
        assertEquals(java.util.Arrays.asList("1:103", "2:201", "2:202"), saved("not_like"));
    }
}
