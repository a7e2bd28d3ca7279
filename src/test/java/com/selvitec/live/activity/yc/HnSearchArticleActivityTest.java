/*
 * Checks article search from the topic tab. The typed query is trimmed, passed to the results
 * screen and kept in the search history. The results screen shows the matching articles and opens
 * one in the web article screen. On the results screen, a failed later page is asked for again,
 * and a new keyword starts from page 1. Finally the history is cleared through its confirmation
 * dialog. The results screen is launched by hand from the captured intent, so its extras can be
 * checked first.
 */
package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.db.HnSearchArticleHistoryHelper;
import com.selvitec.live.dialog.yc.HnCommonDialog;
import com.selvitec.live.fragment.yc.HnTopicCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Article search: from the topic circle tab's search, the query typed and searched at once,
 * its history, the results the stand-in filters, and an article opened from them.
 */
@RunWith(RobolectricTestRunner.class)
public class HnSearchArticleActivityTest {

    @Rule
    public App app = new App();

    @Test
    public void searchShowsTheMatchingArticlesAndOpensOne() throws Exception {
        HnMainActivity main = app.start("1001");
        HnTopicCircleFragment topic = app.tab(main, R.id.ib_shop, "shop");
        click(topic.getView().findViewById(R.id.mRlSearch));
        HnSearchArticleActivity search = app.next(main);
        ((EditText) search.findViewById(R.id.mSearchEt)).setText(" 凉面 ");
        search.findViewById(R.id.search_tv).performClick();

        // The results screen is not started by itself; the intent is taken here and launched at
        // the next step.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HnSearchArticleResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("凉面", intent.getStringExtra("content"));
        // The history helper is a shared instance and now holds exactly the trimmed query.
        assertEquals(Arrays.asList("凉面"), HnSearchArticleHistoryHelper.Companion.getIns().getHistoryLists());

        HnSearchArticleResultActivity result = app.launch(HnSearchArticleResultActivity.class, intent);
        RecyclerView list = result.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("#美食#夏天的凉面怎么做", ((TextView) row(list, 0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("#美食#凉面配什么小菜", ((TextView) row(list, 1).findViewById(R.id.tvContent)).getText().toString());

        // The second row opens article 4004 as type "article".
        row(list, 1).performClick();
        Intent article = shadowOf(result).getNextStartedActivity();
        assertEquals("com.selvitec.live.activity.yc.HnNewWebActivity", article.getComponent().getClassName());
        assertEquals("article", article.getStringExtra("type"));
        assertEquals("4004", article.getStringExtra("id"));

        // a failed later page is asked for again; a new keyword from the search key starts at page 1
        List<String> pages = new CopyOnWriteArrayList<>();
        // Records each request's page; the first fails with "boom", and later ones return an empty
        // object.
        app.server.route("/topic/topic/article", (p, s) -> {
            pages.add(p.get("page"));
            if (pages.size() == 1) throw new StubServer.StubError(1, "boom");
            return new JsonObject();
        });
        PtrFrameLayout ptr = result.findViewById(R.id.ptr_refresh);
        ((PtrDefaultHandler2) ptr.getPtrHandler()).onLoadMoreBegin(ptr);
        await(() -> "boom".equals(ShadowToast.getTextOfLatestToast()));
        ((PtrDefaultHandler2) ptr.getPtrHandler()).onLoadMoreBegin(ptr);
        // The retry asks for page 2 again, since the failure did not advance the page.
        await(() -> pages.size() == 2);
        EditText box = result.findViewById(R.id.mSearchEt);
        box.setText("蛋糕");
        // The box is made the current focus before the editor action, as it would be while typing.
        shadowOf(result).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> pages.size() == 3);
        // Fail on 2, retry 2, then the new keyword restarts at 1.
        assertEquals("[2, 2, 1]", pages.toString());

        click(topic.getView().findViewById(R.id.mRlSearch));
        HnSearchArticleActivity again = app.next(main);
        RecyclerView history = again.findViewById(R.id.recyclerView);
        // The 蛋糕 search on the results page left the history at its one entry.
        assertEquals(1, history.getAdapter().getItemCount());
        again.findViewById(R.id.tvDelete).performClick();
        // Lets the confirmation dialog's commit run so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        HnCommonDialog dialog = (HnCommonDialog) again.getSupportFragmentManager().findFragmentByTag("HnCommonDialog");
        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming empties both the shown list and the stored history.
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(HnSearchArticleHistoryHelper.Companion.getIns().getHistoryLists().isEmpty());
    }
}
