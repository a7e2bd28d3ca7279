/*
 * Checks the store owner's circle list. User 1001 opens the Me tab, reaches the seller centre and
 * then the circle screen, whose header and rows come from the server data held by the App rule.
 * The test shares the first circle and then deletes it through a confirm dialog. It checks the
 * sizes of the server's circles and articles arrays, and finally taps the remaining row to start
 * its web page. Each step needs the screen the previous click opened, so the order is fixed.
 */
package com.live.shoplib.ui;

import static com.selvitec.live.Screens.row;
import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;
import static com.selvitec.live.Screens.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.shoplib.R;
import com.selvitec.live.App;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.fragment.HnUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My circles, from the Me tab's seller centre: the signed-in store owner's circles through the
 * stand-in, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class HnMyCircleActivityTest {

    @Rule
    public App app = new App();

    @Test
    public void ownerSeesHisCirclesAndDeletesOne() throws Exception {
        HnMainActivity main = app.start("1001");
        HnUserFragment mine = app.tab(main, com.selvitec.live.R.id.ib_mine, "mine");
        // The seller centre opens once the Me tab knows the store and its certification.
        await(() -> {
            click(mine.getView().findViewById(com.selvitec.live.R.id.mLLSeller));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        SellerCenterAct center = app.next(main);
        click(center.findViewById(R.id.tvCircle));
        HnMyCircleActivity circles = app.next(center);
        RecyclerView list = circles.findViewById(R.id.recyclerView);
        // The adapter may still be null before the list loads, so that check comes before the
        // count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals("街角小店", ((TextView) circles.findViewById(R.id.mTvName)).getText().toString());
        // The header counts two circles and three articles for this owner.
        assertEquals("2", ((TextView) circles.findViewById(R.id.tvCircleNum)).getText().toString());
        assertEquals("3", ((TextView) circles.findViewById(R.id.tvArticle)).getText().toString());
        View first = row(list, 0);
        assertEquals("街角美食圈(128人)", ((TextView) first.findViewById(R.id.tvName)).getText().toString());

        // Sharing shows a dialog fragment tagged ShareDialog, whose tvUrl carries circle id 3001
        // of the first row; cancel closes it before the delete step.
        click(first.findViewById(R.id.ivShare));
        View share = circles.getSupportFragmentManager().findFragmentByTag("ShareDialog").getView();
        assertEquals("http://h5.share.example/shareCircleInfo?circle_id=3001", text(share, R.id.tvUrl));
        click(share.findViewById(R.id.tvCancel));

        // The delete icon is clicked directly, and the latest dialog's right button confirms the
        // delete.
        first.findViewById(R.id.ivDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hn_comm_dialog_right).performClick();
        // After the delete the list shrinks from 2 to 1, and the second circle moves up to row 0.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("烘焙小课堂(56人)", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        // Four circles and four articles remain in the server data after the delete.
        assertEquals(4, app.server.data().getAsJsonObject("circle").getAsJsonArray("circles").size());
        assertEquals(4, app.server.data().getAsJsonObject("circle").getAsJsonArray("articles").size());

        // Tapping the remaining row starts the web activity with that circle's id, 3002, as its id
        // extra.
        row(list, 0).performClick();
        Intent web = shadowOf(circles).getNextStartedActivity();
        assertEquals("com.selvitec.live.activity.yc.HnNewWebActivity", web.getComponent().getClassName());
        assertEquals("3002", web.getStringExtra("id"));
    }
}
