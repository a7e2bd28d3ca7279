/*
 * Immutable: the type and the message are set once in the constructor and handed back as given,
 * null included, so the type can be read without opening the message.
 */
package com.selvitec.livelibrary.model.event;

import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;

/**
 * A new message pushed to the user: type "send_chat" (a private letter) or "send_group_chat".
 */
public class HnPrivateMsgEvent {

    private final String type;
    private final HnPrivateMsgModel data;

    public HnPrivateMsgEvent(String type, HnPrivateMsgModel data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public HnPrivateMsgModel getData() {
        return data;
    }
}
