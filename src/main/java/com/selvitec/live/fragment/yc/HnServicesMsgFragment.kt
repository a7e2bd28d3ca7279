/*
 * Lists the user's private message conversations in a paged pull-to-refresh list and reacts to
 * taps, long presses and pushed events. HnMsgBiz performs every request and reports back through
 * requesting, requestSuccess and requestFail, where the type string selects between a list page
 * and a deletion. The page field is shared state: refresh and both EventBus handlers reset it to
 * 1, load-more increments it, and requestSuccess reads it to decide between replacing and
 * appending. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.selvitec.live.fragment.yc

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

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
import com.selvitec.live.adapter.HnPrivLetterListAdapter
import com.selvitec.live.biz.msg.HnMsgBiz
import com.selvitec.livelibrary.model.HnPrivateLetterListModel
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HnServicesMsgFragment : BaseFragment(), BaseRequestStateListener {

    private var mHnMsgBiz: HnMsgBiz? = null

    private var adapter: HnPrivLetterListAdapter? = null

    /**
     * 1-based index of the last requested list page; requestSuccess reads it to tell a first page
     * from a later one.
     */
    private var page = 1

    override fun getContentViewId(): Int {
        return R.layout.common_loading_layout
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Created here because initData, the refresh handler and both event handlers call it with
        // !!.
        mHnMsgBiz = HnMsgBiz(mActivity)
        mHnMsgBiz!!.setBaseRequestStateListener(this)
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun initData() {
        initAdapter()
        initListener()
        // Loads the first page once the list and the refresh handler are set up.
        mHnMsgBiz!!.requestToPriMsgList(page, 1)
    }

    private fun initAdapter() {
        adapter = HnPrivLetterListAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // Clears the unread count on the local item and redraws only that row before opening the
        // chat.
        adapter!!.setOnItemClickListener { adapter1, view, position ->
            val bean = adapter1.getItem(position) as HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean?
            bean!!.unread = "0"
            joinToChatRoom(bean)
            adapter1.notifyItemChanged(position)
        }
        //长按删除
        adapter!!.setOnItemLongClickListener { adapter1, view, position ->
            val data = adapter1.getItem(position) as HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean?
            mHnMsgBiz!!.deleteMsg(data, position)
            // Returning true marks the long press as handled; the row is removed only later, when
            // requestSuccess receives Delete_Msg.
            true
        }
    }

    /**
     * 加入私信聊天室
     */
    private fun joinToChatRoom(bean: HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean?) {
        if (bean == null) return
        val bundle = Bundle()
        bundle.putString(HnConstants.Intent.DATA, bean.user_id)
        bundle.putInt("type", 2)
        // Uses the remark name when one is set, otherwise falls back to the nickname.
        bundle.putString(HnConstants.Intent.Name, if (TextUtils.isEmpty(bean.user_remarkname)) bean.user_nickname else bean.user_remarkname)
        bundle.putString(HnConstants.Intent.COMPANY_NAME, bean.company_name)
        bundle.putString(HnConstants.Intent.STORE_ID, bean.store_id)
        bundle.putString(HnConstants.Intent.ChatRoomId, bean.chat_room_id)
        mActivity.openActivity(HnPrivateChatActivity::class.java, bundle)
    }

    private fun initListener() {
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).setPtrHandler(object : PtrDefaultHandler2() {

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                page = 1
                mHnMsgBiz!!.requestToPriMsgList(page, 1)
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                // Incremented before the request, so after page 1 a pull-up asks for page 2.
                page++
                mHnMsgBiz!!.requestToPriMsgList(page, 1)
            }
        })
    }

    override fun requesting() {

    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Drops the result if the fragment is no longer attached to an activity.
        if (mActivity == null) {
            return
        }
        // Ends the pull animation for both refresh and load-more, because both report through this
        // callback.
        if (requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh) != null) {
            requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).refreshComplete()
        }
        if (requireView().findViewById<HnLoadingLayout>(R.id.loading) != null) {
            requireView().findViewById<HnLoadingLayout>(R.id.loading).setStatus(HnLoadingLayout.Success)
        }

        if ("private_msg_list" == type) {
            val model = obj as HnPrivateLetterListModel
            if (model.d != null && model.d.user_dialogs != null && model.d.user_dialogs.items != null && model.d.user_dialogs.items.size > 0) {
                // Page 1 replaces the whole list; later pages append to it.
                if (page == 1) {
                    adapter!!.setNewData(model.d.user_dialogs.items)
                    setEmptyView()
                } else {
                    adapter!!.addData(model.d.user_dialogs.items)
                    setEmptyView()
                }
            } else {
                // An empty page 1 clears the list; an empty later page leaves the shown rows
                // unchanged.
                if (page == 1) {
                    adapter!!.setNewData(null)
                }
            }
        } else if ("Delete_Msg" == type) {
            val data = adapter!!.data
            // For Delete_Msg the response is the adapter position that was passed to deleteMsg,
            // returned as text; for example "3" removes the fourth row, and then every row is
            // redrawn.
            data.removeAt(Integer.parseInt(response!!))
            adapter!!.notifyDataSetChanged()
        }
        // Runs after every successful result, so a list emptied by a deletion or by an empty first
        // page shows the Empty state.
        setEmptyView()
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null) {
            return
        }
        if (requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh) != null) {
            requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh).refreshComplete()
        }
        if (requireView().findViewById<HnLoadingLayout>(R.id.loading) != null) {
            // Failure uses Error, while success resets to Success and setEmptyView uses Empty.
            requireView().findViewById<HnLoadingLayout>(R.id.loading).setStatus(HnLoadingLayout.Error)
        }
        HnToastUtils.showToastShort(msg)
    }

    /**
     * 设置空页面
     */
    private fun setEmptyView() {
        // Keeps the Success state when rows exist; only a missing adapter or zero items switches
        // to Empty.
        if (adapter != null && adapter!!.itemCount != 0) {
            return
        }
        if (requireView().findViewById<HnLoadingLayout>(R.id.loading) != null) {
            requireView().findViewById<HnLoadingLayout>(R.id.loading).setStatus(HnLoadingLayout.Empty)
        }
    }

    /**
     * 接收私信消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePrivateEvent(event: HnPrivateMsgEvent?) {
        // Only send_chat events trigger a reload; all other types are ignored.
        if (event != null && "send_chat" == event.type) {
            HnLogUtils.i("HnWebSocketService", "22222222222222")
            //有新消息，刷新私信列表
            val d = event.data
            if (d.data != null) {
                // Messages sent by the current user are skipped; if the event carries no inner
                // data, the list is reloaded anyway.
                if (d.data.dialog.from_user.user_id == HnApplication.getmUserBean().user_id) {
                    return
                }
            }
            // An incoming message reloads from page 1, so the changed conversation and unread
            // counts are fetched again.
            page = 1
            mHnMsgBiz!!.requestToPriMsgList(page, 1)
        }
    }

    //收到EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusBean?) {
        if (event == null) {
            return
        }
        if ("Update_Unread_Count" == event.type) {
            HnLogUtils.i(TAG, "Update_Unread_Count")
            // An unread-count update also reloads from the first page.
            page = 1
            mHnMsgBiz!!.requestToPriMsgList(page, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded like the registration in initView, so unregister runs only when this fragment is
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
