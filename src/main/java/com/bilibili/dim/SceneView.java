/*
 * Hosts a renderer from the native dim library inside a TextureView. Construction creates a native
 * handle. The surface listener then passes each Surface, its size changes and its destruction to
 * that handle, and keeps the current Surface and SurfaceTexture in fields so they can be released
 * later. Touches, visibility, scene requests and images are forwarded as plain values, and
 * messages from native are re-posted to the view's thread for the listener. The handle is freed
 * once, from finalize, and most calls check isNativeViewAlive first.
 */
package com.bilibili.dim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class SceneView extends TextureView {


  static {
    System.loadLibrary("dim");
  }

  public SceneView(Context context) {
    super(context);
    init();
  }

  public SceneView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SceneView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Non-opaque, so content behind the view shows through wherever the rendered pixels are
    // transparent.
    setOpaque(false);
    // Created before the listener is registered, so every callback already has the handle.
    mNativePtr = native_onViewCreated();

    this.setSurfaceTextureListener(new SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!isNativeViewAlive()) return;
        mSurface = new Surface(surface);
        mSurfaceTexture = surface;
        native_onSurfaceCreated(mNativePtr, mSurface);
        // The initial size is reported right after creation, with the same Surface.
        native_onSurfaceSizeChanged(mNativePtr, mSurface, width, height);
      }

      private void releaseOldSurface(SurfaceTexture newSurfaceTexture) {
        SurfaceTexture oldSurfaceTexture = mSurfaceTexture;
        mSurfaceTexture = null;
        Surface oldSurface = mSurface;
        mSurface = null;
        // The old Surface is always released; the texture only when it changed, so the texture
        // still being resized or destroyed is never released here.
        if (oldSurface != null) {
          oldSurface.release();
        }
        if (oldSurface != null && oldSurfaceTexture != null && oldSurfaceTexture != newSurfaceTexture) {
          oldSurfaceTexture.release();
        }
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (!isNativeViewAlive()) return;
        // The new Surface reaches native before the old one is released. Because the texture is
        // unchanged, releaseOldSurface releases only the old Surface.
        Surface newSurface = new Surface(surface);
        native_onSurfaceSizeChanged(mNativePtr, newSurface, width, height);
        releaseOldSurface(surface);
        mSurfaceTexture = surface;
        mSurface = newSurface;
      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself. releaseOldSurface
        // leaves it alone because it matches the argument.
        if (!isNativeViewAlive()) return true;
        native_onSurfaceDestroyed(mNativePtr);
        releaseOldSurface(surface);
        return true;
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture surface) {

      }
    });
    native_onVisibilityChanged(mNativePtr, isShown());
  }

  private boolean isNativeViewAlive() {
    return mNativePtr != 0;
  }

  /**
   * Runs on the view's thread through post. The listener is read again inside the runnable, so one
   * cleared in the meantime is not called. Messages that arrive while no listener is set are
   * dropped.
   */
  private void onMessageFromNative(final String message) {
    if (onMessageListener != null) {
      post(new Runnable() {
        @Override
        public void run() {
          OnMessageListener local = onMessageListener;
          if (local != null) {
            local.onMessage(message);
          }
        }
      });
    }
  }

  private void release() {
    // The handle is zeroed before the native call, so a second release does nothing.
    long ptr = mNativePtr;
    mNativePtr = 0;
    if (ptr != 0) {
      native_onViewDestroyed(ptr);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    release();
    super.finalize();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = super.onTouchEvent(event);
    // Codes are 0 down, 2 move, 1 up and 3 cancel. getAction keeps pointer-index bits, so
    // secondary-pointer events match no case; they return the superclass result and never reach
    // native.
    int gestureState = -1;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        gestureState = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        gestureState = 2;
        break;
      case MotionEvent.ACTION_UP:
        gestureState = 1;
        break;
      case MotionEvent.ACTION_CANCEL:
        gestureState = 3;
        break;
    }
    if (gestureState > -1) {
      // y is flipped to count up from the bottom edge: with a measured height of 800, a touch at y
      // 200 is sent as 600.
      native_onTouch(mNativePtr, gestureState, event.getEventTime(), event.getX(), getMeasuredHeight() - event.getY());
      return true;
    }
    return result;
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (isNativeViewAlive()) {
      native_onVisibilityChanged(mNativePtr, isShown());
    }
  }

  public void presentScene(String sceneLevel, float fps, float minFps) {
    if (isNativeViewAlive()) {
      native_presentScene(mNativePtr, sceneLevel, fps, minFps);
    }
  }

  public void setOnMessageListener(OnMessageListener onMessageListener) {
    this.onMessageListener = onMessageListener;
  }

  public void setPlatformImage(Bitmap image, String key) {
    if (isNativeViewAlive()) {
      Bitmap bitmap = null;
      if (image != null && !image.isRecycled()) {
        // Native gets its own immutable ARGB_8888 copy, which stays valid if the caller recycles
        // the original. A null or recycled image sends null.
        bitmap = image.copy(Bitmap.Config.ARGB_8888, false);
      }
      native_setPlatformImage(mNativePtr, bitmap, key);
    }
  }

  /**
   * Zero means there is no native view. It is set by init and cleared by release.
   */
  private long mNativePtr = 0L;
  private Surface mSurface;
  private SurfaceTexture mSurfaceTexture;
  private OnMessageListener onMessageListener;

  private native long native_onViewCreated();

  private native void native_onViewDestroyed(long ptr);

  private native void native_onSurfaceSizeChanged(long ptr, Surface surface, int width, int height);

  private native void native_onSurfaceCreated(long ptr, Surface surface);

  private native void native_onSurfaceDestroyed(long ptr);

  private native void native_onVisibilityChanged(long ptr, boolean visible);

  private native void native_onTouch(long ptr, int type, long time, float x, float y);

  private native void native_presentScene(long ptr, String scene, float level, float syncLevel);

  private native void native_setPlatformImage(long ptr, Bitmap image, String key);

  public interface OnMessageListener {
    void onMessage(String message);
  }
}
