/*
 * Carries a position, a type string and an arbitrary object from the poster to subscribers; there
 * are no setters, so the event's fields cannot change after it is built.
 */
package com.hn.library.base;

/**
 * An EventBus event: subscribers tell events apart by type and read pos and obj.
 */
public class EventBusBean {

    private int pos;
    private String type;
    private Object obj;
    private String value;

    public EventBusBean(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    /** value carries a second piece of text, e.g. the path of the picked category. */
    public EventBusBean(int pos, String type, Object obj, String value) {
        this(pos, type, obj);
        this.value = value;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
