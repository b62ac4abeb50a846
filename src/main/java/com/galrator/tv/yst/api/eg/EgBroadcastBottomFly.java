/*
 * Holds a room id and a text; the two-argument constructor stores its message argument in text.
 */
package com.galrator.tv.yst.api.eg;

public class EgBroadcastBottomFly {

    public long roomid;
    public String text;

    public EgBroadcastBottomFly(long roomId, String message) {
        this.roomid = roomId;
        this.text = message;
    }

    public EgBroadcastBottomFly() {

    }
}
