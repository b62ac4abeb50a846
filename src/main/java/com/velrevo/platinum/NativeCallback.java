/*
 * Interface native code calls with text or byte events, expecting a string reply.
 */
package com.velrevo.platinum;

import org.json.JSONException;

public interface NativeCallback {
    String onEvent(String data) throws JSONException;
    String onBytesEvent(byte[] data);
}
