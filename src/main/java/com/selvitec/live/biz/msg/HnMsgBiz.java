/*
 * Sends the message screens' requests and reports each one through a single optional
 * BaseRequestStateListener. The listener is told requesting() before the post, then requestSuccess
 * or requestFail with a code string naming the request. Every request goes through request(), and
 * every answer is an Answer, an inner handler built with the activity that parses into its model
 * class and forwards the code. With no listener set, requests still go out but nobody hears of
 * them.
 */
package com.selvitec.live.biz.msg;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.BaseResponseModel;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.model.yc.HnCircleDialogBean;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;

/**
 * The message lists' requests: the private-letter list ("private_msg_list", an
 * HnPrivateLetterListModel), clearing all unread counts ("ignore_unread"), deleting a conversation
 * ("Delete_Msg", answered with the row's position) and the circle group chats ("circle_msg", an
 * HnCircleDialogBean), answered through the listener.
 */
public class HnMsgBiz {

    /**
     * Handed to every Answer's handler as its context.
     */
    private final BaseActivity context;
    private BaseRequestStateListener listener;

    public HnMsgBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /** type: 1 the conversations with stores' customer service, 0 with other users. */
    public void requestToPriMsgList(int page, int type) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("type", type);
        request("/msg/privateLetter/list", params, new Answer<>(HnPrivateLetterListModel.class, "private_msg_list"));
    }

    /** Marks every conversation of the user read. */
    public void ignoreUnread() {
        request("/msg/privateLetter/ignoreUnread", null, new Answer<>(BaseResponseModel.class, "ignore_unread"));
    }

    /** Deletes the conversation from the user's list; the answer's response is the row's position. */
    public void deleteMsg(HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean item, final int position) {
        // A null item sends nothing and never calls requesting(), so the listener hears nothing at
        // all.
        if (item == null) return;
        RequestParams params = new RequestParams();
        params.put("user_id", item.getUser_id());
        request("/msg/privateLetter/delete", params, new Answer<BaseResponseModel>(BaseResponseModel.class, "Delete_Msg") {
            @Override
            public void hnSuccess(String response) {
                // Passes the position in place of the server's body, so requestSuccess gets, for
                // example, "3" for the fourth row and can remove it directly. The parsed model is
                // still passed along.
                super.hnSuccess(String.valueOf(position));
            }
        });
    }

    /** The circles' group chats the user is in. */
    public void getCircleMsg(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        request("/msg/circle/list", params, new Answer<>(HnCircleDialogBean.class, "circle_msg"));
    }

    /**
     * requesting() comes before the post so a listener can show progress. The answer's code
     * doubles as the HTTP tag.
     */
    private void request(String path, RequestParams params, Answer<?> answer) {
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest(path, params, answer.requestCode, answer);
    }

    /**
     * An inner class, not static, so it reads the outer listener when the answer arrives. A
     * listener changed or cleared while a request is in flight is the one told.
     */
    private class Answer<T> extends HnResponseHandler<T> {
        private final String requestCode;

        Answer(Class<T> clazz, String requestCode) {
            super(context, clazz);
            this.requestCode = requestCode;
        }

        @Override
        public void hnSuccess(String response) {
            // model is the handler's parsed response, of the class given to the constructor.
            if (listener != null) listener.requestSuccess(requestCode, response, model);
        }

        @Override
        public void hnErr(int errCode, String msg) {
            if (listener != null) listener.requestFail(requestCode, errCode, msg);
        }
    }
}
