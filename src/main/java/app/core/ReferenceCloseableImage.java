/*
 * Wraps an AnimatedImageInfo as a closeable pipeline image whose size and dimensions come from the
 * wrapped image while it is open. Closing clears the reference under the object lock. After that,
 * every getter reports null or zero and isClosed returns true.
 */
package app.core;

import com.facebook.imagepipeline.image.CloseableImage;

import javax.annotation.Nullable;

public class ReferenceCloseableImage extends CloseableImage {
    @Nullable
    private AnimatedImageInfo reference;
    private boolean stateful;

    public ReferenceCloseableImage(AnimatedImageInfo reference, boolean stateful) {
        this.reference = reference;
        this.stateful = stateful;
    }

    public ReferenceCloseableImage(AnimatedImageInfo reference) {
        this(reference, true);
    }

    @Nullable
    public synchronized AnimatedImage getAnimatedImage() {
        return reference == null ? null : reference.getImage();
    }

    @Override
    public synchronized int getSizeInBytes() {
        return reference == null ? 0 : reference.getImage().getSizeInBytes();
    }

    @Override
    public boolean isStateful() {
        return stateful;
    }

    @Override
    public synchronized int getWidth() {
        return reference == null ? 0 : reference.getImage().getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return reference == null ? 0 : reference.getImage().getHeight();
    }

    /**
     * The reference is set to null inside the lock but disposed outside it. A second or concurrent
     * close then sees null and returns, so dispose runs at most once and never while the lock is
     * held.
     */
    @Override
    public void close() {
        AnimatedImageInfo tempReference;
        synchronized (this) {
            if (reference == null) {
                return;
            }
            tempReference = reference;
            reference = null;
        }
        tempReference.dispose();
    }

    @Override
    public synchronized boolean isClosed() {
        return reference == null;
    }

    @Nullable
    public synchronized AnimatedImageInfo getReference() {
        return reference;
    }
}
