/*
 * Process-wide bridge between a media server proxy and one outside listener, which it implements
 * the listener interface to relay to. start() launches the proxy and installs the listener, and
 * stop() halts the proxy and drops it. Events that arrive while no listener is set are only
 * logged.
 */
package com.bilibili.rtsplib;

import bl.DelayTimeChangeCallback;
import bl.MediaStateReporter;

import tv.danmaku.android.log.BLog;

public class MediaHelper implements ImpMediaServerCallback {

    /**
     * Volatile so that the double-checked locking in getInstance() never hands out a partly built
     * object.
     */
    private static volatile MediaHelper instance;

    public static MediaHelper getInstance() {
        if (instance == null) {
            synchronized (MediaHelper.class) {
                if (instance == null) {
                    instance = new MediaHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile because event methods read it without the lock that start() and stop() hold while
     * writing it.
     */
    private volatile ImpMediaServerCallback callback;
    private MediaServerProxy mediaServer;

    private MediaHelper() {
        mediaServer = new MediaServerProxy();
    }

    @Override
    public void onBroadcastStreamNoneReader(final String appName, final String mediaStreamId) {
        BLog.ifmt("ImpServerHelper", "onBroadcastStreamNoneReader: app: %s id:%s.", appName, mediaStreamId);
        // Read into a local first, so a concurrent stop() setting the field to null between the
        // check and the call cannot cause a NullPointerException.
        ImpMediaServerCallback callback = this.callback;
        if (callback != null) {
            callback.onBroadcastStreamNoneReader(appName, mediaStreamId);
        }
    }

    @Override
    public void onRegisterListener(boolean isConnected, String appName, String mediaStreamId) {
        BLog.ifmt("ImpServerHelper", "onBroadcastMediaChanged: register:%s app: %s id:%s.", isConnected, appName, mediaStreamId);
        // A true flag also notifies the proxy of the registration. Each branch reports its own
        // distinct status code before the event is forwarded.
        if (isConnected) {
            mediaServer.onRegister();
            MediaStateReporter.report(515);
        } else {
            MediaStateReporter.report(516);
        }
        ImpMediaServerCallback callback = this.callback;
        if (callback != null) {
            callback.onRegisterListener(isConnected, appName, mediaStreamId);
        }
    }

    /**
     * The proxy is started before the listener is stored, so events raised during start-up reach
     * only the log.
     */
    synchronized public void start(final ImpMediaServerCallback callback) {
        // 开启
        mediaServer.start();
        this.callback = callback;
    }

    synchronized public void stop() {
        // 停止
        mediaServer.stop();
        callback = null;
    }

    public void setDelayTimeChangeCallback(DelayTimeChangeCallback callback) {
    }
}
