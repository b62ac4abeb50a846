/*
 * Callback for media server events: a stream losing its last reader, and listener registration
 * changes.
 */
package com.bilibili.rtsplib;

public interface ImpMediaServerCallback {
    void onBroadcastStreamNoneReader(final String appName, final String mediaStreamId);
    void onRegisterListener(boolean register, final String appName, final String mediaStreamId);
}
