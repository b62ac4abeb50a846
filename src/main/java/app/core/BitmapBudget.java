/*
 * Admits bitmaps against a count limit and a byte limit, keeping running totals under the object's
 * lock. tryRegister adds a bitmap only when both limits still hold afterwards, and unregister
 * subtracts its size again. The shared releaser unregisters a bitmap and then recycles it.
 */
package app.core;

import android.graphics.Bitmap;

import javax.annotation.concurrent.GuardedBy;

/**
 * Tracks the number and total size of registered bitmaps against fixed limits.
 */
public class BitmapBudget {
    /** Maximum total number of bitmaps. */
    private final int maxCount;
    /** Maximum total bytes of bitmaps. */
    private final int maxBytes;

    /** Total number of registered bitmaps. */
    @GuardedBy("this")
    private int registeredCount;
    /** Total byte count. */
    @GuardedBy("this")
    private long registeredBytes;

    private final Releaser<Bitmap> releaser;
    public BitmapBudget(int maxCount,int maxBytes){
        this.maxCount = maxCount;
        this.maxBytes = maxBytes;
        // The fields are assigned before these checks run, and both limits must be positive.
        Preconditions2.checkTrue(maxCount > 0);
        Preconditions2.checkTrue(maxBytes > 0);
        this.releaser = new Releaser<Bitmap>() {
            @Override public void release(Bitmap value) {
                try {
                    // The finally block recycles the bitmap even when unregister's checks fail.
                    unregister(value);
                } finally {
                    value.recycle();
                }
            }
        };
    }

    /**
     * Totals are reduced by the bitmap's current size alone, so callers must pass only registered
     * bitmaps whose size has not changed since tryRegister.
     */
    public synchronized void unregister(Bitmap element) {
        int bitmapSize = com.facebook.imageutils.BitmapUtil.getSizeInBytes(element);
        Preconditions2.checkArgumentMessage(this.registeredCount > 0, "No bitmaps registered.");
        Preconditions2.checkArgumentFormat(bitmapSize <= this.registeredBytes, "Bitmap size bigger than the total registered size: %d, %d", bitmapSize, this.registeredBytes);
        this.registeredBytes -= (long)bitmapSize;
        --this.registeredCount;
    }

    public synchronized boolean tryRegister(Bitmap bitmap) {
        int bitmapSize = com.facebook.imageutils.BitmapUtil.getSizeInBytes(bitmap);
        // The count bound is strict and the byte bound inclusive: with limits 2 and 1000 and 600
        // bytes held, a 400-byte bitmap fits but a 401-byte one does not.
        if (registeredCount < this.maxCount && registeredBytes + (long)bitmapSize <= maxBytes) {
            ++this.registeredCount;
            this.registeredBytes += (long)bitmapSize;
            return true;
        }
        return false;
    }

    public synchronized int getRegisteredCount() {
        return registeredCount;
    }

    public synchronized int getMaxCount() {
        return maxCount;
    }

    public synchronized int getMaxBytes() {
        return maxBytes;
    }

    public Releaser<Bitmap> getReleaser(){
        return releaser;
    }
    /** Gets the total size in bytes of all the registered bitmaps. */
    public synchronized long getRegisteredBytes() {
        return registeredBytes;
    }
}
