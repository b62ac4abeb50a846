/*
 * Receives text events forwarded by the bridge and returns the reply string.
 */
package com.velrevo.platinum;

import org.json.JSONException;

public interface NativeDelegate {
    String onEvent(String data) throws JSONException;
}
