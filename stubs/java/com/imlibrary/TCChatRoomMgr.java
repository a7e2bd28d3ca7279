// Stand-in for the IM module's chat-room manager (over Tencent IM, not served): the group's messages go through the stand-in server's /msg endpoints, so this keeps the joined group and the listener only.
package com.imlibrary;

import com.tencent.TIMMessage;

public class TCChatRoomMgr {

    public interface TCChatRoomListener {
        void onReceiveMsg(int type, String content);

        void onGroupDelete(String groupId);

        void onJoinGroupCallback(int code, String msg);

        void onSendMsgCallback(int code, TIMMessage timMessage);
    }

    private static final TCChatRoomMgr INSTANCE = new TCChatRoomMgr();
    private String groupId;
    private TCChatRoomListener listener;

    public static TCChatRoomMgr getInstance(String userSig) {
        return INSTANCE;
    }

    public void joinGroup(String groupId) {
        this.groupId = groupId;
        if (listener != null) listener.onJoinGroupCallback(0, groupId);
    }

    public void setMessageListener(TCChatRoomListener listener) {
        this.listener = listener;
    }

    public void removeMsgListener() {
        listener = null;
    }
}
