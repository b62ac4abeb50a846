/*
 * Same shape as the bottom-fly body: a long room id and a text, set together by the constructor.
 */
package com.galrator.tv.yst.api.eg;

public class EgBroadcastTopPeople {

    public long roomid;
    public String text;


    public EgBroadcastTopPeople(long roomId, String message) {
        this.roomid = roomId;
        this.text = message;
    }

    public EgBroadcastTopPeople() {

    }
}
