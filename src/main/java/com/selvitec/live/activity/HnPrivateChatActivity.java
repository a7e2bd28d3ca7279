/*
 * Shows and sends the messages of one conversation, either with a user or in a group, chosen by
 * the "type" extra. params() adds group_id or user_id to every request, so history and sending
 * address the same conversation. getInitData replaces the whole list from the history reply, and
 * every change (a pull-down, a sent letter, a matching pushed event) simply calls it again.
 * Letters are held as display strings in mAdapter, with mPictures holding each position's picture,
 * and getView picks a text row or an image from it.
 */
package com.selvitec.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.global.HnUrl;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.ShopActFacade;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.HnFollowBiz;
import com.selvitec.livelibrary.model.HnChatHistoryModel;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A conversation: with a user (extra data = their id; type 2 from the customer-service list,
 * with their store's company_name/store_id) or a circle's group chat (type 1, group_id, group_num).
 * Its messages come from the stand-in's IM endpoints; sending stores one there, which the other side
 * gets pushed. Opened by ShopActFacade.openPrivateChat (route), HnJsInteration's "groupChat" and the
 * message centre's lists. A user not yet followed can be followed from the title bar. A picture
 * picked through mIvAddImg is sent as a picture letter, which shows as its picture.
 */
@Route(path = "/app/HnPrivateChatActivity")
public class HnPrivateChatActivity extends BaseActivity {

    RelativeLayout mRlTitle;
    AppCompatImageButton mIvBack;
    AppCompatTextView mTitle;
    AppCompatTextView mSubtitle;
    TextView mSecondTitle;
    TextView ivAddFollow;
    RelativeLayout mRlFollow;
    ListView mPrivateChatListview;
    PtrClassicFrameLayout mSwiperefresh;
    LinearLayout mOutcontainer;
    EditText mPrivateChatInput;
    ImageView privateChatEmoj;
    ImageView mIvGift;
    ImageView mIvAddImg;
    TextView mPrivateChatSend;
    LinearLayout mContainer;
    RelativeLayout mGiftContainer;
    RelativeLayout mBottomCon;
    LinearLayout llRoot;
    HnLoadingLayout mHnLoadingLayout;
    ImageView ivCart;

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int PICK_PICTURE = 1;
    private ArrayAdapter<String> mAdapter;
    /** Each shown letter's picture (null for a text letter), by position. */
    private final List<String> mPictures = new ArrayList<>();
    /**
     * The other user's id from the DATA extra. In a group it is still read, but params() sends
     * group_id instead.
     */
    private String mUserId;
    /**
     * Non-null only for a group chat. params() and receivePrivateEvent both use it to tell the two
     * modes apart.
     */
    private String mGroupId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Missing extras become an empty bundle, so the reads below give null or 0 and the screen
        // opens as a one-to-one chat.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        boolean group = extras.getInt("type") == 1;
        mUserId = extras.getString(HnConstants.Intent.DATA);
        mGroupId = group ? extras.getString(HnConstants.Intent.GROUP_ID) : null;
        mTitle.setText(extras.getString(HnConstants.Intent.Name));
        mSubtitle.setText(extras.getString(HnConstants.Intent.COMPANY_NAME));
        // The group number in brackets beside a group's title; blank for a one-to-one chat.
        mSecondTitle.setText(group ? "(" + extras.getString(HnConstants.Intent.GROUP_NUM) + ")" : "");
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String picture = mPictures.get(position);
                // A text letter uses the standard row, reusing the old view only if it is a
                // TextView, since picture rows are plain image views.
                if (TextUtils.isEmpty(picture)) return super.getView(position, convertView instanceof TextView ? convertView : null, parent);
                FrescoImageView image = new FrescoImageView(getContext());
                // 120 dp in pixels: on a density of 3 this is 360 pixels square.
                int size = (int) (120 * getResources().getDisplayMetrics().density);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // A picture row is built anew on every call rather than recycled.
                image.setImageURI(HnUrl.setImageUri(picture));
                return image;
            }
        };
        mPrivateChatListview.setAdapter(mAdapter);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads the whole history rather than an older page.
                getInitData();
            }
        });
        // Only a one-to-one chat asks for the user's profile, and it shows the follow bar unless
        // is_follow is "Y".
        if (!group) HnFollowBiz.requestUser(this, mUserId, TAG,
                user -> mRlFollow.setVisibility("Y".equals(user.getIs_follow()) ? View.GONE : View.VISIBLE));
    }

    @Override
    public void getInitData() {
        HnHttpUtils.postRequest("/msg/privateLetter/history", params(), TAG, new HnResponseHandler<HnChatHistoryModel>(this, HnChatHistoryModel.class) {
            @Override
            public void hnSuccess(String response) {
                mSwiperefresh.refreshComplete();
                mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
                String me = HnPrefUtils.getString("UID", "");
                // Both lists are cleared and refilled together, so position i in the adapter still
                // matches mPictures.
                mAdapter.clear();
                mPictures.clear();
                for (HnChatHistoryModel.ItemsBean item : model.getD().getItems()) {
                    mPictures.add(item.getPicture());
                    // Each row is the sender's label, a full-width colon, then the content.
                    // Messages from the stored UID show as 我.
                    mAdapter.add((me.equals(item.getFrom()) ? "我" : item.getUser_nickname()) + "：" + item.getContent());
                }
                // Scrolls to the newest letter, the last in the list.
                mPrivateChatListview.setSelection(mAdapter.getCount() - 1);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                mSwiperefresh.refreshComplete();
                mHnLoadingLayout.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        // Exactly one of group_id and user_id is sent, so a group chat never carries the user id.
        if (mGroupId != null) params.put("group_id", mGroupId);
        else params.put("user_id", mUserId);
        return params;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.mSubtitle) {
            String storeId = getIntent().getStringExtra(HnConstants.Intent.STORE_ID);
            // The subtitle opens the store only when a store_id extra was given, as in the
            // customer-service chats.
            if (!TextUtils.isEmpty(storeId)) ShopActFacade.openShopDetails(storeId);
        } else if (id == R.id.iv_add_follow) {
            HnFollowBiz.follow(this, mUserId, TAG, mRlFollow);
        } else if (id == R.id.private_chat_emoj || id == R.id.iv_gift) {
            View panel = id == R.id.private_chat_emoj ? mContainer : mGiftContainer;
            // Each button toggles its own panel and leaves the other panel as it is.
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.et_pri) {
            // Touching the input closes both panels.
            mContainer.setVisibility(View.GONE);
            mGiftContainer.setVisibility(View.GONE);
        } else if (id == R.id.ivCart) {
            ShopActFacade.openGoodsCar();
        } else if (id == R.id.private_chat_send) {
            send();
        } else if (id == R.id.mIvAddImg) {
            // Asks for any image type the system picker offers. The answer comes to
            // onActivityResult under PICK_PICTURE.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        }
    }

    private void send() {
        // Trimmed before the check, so whitespace alone is refused, and leading or trailing spaces
        // are not sent.
        String content = mPrivateChatInput.getText().toString().trim();
        if (content.isEmpty()) {
            HnToastUtils.showToastShort("请输入内容");
            return;
        }
        RequestParams params = params();
        params.put("content", content);
        post(params);
    }

    /** The picture the picker gave back is sent as a picture letter (multipart "file"). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        RequestParams params = params();
        // HnEditInfoActivity.putPicked adds the picked picture to the params. Nothing is sent when
        // it returns false.
        if (HnEditInfoActivity.putPicked(this, params, data)) post(params);
    }

    /** Sends a letter; a sent text leaves the input and the conversation reloads. */
    private void post(RequestParams params) {
        HnHttpUtils.postRequest("/msg/privateLetter/send", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Only a text letter carries "content", so sending a picture leaves the input
                // untouched.
                if (params.has("content")) mPrivateChatInput.setText("");
                // Reloads the history instead of adding the letter locally, so the list shows what
                // the server stored.
                getInitData();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** A message pushed into this conversation shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(HnPrivateMsgEvent event) {
        // An event missing its payload is ignored before the sender is read.
        if (event.getData() == null || event.getData().getData() == null) return;
        String from = event.getData().getData().getDialog().getFrom_user().getUser_id();
        // In a group chat, any "send_group_chat" event reloads. In a one-to-one chat, only a
        // message from mUserId does.
        if (mGroupId != null ? "send_group_chat".equals(event.getType()) : from.equals(mUserId)) getInitData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
