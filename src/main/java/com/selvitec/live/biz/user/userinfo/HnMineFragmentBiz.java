/*
 * Issues the Me page's requests and reports them through an optional BaseRequestStateListener,
 * plus one static profile fetch for other screens. Instance requests go through request(), which
 * calls requesting() first and posts with no form fields, using the request code as the HTTP tag.
 * The inner Answer forwards success or failure with that code and the parsed model. requestProfile
 * skips the listener and hands only a non-null d to its callback.
 */
package com.selvitec.live.biz.user.userinfo;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.model.OrderInforModel;

import java.util.function.Consumer;

/**
 * The Me page's requests: the signed-in user ("user_info", an HnLoginModel) and the order summary
 * ("order_info", an OrderInforModel), answered through the listener.
 */
public class HnMineFragmentBiz {

    private final BaseActivity context;
    private BaseRequestStateListener listener;

    public HnMineFragmentBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /** The signed-in user's profile; it also becomes the app's current user. */
    public void requestToUserInfo() {
        request("/user/profile/index", "user_info", new Answer<HnLoginModel>(HnLoginModel.class, "user_info") {
            @Override
            public void hnSuccess(String response) {
                // Stored before super.hnSuccess, so a listener hearing user_info already finds the
                // new user in HnBaseApplication. The d is passed even when it is null.
                HnBaseApplication.setmUserBean(model.getD());
                super.hnSuccess(response);
            }
        });
    }

    /** The signed-in user's profile, fresh, for a screen that shows its balances; a refusal is shown. */
    public static void requestProfile(String tag, Consumer<HnLoginBean> show) {
        // Built without an activity context, unlike Answer. It hits the same path as
        // requestToUserInfo but neither sets the current user nor tells the listener.
        HnHttpUtils.postRequest("/user/profile/index", null, tag, new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() != null) show.accept(model.getD());
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    public void requestToOrderInfo() {
        // Answered only through the listener, as order_info with an OrderInforModel.
        request("/shop/storeorder/orderProfile", "order_info", new Answer<OrderInforModel>(OrderInforModel.class, "order_info"));
    }

    private void request(String path, String requestCode, Answer<?> answer) {
        if (listener != null) listener.requesting();
        // Posts null params, so none of these requests carries form fields.
        HnHttpUtils.postRequest(path, null, requestCode, answer);
    }

    /**
     * An inner class that reads listener when the answer arrives, not when the request is made.
     */
    private class Answer<T> extends HnResponseHandler<T> {
        private final String requestCode;

        Answer(Class<T> clazz, String requestCode) {
            super(context, clazz);
            this.requestCode = requestCode;
        }

        @Override
        public void hnSuccess(String response) {
            if (listener != null) listener.requestSuccess(requestCode, response, model);
        }

        @Override
        public void hnErr(int errCode, String msg) {
            if (listener != null) listener.requestFail(requestCode, errCode, msg);
        }
    }
}
