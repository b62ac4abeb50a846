/*
 * Holds a native handle to a package built from a file, with its contents unpacked below the app's
 * files directory. A package can be created only through createPackageFromFile, which returns null
 * when the file is missing or native creation yields no handle. preloadAsync runs extraction on an
 * AsyncTask worker and reports the result through PlatformRunner. release and finalize free the
 * handle, and a shared lock keeps the background extraction and release from touching the handle
 * at the same time.
 */
package com.bilibili.cron;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class ChronosPackage {
    /**
     * The second argument is the app directory that createPackageFromFile takes from the context's
     * files directory.
     */
    private static native long nativeCreateFromFile(@NonNull() String inputPath, @NonNull() String appDirectory);
    private native boolean nativeExtractContentsIfNeeded(long ptr);
    private native void nativeDestroy(long ptr);
    private native String nativeGetInfo(long ptr);
    private native String nativeSandBoxDirectory(long ptr);
    /**
     * Zero once released or never attached; isValid and the guard both read it.
     */
    private long nativePtr;

    static {
        // The three libraries load in this order; a failure is only logged, so later native calls
        // fail, and createPackageFromFile wraps that failure in a RuntimeException.
        try{
            System.loadLibrary("c++_shared");
            System.loadLibrary("jsc");
            System.loadLibrary("chronos");
        }catch (Throwable e){
            Log.i("chronos","Failed to load Chronos native libaray: ",e);
        }
    }
    public interface PreloadCallback {
        void onComplete(boolean success);
    }
    /**
     * Returns null for a missing file or a zero native handle, and throws only when the native
     * call itself throws.
     */
    @Nullable()
    public static ChronosPackage createPackageFromFile(@NonNull() Context context, @NonNull() File path) {
        if (!path.exists()) {
            return null;
        }
        long nativePtr;
        try {
            nativePtr = nativeCreateFromFile(path.getAbsolutePath(), context.getFilesDir().getAbsolutePath());
        } catch (Throwable e) {
            throw new RuntimeException("ChronosPackage could not attach to native object.", e);
        }
        if (nativePtr == 0) {
            return null;
        }
        return new ChronosPackage(nativePtr);
    }

    private ChronosPackage(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    private void ensureAttachedToNative() {
        if (this.nativePtr == 0) {
            throw new RuntimeException("Cannot execute operation because Chronos JNI is not attached to native.");
        }
    }

    /**
     * Frees the native handle when the object is collected if release was not called; release
     * skips the destroy step when the handle is already zero.
     */
    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    @Nullable()
    public String getInfo() {
        ensureAttachedToNative();
        return nativeGetInfo(nativePtr);
    }

    @NonNull()
    public String getSandBoxDirectory() {
        ensureAttachedToNative();
        return nativeSandBoxDirectory(nativePtr);
    }

    public boolean isValid() {
        return (this.nativePtr != 0);
    }

    /**
     * The null check and extraction run under the same lock as release, so the handle cannot be
     * destroyed mid-extraction, and a released package reports false without a native call; the
     * result is posted through PlatformRunner rather than passed to the callback on the worker
     * thread.
     */
    private void extractContents(ChronosPackage.PreloadCallback callback) {
        boolean ready;
        synchronized (this) {
            ready = ((nativePtr != 0) && nativeExtractContentsIfNeeded(nativePtr));
        }
        if (callback != null) {
            final boolean readyCpy = ready;
            PlatformRunner.postRunnable(() -> {
                callback.onComplete(readyCpy);
            });
        }
    }

    /**
     * Throws at once if the package is already released; because release may still happen before
     * the worker runs, extractContents checks the handle again under the lock.
     */
    public void preloadAsync(@Nullable() ChronosPackage.PreloadCallback callback) {
        ensureAttachedToNative();
        AsyncTask.execute(() -> {
            extractContents(callback);
        });
    }

    public synchronized void release() {
        if (this.nativePtr != 0) {
            nativeDestroy(nativePtr);
            this.nativePtr = 0;
        }
    }
}
