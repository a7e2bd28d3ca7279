/*
 * Static helpers around another user. requestUser loads a profile from /user/profile/userInfo and
 * hands its d to a callback. follow posts /user/follow/add and hides the given button once the
 * server accepts. Both send the same single user_id form built by params and take the caller's tag
 * for the HTTP call.
 */
package com.selvitec.live.biz.user;

import android.content.Context;
import android.view.View;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.model.HnUserInfoModel;

import java.util.function.Consumer;

/**
 * Another user and following them: the private chat's partner, a replay's anchor. A user followed
 * is among those HnMyFollowActivity lists and the Me page counts.
 */
public class HnFollowBiz {

    /** The user (HnUserInfoModel), handed to show once loaded; without an answer nothing shows. */
    public static void requestUser(Context context, String userId, String tag, Consumer<HnUserInfoModel.DBean> show) {
        HnHttpUtils.postRequest("/user/profile/userInfo", params(userId), tag, new HnResponseHandler<HnUserInfoModel>(context, HnUserInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                // show runs only with a non-null d, so callers need no null check.
                if (model.getD() != null) show.accept(model.getD());
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /** Follows the user; the follow button, shown while not followed, then goes. */
    public static void follow(Context context, String userId, String tag, View button) {
        HnHttpUtils.postRequest("/user/follow/add", params(userId), tag, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The button is hidden only after the server accepts; a refusal toasts its message
                // and leaves the button for another tap.
                button.setVisibility(View.GONE);
                HnToastUtils.showToastShort("关注成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Shared by both requests; userId is put as given, with no check here.
     */
    private static RequestParams params(String userId) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        return params;
    }
}
