/*
 * Wraps a native DLNA server from the platinum-jni library as one shared instance. The constructor
 * creates a native instance whose handle goes to each native call. start launches the server and
 * registers this object as the native callback, while stop and destroy end it. Text events from
 * native code reach onEvent and pass to an optional delegate, whose string is returned as the
 * reply.
 */
package com.velrevo.platinum;

import android.util.Log;

import org.json.JSONException;

public class DLNABridge implements NativeCallback{
    private static final String TAG = "DLNAServer";
    static {
        System.loadLibrary("platinum-jni");
    }

    private static DLNABridge mBridge;
    /**
     * Handle from nInit; zero means there is no native instance, and start, stop and destroy then
     * return -20009.
     */
    private long mInstanceId;
    private NativeDelegate mDelegate;

    private DLNABridge() {
        mInstanceId = nInit();
        if (mInstanceId == 0) {
            Log.e(TAG, "Server init failed!");
        }
    }

    public static DLNABridge getInstance() {
        if (mBridge == null) {
            mBridge = new DLNABridge();
        }

        return mBridge;
    }

    public int start(String friendlyName, boolean isShowIp, String uuid) {
        return start(friendlyName, isShowIp, uuid, 0, false);
    }

    public int start(String friendlyName, boolean isShowIp, String uuid, long duration, boolean isFreefeng) {
        int ret = -20009;
        if (mInstanceId != 0) {
            ret = nStart(mInstanceId, friendlyName, isShowIp, uuid, duration, isFreefeng);
            // Registering after nStart routes later native events to onEvent.
            nSetCallback(mInstanceId, this);
        }
        return ret;
    }

    public int stop() {
        int ret = -20009;
        if (mInstanceId != 0) {
            ret = nStop(mInstanceId);
        }
        return ret;
    }

    public int destroy() {
        int ret = -20009;
        if (mInstanceId != 0) {
            ret = nDestroy(mInstanceId);
            // Clearing the handle makes later calls return -20009 instead of reaching the
            // destroyed instance.
            mInstanceId = 0;
        }
        return ret;
    }

    public void setDelegate(NativeDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public String onEvent(String data) throws JSONException {
        if (mDelegate != null) {
            return mDelegate.onEvent(data);
        }
        // With no delegate set, events are answered with an empty string.
        return "";
    }

    @Override
    public String onBytesEvent(byte[] data) {
        return null;
    }

    /**
     * Uses duration 0 and isFreefeng false through the three-argument overload.
     */
    public int start(ServerParams params) {
        return start(params.getFriendlyName(), params.isShowIp(), params.getUuid());
    }

    private static native long nInit();
    private static native int nStart(long instanceId, String friendlyName, boolean isShowIp, String uuid, long duration, boolean isFreefeng);
    private static native int nStop(long instanceId);
    private static native int nDestroy(long instanceId);
    private static native int nSetCallback(long instanceId, NativeCallback callback);
}
