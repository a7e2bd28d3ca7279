/*
 * Reuses HnMyFansActivity's user list screen for blocked users, changing only the title, the empty
 * text, the list URL and the adapter. The adapter adds a click to each row that opens a confirm
 * dialog. Confirming posts the user's id to the remove endpoint and, on success, runs getInitData
 * again.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.view.View;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnMyFansModel;

/**
 * 黑名单, opened from the settings: the users the signed-in user blocked (/user/black/list),
 * HnMyFansActivity's list; a tap on one, once confirmed, takes them off (/user/black/remove).
 */
public class HnBlackListActivity extends HnMyFansActivity {

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The parent's setup runs first; only then are the title and the empty text of loading
        // replaced.
        super.onCreateNew(savedInstanceState);
        setTitle(getString(R.string.setting_black));
        loading.setEmptyText(getString(R.string.black_empty));
    }

    @Override
    protected UserAdapter newAdapter() {
        return new UserAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // The parent binds the row's views; this override only adds the click.
                super.onBindView(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when this row was bound.
                        remove(data.get(position));
                    }
                });
            }
        };
    }

    @Override
    protected String listUrl() {
        return "/user/black/list";
    }

    private void remove(final HnMyFansModel.ItemsBean user) {
        CommDialog.newInstance(this).setTitle(getString(R.string.setting_black))
                .setContent(getString(R.string.black_remove_sure, user.getUser_nickname()))
                .setLeftText(getString(R.string.cancel_text)).setRightText(getString(R.string.sure_text))
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        RequestParams params = new RequestParams();
                        params.put("user_id", user.getUser_id());
                        HnHttpUtils.postRequest("/user/black/remove", params, TAG, new HnResponseHandler<BaseResponseModel>(HnBlackListActivity.this, BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String response) {
                                // The list is not edited locally; getInitData is run again so that
                                // it matches the server.
                                getInitData();
                            }

                            @Override
                            public void hnErr(int errCode, String msg) {
                                // On failure the user stays in the list and only the server's
                                // message is shown.
                                HnToastUtils.showToastShort(msg);
                            }
                        });
                    }
                }).show();
    }
}
