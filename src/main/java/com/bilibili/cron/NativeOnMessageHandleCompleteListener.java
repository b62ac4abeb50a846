/*
 * Forwards onComplete data to a native callback through a stored pointer, and frees that native
 * object in finalize; a zero pointer makes both calls do nothing. Only the private constructor
 * sets the pointer.
 */
package com.bilibili.cron;

final class NativeOnMessageHandleCompleteListener implements ChronosView.OnMessageHandleCompleteListener {
    private long nativePtr;

    private native void nativeCallback(long ptr, byte[] data);

    private native void nativeDestroy(long ptr);

    private NativeOnMessageHandleCompleteListener(long nativeCallbackRef) {
        this.nativePtr = nativeCallbackRef;
    }

    protected void finalize() throws Throwable {
        if (this.nativePtr != 0) {
            nativeDestroy(this.nativePtr);
        }
        super.finalize();
    }

    public void onComplete(byte[] data) {
        if (this.nativePtr != 0) {
            nativeCallback(this.nativePtr, data);
        }
    }
}
