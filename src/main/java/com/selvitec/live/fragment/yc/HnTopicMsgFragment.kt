/*
 * Shows a paged list of circle conversations fetched through HnMsgBiz: pull-to-refresh reloads
 * page 1 and pull-up loads the next page. The fragment is the request listener, so each fetch ends
 * in requestSuccess or requestFail. Those stop the refresh spinner, set the loading layout state,
 * and replace or extend the datas list that backs the adapter. The first non-empty result also
 * joins the chat group of its first item, once per fragment. EventBus events for group chat
 * messages and unread-count updates reload page 1; registration starts in initView and ends in
 * onDestroy.
 */
package com.selvitec.live.fragment.yc

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseFragment
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.EventBusBean
import com.hn.library.global.HnConstants
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.HnApplication
import com.selvitec.live.R
import com.selvitec.live.activity.HnPrivateChatActivity
import com.selvitec.live.adapter.yc.HnCircleLetterListAdapter
import com.selvitec.live.biz.msg.HnMsgBiz
import com.selvitec.live.model.yc.HnCircleDialogBean
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel
import com.imlibrary.TCChatRoomMgr
import com.tencent.TIMMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：话题消息
 */

class HnTopicMsgFragment : BaseFragment(), BaseRequestStateListener {


    private var adapter: HnCircleLetterListAdapter? = null
    private var mHnMsgBiz: HnMsgBiz? = null
    /**
     * Page of the latest request; when it is 1, a successful result replaces the list instead of
     * appending to it.
     */
    private var page = 1
    /**
     * Holds the items of every page loaded so far. The adapter is handed this same list, and item
     * clicks index into it by position.
     */
    private var datas: MutableList<HnCircleDialogBean.DBean.CircleDialog.Items> = ArrayList<HnCircleDialogBean
    .DBean.CircleDialog.Items>()
    /**
     * Stays null until the first non-empty result, which makes the group join below happen only
     * once.
     */
    private var mTCChatRoomMgr: TCChatRoomMgr? = null

    override fun getContentViewId(): Int {
        return R.layout.common_loading_layout
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        mHnMsgBiz = HnMsgBiz(mActivity)
        mHnMsgBiz!!.setBaseRequestStateListener(this)
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * The adapter and refresh handler are set up before the first request because requestSuccess
     * writes into the adapter.
     */
    override fun initData() {
        initAdapter()
        initListener()
        mHnMsgBiz!!.getCircleMsg(page)
    }

    private fun initListener() {
        view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).ptrHandler = object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Resetting to page 1 makes requestSuccess clear the old items before adding the
                // new ones.
                page = 1
                mHnMsgBiz!!.getCircleMsg(page)
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                // The page number is advanced before the request and goes back if the request
                // fails.
                page++
                mHnMsgBiz!!.getCircleMsg(page)
            }
        }
    }

    private fun initAdapter() {
        adapter = HnCircleLetterListAdapter()
        view.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // Clears the item's unread value locally, opens the chat screen, then redraws only that
        // row so it shows the cleared value.
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            datas!![position].unread = "0"
            var items: HnCircleDialogBean.DBean.CircleDialog.Items = datas!![position]
            var bundle: Bundle = Bundle()
            // Passes the fixed values "-1" and 1, along with the item's name, room, circle, group
            // and member-count fields.
            bundle.putString(HnConstants.Intent.DATA, "-1")
            bundle.putInt("type", 1)
            bundle.putString(HnConstants.Intent.Name, items.name)
            bundle.putString(HnConstants.Intent.ChatRoomId, items.chat_room_id)
            bundle.putString(HnConstants.Intent.CIRCLE_ID, items.circle_id)
            bundle.putString(HnConstants.Intent.GROUP_ID, items.group_id)
            bundle.putString(HnConstants.Intent.GROUP_NUM, items.members_num)
            mActivity.openActivity(HnPrivateChatActivity::class.java, bundle)
            adapter.notifyItemChanged(position)

        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Returns without touching any views when mActivity is null.
        if (null == mActivity)
            return
        if (view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh) != null)
            // Ends the pull animation for a refresh and for a load-more alike.
            view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).refreshComplete()
        // 0: 加载成功
        if (view.findViewById<HnLoadingLayout>(R.id.loading) != null)
            view.findViewById<HnLoadingLayout>(R.id.loading).status = HnLoadingLayout.Success
        // Only "circle_msg" is handled; any other type just stops the spinner and leaves the
        // layout in Success.
        when (type) {
            "circle_msg" -> {
                var bean: HnCircleDialogBean = obj as HnCircleDialogBean
                if (null != bean && null != bean.d.circle_dialog && bean.d.circle_dialog.items != null && bean.d
                        .circle_dialog.items.size > 0) {
                    // 登录聊天室
                    if (mTCChatRoomMgr == null) {
                        // Joins only the group of the first item in this result. The listener
                        // below only logs each callback.
                        mTCChatRoomMgr = TCChatRoomMgr.getInstance("")
                        mTCChatRoomMgr!!.joinGroup(bean.d.circle_dialog.items[0].group_id)
                        mTCChatRoomMgr!!.setMessageListener(object : TCChatRoomMgr.TCChatRoomListener {
                            override fun onReceiveMsg(type: Int, content: String) {
                                HnLogUtils.d("TCChatRoomMgr", "onReceiveMsg")
                            }

                            override fun onGroupDelete(groupId: String) {
                                HnLogUtils.d("TCChatRoomMgr", "onGroupDelete")
                            }

                            override fun onJoinGroupCallback(code: Int, msg: String) {
                                HnLogUtils.d("TCChatRoomMgr", "onJoinGroupCallback")
                            }

                            override fun onSendMsgCallback(code: Int, timMessage: TIMMessage) {
                                HnLogUtils.d("TCChatRoomMgr", "onSendMsgCallback")
                            }
                        })
                    }


                    // Example: a refresh at page 1 with 20 items clears the list and shows 20; a
                    // load-more at page 2 with 20 more appends them, giving 40.
                    if (page == 1)
                        datas!!.clear()
                    datas.addAll(bean.d.circle_dialog.items)
                    adapter!!.setNewData(datas)

                } else {
                    // An empty page 1 clears everything. An empty later page keeps the shown
                    // items, and the advanced page number stays as it is.
                    if (page == 1) {
                        datas.clear()
                        adapter!!.setNewData(null)
                    }
                }

                // Runs after Success was set above, so an empty list switches the layout to the
                // no-data state.
                setEmptyView()
            }

        }
    }

    private fun setEmptyView() {
        // Leaves the status set by the caller whenever the adapter still has rows.
        if (adapter != null && adapter!!.getItemCount() != 0)
            return
        // 1: 无数据
        if (view.findViewById<HnLoadingLayout>(R.id.loading) != null)
            view.findViewById<HnLoadingLayout>(R.id.loading).status = HnLoadingLayout.Empty
    }

    override fun requesting() {
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (null == mActivity)
            return
        // Example: a failed load-more at page 3 drops page to 2, so the next pull-up asks for page
        // 3 again. A failed page 1 stays at 1.
        if (page > 1) page--
        if (view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh) != null)
            view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).refreshComplete()
        // 2: 加载失败
        if (view.findViewById<HnLoadingLayout>(R.id.loading) != null)
            view.findViewById<HnLoadingLayout>(R.id.loading).status = HnLoadingLayout.Error
        // Shows the server's message for any failed request.
        HnToastUtils.showToastShort(msg)
    }

    /**
     * 私聊消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePrivateEvent(event: HnPrivateMsgEvent?) {
        if (null != event) {
            when (event.type) {
                "send_group_chat" -> {
                    HnLogUtils.i("HnWebSocketService", "22222222222222")

                    var data: HnPrivateMsgModel = event.data
                    // Ignores group messages sent by the current user. Any other message,
                    // including one whose inner data is null, reloads page 1 and replaces the
                    // list.
                    if (null != data.data && data.data.dialog.from_user.user_id == HnApplication
                            .getmUserBean().user_id)
                        return
                    page = 1
                    mHnMsgBiz!!.getCircleMsg(page)
                }
            }

        }
    }

    /**
     * 刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusBean?) {
        if (null != event) {
            when (event.type) {
                "Update_Unread_Count" -> {
                    HnLogUtils.i(TAG, "Update_Unread_Count")
                    // An unread-count update reloads page 1 so each row's unread value is
                    // refreshed from the server.
                    page = 1
                    mHnMsgBiz!!.getCircleMsg(page)
                }

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so events no longer reach this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Removes the message listener set in requestSuccess; this is skipped when no group was
        // ever joined.
        if (mTCChatRoomMgr != null)
            mTCChatRoomMgr!!.removeMsgListener()
    }

}
