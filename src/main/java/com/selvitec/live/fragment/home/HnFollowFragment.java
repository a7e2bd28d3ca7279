/*
 * Reuses the hot list with type follow and a login gate: canLoad checks for a stored token and
 * shows the login prompt in mRlPer when there is none.
 */
package com.selvitec.live.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

/**
 * The home page's "关注" tab: the live stores of the anchors the user follows; asks to log in
 * first when no one is.
 */
public class HnFollowFragment extends HnHomeHotFragment {

    TextView mLoginTitleTv;

    public HnFollowFragment() {
    }

    public HnFollowFragment(boolean big) {
        super(big);
    }

    @Override
    protected String getTypeName() {
        return "关注";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("type", "follow");
    }

    @Override
    protected boolean canLoad() {
        // An empty or missing TOKEN preference counts as logged out.
        boolean login = !TextUtils.isEmpty(HnPrefUtils.getString("TOKEN", ""));
        mRlPer.setVisibility(login ? View.GONE : View.VISIBLE);
        mLoginTitleTv.setText(R.string.follow_need_login);
        return login;
    }
}
