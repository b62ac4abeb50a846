/*
 * Fans each onImageLoaded call out to the registered listeners, in insertion order, while holding
 * the object's lock. addListener and removeListener take the same lock, so another thread cannot
 * change the list during a dispatch.
 */
package app.core;

import com.facebook.drawee.backends.pipeline.info.ImageOriginListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ForwardingImageOriginListener implements ImageOriginListener {
    private final List<ImageOriginListener> listeners;

    public ForwardingImageOriginListener(ImageOriginListener... listeners) {
        // Copies the varargs into a resizable list, so later adds and removes never touch the
        // caller's array. Null entries are kept and simply skipped at dispatch.
        this.listeners = new ArrayList<>(listeners.length);
        Collections.addAll(this.listeners, listeners);
    }

    @Override
    public synchronized void onImageLoaded(String requestId, int origin, boolean successful, @Nullable String extra) {
        // The size is read once. A listener that calls addListener during the callback (same
        // thread, reentrant lock) is first notified on the next image.
        int size = this.listeners.size();

        for(int i = 0; i < size; ++i) {
            ImageOriginListener listener = this.listeners.get(i);
            if (listener != null) {
                try {
                    listener.onImageLoaded(requestId, origin, successful, extra);
                } catch (Exception e) {
                    // Catching Exception lets the remaining listeners run after one throws; an
                    // Error still propagates.
                    LogRegistry.errorTagWithCause("ForwardingImageOriginListener", "InternalListener exception in onImageLoaded", e);
                }
            }
        }

    }

    public synchronized void addListener(ImageOriginListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeListener(ImageOriginListener listener) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        this.listeners.remove(listener);
    }
}
