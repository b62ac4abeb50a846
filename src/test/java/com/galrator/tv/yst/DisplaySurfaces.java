// Stand-in for the display's compositor as a SurfaceView sees it (Robolectric's SurfaceView keeps a holder that never
// gets a surface): a Robolectric shadow of SurfaceView whose holder gets its surface once the view is attached and laid
// out (surfaceCreated, then surfaceChanged with the view's size) and loses it when the view is detached
// (surfaceDestroyed), as Android's window manager does. The surface is a buffer queue that nothing shows. With it,
// the buffer queue behind a Surface made from a SurfaceTexture (TextureSurface: Robolectric's native graphics gives such
// a Surface no native window, so it reads invalid) is a handle of its own, valid until released.
package com.galrator.tv.yst;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(SurfaceView.class)
public class DisplaySurfaces extends ShadowSurfaceView {
    private final Holder holder = new Holder();
    private boolean listening;

    /** The view's holder: its callbacks, and the surface while the view has one. */
    public static class Holder extends FakeSurfaceHolder {
        private Surface surface;
        private final Rect frame = new Rect();

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }

        void create(int width, int height) {
            SurfaceTexture buffers = new SurfaceTexture(false);
            buffers.setDefaultBufferSize(width, height);
            surface = new Surface(buffers);
            frame.set(0, 0, width, height);
            for (Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceCreated(this);
            }
            for (Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceChanged(this, getRequestedFormat(), width, height);
            }
        }

        void destroy() {
            for (Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
            surface = null;
        }
    }

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    /** Attached, the view gets its surface after its layout; detached, it loses it. */
    @Implementation
    @Override
    protected void onAttachedToWindow() {
        if (!listening) {
            listening = true;
            realView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (holder.surface != null) {
                        holder.destroy();
                    }
                }
            });
        }
        realView.post(() -> {
            if (realView.isAttachedToWindow() && holder.surface == null) {
                holder.create(realView.getWidth(), realView.getHeight());
            }
        });
    }

    /**
     * A Surface on a SurfaceTexture: its buffer queue is a handle (negative, apart from the native runtime's pointers)
     * that stays valid until the Surface is released; other Surfaces are the native runtime's.
     */
    @Implements(Surface.class)
    public static class TextureSurface extends ShadowNativeSurface {
        private static final Set<Long> queues = ConcurrentHashMap.newKeySet();
        private static final AtomicLong next = new AtomicLong();

        @Implementation
        protected static long nativeCreateFromSurfaceTexture(SurfaceTexture texture) {
            long queue = next.decrementAndGet();
            queues.add(queue);
            return queue;
        }

        @Implementation
        protected static boolean nativeIsValid(long nativeObject) {
            return queues.contains(nativeObject) || ShadowNativeSurface.nativeIsValid(nativeObject);
        }

        @Implementation
        protected static void nativeRelease(long nativeObject) {
            if (!queues.remove(nativeObject)) {
                ShadowNativeSurface.nativeRelease(nativeObject);
            }
        }
    }
}
