package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.R;
import com.selvitec.live.db.HnSearchArticleHistoryHelper;
import com.selvitec.live.dialog.yc.HnCommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Article search (I4): the query typed and searched at once, its history, the results the
 * stand-in filters, and an article opened from them.
 */
@RunWith(RobolectricTestRunner.class)
public class HnSearchArticleActivityTest {

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    private <T extends android.app.Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchShowsTheMatchingArticlesAndOpensOne() throws Exception {
        HnSearchArticleActivity search = launch(HnSearchArticleActivity.class, null);
        ((EditText) search.findViewById(R.id.mSearchEt)).setText(" 凉面 ");
        search.findViewById(R.id.search_tv).performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HnSearchArticleResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("凉面", intent.getStringExtra("content"));
        assertEquals(Arrays.asList("凉面"), HnSearchArticleHistoryHelper.Companion.getIns().getHistoryLists());

        HnSearchArticleResultActivity result = launch(HnSearchArticleResultActivity.class, intent);
        RecyclerView list = result.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("#美食#夏天的凉面怎么做", ((TextView) row(list, 0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("#美食#凉面配什么小菜", ((TextView) row(list, 1).findViewById(R.id.tvContent)).getText().toString());

        row(list, 1).performClick();
        Intent article = shadowOf(result).getNextStartedActivity();
        assertEquals("com.selvitec.live.activity.yc.HnNewWebActivity", article.getComponent().getClassName());
        assertEquals("article", article.getStringExtra("type"));
        assertEquals("4004", article.getStringExtra("id"));

        HnSearchArticleActivity again = launch(HnSearchArticleActivity.class, null);
        RecyclerView history = again.findViewById(R.id.recyclerView);
        assertEquals(1, history.getAdapter().getItemCount());
        again.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HnCommonDialog dialog = (HnCommonDialog) again.getSupportFragmentManager().findFragmentByTag("HnCommonDialog");
        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(HnSearchArticleHistoryHelper.Companion.getIns().getHistoryLists().isEmpty());
    }
}
