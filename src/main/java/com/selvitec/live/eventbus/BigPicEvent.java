/*
 * Immutable message holding one flag; HnHomeFragment posts it and every subscribed live list
 * switches its columns on it.
 */
package com.selvitec.live.eventbus;

/**
 * Tells the home live lists to show big (one column) or small (two columns) pictures.
 */
public class BigPicEvent {

    private final boolean big;

    public BigPicEvent(boolean big) {
        this.big = big;
    }

    public boolean isBig() {
        return big;
    }
}
