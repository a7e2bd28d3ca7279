package com.live.shoplib.ui;

import static com.selvitec.live.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnPrefUtils;
import com.live.shoplib.R;
import com.selvitec.live.HnMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * My circles (I5): the signed-in store owner's circles through the stand-in, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class HnMyCircleActivityTest {

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownerSeesHisCirclesAndDeletesOne() throws Exception {
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        ActivityController<HnMainActivity> mainController = Robolectric.buildActivity(HnMainActivity.class).setup();
        controllers.add(mainController);
        HnMainActivity main = mainController.get();
        main.findViewById(com.selvitec.live.R.id.ib_mine).performClick();
        await(() -> HnBaseApplication.getmUserBean().getStore() != null);

        HnMyCircleActivity.Companion.launcher(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<HnMyCircleActivity> controller = Robolectric.buildActivity(HnMyCircleActivity.class, intent).setup();
        controllers.add(controller);
        HnMyCircleActivity circles = controller.get();
        RecyclerView list = circles.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals("街角小店", ((TextView) circles.findViewById(R.id.mTvName)).getText().toString());
        assertEquals("2", ((TextView) circles.findViewById(R.id.tvCircleNum)).getText().toString());
        assertEquals("3", ((TextView) circles.findViewById(R.id.tvArticle)).getText().toString());
        View first = row(list, 0);
        assertEquals("街角美食圈(128人)", ((TextView) first.findViewById(R.id.tvName)).getText().toString());

        first.findViewById(R.id.ivDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hn_comm_dialog_right).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("烘焙小课堂(56人)", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(4, server.data().getAsJsonObject("circle").getAsJsonArray("circles").size());
        assertEquals(4, server.data().getAsJsonObject("circle").getAsJsonArray("articles").size());

        row(list, 0).performClick();
        Intent web = shadowOf(circles).getNextStartedActivity();
        assertEquals("com.selvitec.live.activity.yc.HnNewWebActivity", web.getComponent().getClassName());
        assertEquals("3002", web.getStringExtra("id"));
    }
}
