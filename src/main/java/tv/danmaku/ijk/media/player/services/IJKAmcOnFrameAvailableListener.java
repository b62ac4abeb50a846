/*
 * Forwards each SurfaceTexture frame-available callback to native code with a stored long context;
 * the three synchronized methods lock the instance, so setting the context never overlaps a
 * forwarded call.
 */
package tv.danmaku.ijk.media.player.services;

import android.graphics.SurfaceTexture;

public class IJKAmcOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
  private long context = 0;

  @Override
  public synchronized void onFrameAvailable(SurfaceTexture st) {
    native_onFrameAvailable(context, st);
  }

  public synchronized void setContext(long context) {
    this.context = context;
  }

  private native void native_onFrameAvailable(long context, SurfaceTexture st);

  public synchronized long getContext() {
    return this.context;
  }
}
