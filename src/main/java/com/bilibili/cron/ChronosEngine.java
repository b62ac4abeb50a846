/*
 * Wraps a native engine handle and exposes it through the ChronosPackageRunner contract, so Java
 * callers can run packages, manage named input surfaces, exchange byte messages, take snapshots
 * and drive frames. The constructor attaches a native object bound to a ViewCoordinator, then
 * hands the coordinator its render surface. Almost every operation first checks that the handle is
 * nonzero and throws once release has cleared it. The current package, frame callback and message
 * handler are cached on the Java side, so their getters never cross into native code.
 */
package com.bilibili.cron;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

class ChronosEngine implements ChronosPackageRunner {
    private static native String nativeGetVersion();
    private native long nativeAttach(Context context, ViewCoordinator coordinator);
    private native void nativeDestroy(long ptr);
    private native boolean nativeRunPackage(long ptr, ChronosPackage pkg, String paramsJson);
    private native void nativeSetFrameCallback(long ptr, FrameCallback cb);
    private native void nativeUpdateAndDraw(long ptr, float deltaMs, boolean flush);
    private native void nativeSetSearchPath(long ptr, String[] path);
    private native String[] nativeGetSearchPaths(long ptr);
    private native Surface nativeCreateInputSurface(long ptr, String name, int w, int h);
    private native void nativeDestroyInputSurface(long ptr, String name);
    private native Surface nativeGetInputSurface(long ptr, String name);
    private native Bitmap nativeSnapshot(long ptr, boolean isRGBA8888);
    private native void nativeSendMessageAsync(long ptr, byte[] data, MessageHandledCallback cb);
    private native byte[] nativeSendMessageSync(long ptr, byte[] data);
    private native byte[] nativeSendMessageSyncWithTimeout(long ptr, byte[] data, float timeoutMs);
    private native void nativeSetMessageHandler(long ptr, MessageHandler handler);
    /**
     * Handle returned by nativeAttach and passed back on every native call; zero means the engine
     * was released, which makes isValid false and the guarded methods throw.
     */
    private long nativePtr;
    /**
     * Cached copy of the last callback registered with native code, read back by getFrameCallback.
     */
    @Nullable
    private ChronosPackageRunner.FrameCallback frameCallback;
    @Nullable
    private ChronosPackageRunner.MessageHandler messageHandler;
    /**
     * Updated only when nativeRunPackage reports success, and cleared by release.
     */
    @Nullable
    private ChronosPackage currentPackage;

    /**
     * If nativeAttach throws, for example because the native library failed to load, the error is
     * wrapped and rethrown before the coordinator is attached, so the surface is left untouched;
     * the application context is passed instead of the caller's context.
     */
    ChronosEngine(Context context, ViewCoordinator viewCoordinator, ViewCoordinator.RenderSurface surface) {
        try {
            nativePtr = nativeAttach(context.getApplicationContext(), viewCoordinator);
        } catch (Throwable e) {
            throw new RuntimeException("ChronosEngine could not attach to native object.", e);
        }
        viewCoordinator.attachToRenderSurface(surface);
    }

    /**
     * Guard shared by the native-backed methods; it turns a call on a released engine into a
     * RuntimeException instead of passing a zero handle to native code.
     */
    private void ensureAttachedToNative() {
        if (nativePtr == 0) {
            throw new RuntimeException("Cannot execute operation because Chronos JNI is not attached to native.");
        }
    }

    /**
     * Static, so it can be called without an instance; any Throwable from the native call, such as
     * an unloaded library, is wrapped in a RuntimeException.
     */
    @NonNull()
    public static String getVersion() {
        try {
            return nativeGetVersion();
        } catch (Throwable e) {
            throw new RuntimeException("Failed to load JNI.", e);
        }
    }

    @Override()
    @NonNull()
    public Surface createInputSurface(@NonNull() String name, int width, int height) {
        ensureAttachedToNative();
        return nativeCreateInputSurface(nativePtr, name, width, height);
    }

    @Override()
    public void destroyInputSurface(@NonNull() String name) {
        ensureAttachedToNative();
        nativeDestroyInputSurface(nativePtr, name);
    }

    @Override()
    @Nullable()
    @UiThread()
    public ChronosPackage getCurrentPackage() {
        return currentPackage;
    }

    @Override()
    @Nullable()
    @UiThread()
    public ChronosPackageRunner.FrameCallback getFrameCallback() {
        return frameCallback;
    }

    @Override()
    @Nullable()
    public Surface getInputSurface(@NonNull() String name) {
        ensureAttachedToNative();
        return nativeGetInputSurface(nativePtr, name);
    }

    @Override()
    @Nullable()
    @UiThread()
    public ChronosPackageRunner.MessageHandler getMessageHandler() {
        return messageHandler;
    }

    @Override()
    @Nullable()
    @UiThread()
    public String[] getResourceSearchPath() {
        ensureAttachedToNative();
        return nativeGetSearchPaths(nativePtr);
    }

    @Override()
    @UiThread()
    public boolean isValid() {
        return nativePtr != 0;
    }

    /**
     * Safe to call more than once, because the handle is zeroed after the first native destroy;
     * the cached frame callback and message handler keep their last values.
     */
    @Override()
    @UiThread()
    public void release() {
        if (nativePtr != 0) {
            nativeDestroy(nativePtr);
            nativePtr = 0;
        }
        currentPackage = null;
    }

    /**
     * Delegates with an empty parameter string.
     */
    @Override()
    @UiThread()
    public boolean runPackage(@Nullable() ChronosPackage pkg) {
        return runPackage(pkg, "");
    }

    /**
     * A non-null package whose own handle was released is rejected without a native call, while
     * null is passed through to native code as is; for example, if package A runs and then package
     * B fails natively, getCurrentPackage still returns A.
     */
    @Override()
    @UiThread()
    public boolean runPackage(@Nullable() ChronosPackage pkg, String params) {
        ensureAttachedToNative();
        if ((pkg != null) && (!pkg.isValid())) {
            return false;
        }
        if (nativeRunPackage(nativePtr, pkg, params)) {
            currentPackage = pkg;
            return true;
        }
        return false;
    }

    @Override()
    @UiThread()
    public void sendMessageAsync(@NonNull() byte[] message, @Nullable() ChronosPackageRunner.MessageHandledCallback callback) {
        ensureAttachedToNative();
        nativeSendMessageAsync(nativePtr, message, callback);
    }

    @Override()
    @UiThread()
    public byte[] sendMessageSync(@NonNull() byte[] message) {
        ensureAttachedToNative();
        return nativeSendMessageSync(nativePtr, message);
    }

    @Override()
    @UiThread()
    public byte[] sendMessageSync(@NonNull() byte[] message, float timeoutMS) {
        ensureAttachedToNative();
        return nativeSendMessageSyncWithTimeout(nativePtr, message, timeoutMS);
    }

    /**
     * Registers with native code first and updates the cache only after that call returns, so a
     * throwing call leaves the cached value unchanged.
     */
    @Override()
    @UiThread()
    public void setFrameCallback(@Nullable() ChronosPackageRunner.FrameCallback callback) {
        ensureAttachedToNative();
        nativeSetFrameCallback(nativePtr, callback);
        frameCallback = callback;
    }

    /**
     * Same order as setFrameCallback: native registration, then the Java-side cache.
     */
    @Override()
    @UiThread()
    public void setMessageHandler(@Nullable() ChronosPackageRunner.MessageHandler handler) {
        ensureAttachedToNative();
        nativeSetMessageHandler(nativePtr, handler);
        messageHandler = handler;
    }

    @Override()
    @UiThread()
    public void setResourceSearchPath(String[] paths) {
        ensureAttachedToNative();
        nativeSetSearchPath(nativePtr, paths);
    }

    /**
     * Defaults to the RGBA8888 format.
     */
    @Override()
    @Nullable()
    public Bitmap snapshot() {
        return snapshot(true);
    }

    @Override()
    @Nullable()
    public Bitmap snapshot(boolean isRGBA8888) {
        ensureAttachedToNative();
        return nativeSnapshot(nativePtr, isRGBA8888);
    }

    /**
     * Defaults to flushing after drawing.
     */
    void updateAndDraw(float deltaMs) {
        updateAndDraw(deltaMs, true);
    }

    /**
     * Forwards the elapsed time and flush flag to native code with the current handle, without
     * calling the attachment guard.
     */
    void updateAndDraw(float deltaMs, boolean flush) {
        nativeUpdateAndDraw(nativePtr, deltaMs, flush);
    }
}
