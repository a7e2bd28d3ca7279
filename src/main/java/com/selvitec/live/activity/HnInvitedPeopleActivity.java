/*
 * Reuses HnMyFansActivity's user list for invited people, changing only the title, the empty text
 * and the list URL.
 */
package com.selvitec.live.activity;

import android.os.Bundle;

import com.selvitec.live.R;

/**
 * 邀请人数, from the invite screen: the people who came with the signed-in user's invite code
 * (/user/invite/people), HnMyFansActivity's list.
 */
public class HnInvitedPeopleActivity extends HnMyFansActivity {

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The parent's setup runs first; only then are the title and the empty text of loading
        // replaced.
        super.onCreateNew(savedInstanceState);
        setTitle(getString(R.string.invite_people));
        loading.setEmptyText(getString(R.string.invite_people_empty));
    }

    @Override
    protected String listUrl() {
        return "/user/invite/people";
    }
}
