/*
 * Reads the message text twice: once as a JSON tree for its type, then through Gson into the model
 * that type calls for. Chat and live-status pushes reach only the subscribers registered on the
 * default EventBus at that moment, while an invitation shows its dialog straight from the
 * receiver's context.
 */
package com.selvitec.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hn.library.base.EventBusBean;
import com.live.shoplib.bean.HnLiveNoticeBean;
import com.selvitec.live.dialog.yc.HnCustomerDialog;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;

import cn.jpush.android.api.JPushInterface;
import org.greenrobot.eventbus.EventBus;

/**
 * The pushed notices (JPush messages, JSON with a "type"): a new private or group message
 * ("send_chat", "send_group_chat") is posted as HnPrivateMsgEvent, a store going live or off
 * ("refresh_live_status") as that EventBusBean, and a store's staff invitation ("add_customer")
 * opens HnCustomerDialog. The push starts with the app (HnApplication, HnMainActivity's alias).
 */
public class HnPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        // The message must be a JSON object with a string "type" at its top level.
        String type = JsonParser.parseString(message).getAsJsonObject().get("type").getAsString();
        Gson gson = new Gson();
        // Any other type is ignored.
        switch (type) {
            case "send_chat":
            // Both chat types share one event, and the type travels in it to tell a private letter
            // from a group one.
            case "send_group_chat":
                EventBus.getDefault().post(new HnPrivateMsgEvent(type, gson.fromJson(message, HnPrivateMsgModel.class)));
                break;
            case "refresh_live_status":
                EventBus.getDefault().post(new EventBusBean(0, type, gson.fromJson(message, HnLiveNoticeBean.class)));
                break;
            case "add_customer":
                HnCustomerDialog.Companion.launch(context, gson.fromJson(message, HnLiveNoticeBean.class));
                break;
        }
    }
}
