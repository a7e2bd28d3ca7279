/*
 * Hosts three message lists behind tab views. Each tab's click calls showPage with its index, and
 * showPage selects that tab, adds its fragment the first time and hides the others, all in one
 * transaction. Fragments are found again by their "msg" + index tag, so each is made once and
 * keeps its state while hidden.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnMsgFragment;
import com.selvitec.live.fragment.yc.HnServicesMsgFragment;
import com.selvitec.live.fragment.yc.HnTopicMsgFragment;

/**
 * The message centre: tabs for the private letters with users (HnMsgFragment), with stores'
 * customer service (HnServicesMsgFragment) and the circles' group chats (HnTopicMsgFragment).
 */
@Route(path = "/app/HnMyMessageActivity")
public class HnMyMessageActivity extends BaseActivity {

    /**
     * Tab view ids in page order. The index is both the page number and the suffix of the
     * fragment's tag.
     */
    private static final int[] TABS = {R.id.mTvLetter, R.id.mTvServices, R.id.mTvTopic};

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("消息");
        for (int i = 0; i < TABS.length; i++) {
            // Copied to a final local so each listener keeps its own index.
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(v -> showPage(page));
        }
        showPage(0);
    }

    /** Shows one list (tag "msg" + tab), made when first shown. */
    private void showPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == page);
            Fragment f = fm.findFragmentByTag("msg" + i);
            if (f == null && i == page) {
                // Index 0 and 1 map to the first two fragment types, and any other index to the
                // third. Example: the first tap on page 2 finds no "msg2", adds an
                // HnTopicMsgFragment and hides "msg0".
                f = i == 0 ? new HnMsgFragment() : i == 1 ? new HnServicesMsgFragment() : new HnTopicMsgFragment();
                ft.add(R.id.mMsgContent, f, "msg" + i);
            } else if (f != null) {
                if (i == page) ft.show(f);
                else ft.hide(f);
            }
        }
        // Commits at once, so the next call's tag lookup sees fragments added here, and does not
        // throw if state was already saved.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void getInitData() {
    }
}
