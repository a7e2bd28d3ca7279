package com.selvitec.live.activity.yc;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnEditInfoActivity;
import com.selvitec.live.fragment.HnUserFragment;
import com.selvitec.live.fragment.yc.HnSignOneFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Label preferences (H2): from the label settings menu (Me tab, its head, edit profile, 标签), the
 * liked labels page shows the user's saved labels chosen, and saving a changed choice replaces them
 * on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelSettingTest {

    @Rule
    public App app = new App();

    /** The user's saved label ids of one kind ("like" / "not_like"), as "cate:label" pairs. */
    private List<String> saved(String kind) {
        List<String> ids = new ArrayList<>();
        // The server changes its state under this lock.
        synchronized (app.server.data()) {
            for (JsonElement e : app.server.data().getAsJsonObject("collect").getAsJsonArray("user_labels")) {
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
        HnMainActivity main = app.start("1001");
        HnUserFragment mine = app.tab(main, R.id.ib_mine, "mine");
        click(mine.getView().findViewById(R.id.mRlHead));
        Fragment older = main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        click(older.getView().findViewById(R.id.mRlHead));
        HnEditInfoActivity edit = app.next(main);
        click(edit.findViewById(R.id.mRlSign));
        Hn2SignSettingActivity menu = app.next(edit);
        click(menu.findViewById(R.id.tvLove));
        HnNewSignSettingActivity activity = app.next(menu);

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
