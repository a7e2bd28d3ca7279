package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.live.R;
import com.selvitec.live.fragment.yc.HnSignOneFragment;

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
 * Label preferences (H2): from the label settings menu, the liked labels page shows the user's
 * saved labels chosen, and saving a changed choice replaces them on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelSettingTest {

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

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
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

    /** The user's saved label ids of one kind ("like" / "not_like"), as "cate:label" pairs. */
    private List<String> saved(String kind) {
        List<String> ids = new ArrayList<>();
        // The server changes its state under this lock.
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonObject("collect").getAsJsonArray("user_labels")) {
                JsonObject row = e.getAsJsonObject();
                if (!"1001".equals(row.get("user_id").getAsString()) || !kind.equals(row.get("type").getAsString())) continue;
                for (JsonElement c : row.getAsJsonArray("children")) {
                    ids.add(row.get("cate_id").getAsString() + ":" + c.getAsJsonObject().get("label_id").getAsString());
                }
            }
        }
        return ids;
    }

    @Test
    public void h2SavingLikedLabelsReplacesTheUsersLabels() throws Exception {
        Hn2SignSettingActivity menu = launch(Hn2SignSettingActivity.class, null);
        menu.findViewById(R.id.tvLove).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(HnNewSignSettingActivity.class.getName(), intent.getComponent().getClassName());
        HnNewSignSettingActivity activity = launch(HnNewSignSettingActivity.class, intent);

        HnSignOneFragment one = (HnSignOneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ViewPager pager = one.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Fragment food = one.getChildFragmentManager().getFragments().get(0);
        RecyclerView labels = food.getView().findViewById(R.id.recyclerview);
        await(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 3);
        // 水果 was saved before; 茶饮 is not chosen yet.
        assertTrue(row(labels, 1).findViewById(R.id.tvLabel).isSelected());
        View tea = row(labels, 0);
        assertTrue(!tea.findViewById(R.id.tvLabel).isSelected());

        tea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(labels, 0).findViewById(R.id.tvLabel).isSelected());
        activity.getmSubtitle().performClick();
        await(() -> saved("like").size() == 2);
        assertEquals(java.util.Arrays.asList("1:101", "1:102"), saved("like"));
        // The disliked labels were not sent, so they stay.
        assertEquals(java.util.Arrays.asList("2:202"), saved("not_like"));
        await(activity::isFinishing);
    }
}
