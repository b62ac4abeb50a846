/*
 * Pairs an integer status with a message; the empty constructor leaves status 0 and message null.
 */
package com.galrator.tv.yst.api.eg;

public class EgBroadcastBody {

    public int status;
    public String message;

    public EgBroadcastBody(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public EgBroadcastBody() {
    }
}
