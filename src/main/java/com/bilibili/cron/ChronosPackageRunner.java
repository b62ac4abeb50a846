/*
 * Declares the operations shared by ChronosEngine and ChronosRenderer: running a package with
 * optional parameters, creating and looking up named input surfaces, sending byte messages to a
 * running package with or without waiting, receiving messages through a handler, per-frame
 * callbacks, resource search paths and bitmap snapshots. The nested interfaces are the callback
 * types those methods accept.
 */
package com.bilibili.cron;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

public interface ChronosPackageRunner {
    public interface FrameCallback {
        void onUpdate(float deltaMS);
    }
    /**
     * Receives the reply to sendMessageAsync; the response may be null.
     */
    public interface MessageHandledCallback {
        @UiThread()
        void onComplete(@Nullable() byte[] response);
    }
    /**
     * Receives messages and must answer each one through the supplied callback, passing its reply
     * bytes.
     */
    public interface MessageHandler {
        @UiThread()
        void handleMessage(@NonNull() byte[] message, @NonNull() MessageHandledCallback callback);
    }
    @NonNull()
    @UiThread()
    Surface createInputSurface(@NonNull() String name, int width, int height);
    void destroyInputSurface(@NonNull() String name);
    @Nullable()
    @UiThread()
    ChronosPackage getCurrentPackage();
    @Nullable()
    @UiThread()
    FrameCallback getFrameCallback();
    @Nullable()
    @UiThread()
    Surface getInputSurface(@NonNull() String name);
    @Nullable()
    @UiThread()
    MessageHandler getMessageHandler();
    @Nullable()
    @UiThread()
    String[] getResourceSearchPath();
    @UiThread()
    boolean isValid();
    @UiThread()
    void release();
    @UiThread()
    boolean runPackage(@Nullable() ChronosPackage pkg);
    @UiThread()
    boolean runPackage(@Nullable() ChronosPackage pkg, String params);
    @UiThread()
    void sendMessageAsync(@NonNull() byte[] message, @Nullable() MessageHandledCallback callback);
    @UiThread()
    byte[] sendMessageSync(@NonNull() byte[] message);
    @UiThread()
    byte[] sendMessageSync(@NonNull() byte[] message, float timeoutMS);
    @UiThread()
    void setFrameCallback(@Nullable() FrameCallback callback);
    @UiThread()
    void setMessageHandler(@Nullable() MessageHandler handler);
    @UiThread()
    void setResourceSearchPath(String[] path);
    @Nullable()
    Bitmap snapshot();
    @Nullable()
    Bitmap snapshot(boolean isRGBA8888);
}
