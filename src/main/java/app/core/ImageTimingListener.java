/*
 * Measures how long a Drawee request takes from submission until its final image is set, and
 * reports the elapsed milliseconds to an optional TimeListener.
 */
package app.core;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

import javax.annotation.Nullable;

/**
 * 统计图片加载完成时间
 */
public class ImageTimingListener extends BaseControllerListener {

  private long submitTime = -1;
  private long finalImageTime = -1;

  @Nullable private TimeListener listener;

  public ImageTimingListener(@Nullable TimeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
    finalImageTime = System.currentTimeMillis();
    if (listener != null) {
      // This is the wall-clock difference; for example, a submit at 1000 and a final image at 1250
      // report 250.
      listener.onTick(finalImageTime - submitTime);
    }
  }

  @Override
  public void onSubmit(String id, Object callerContext) {
    submitTime = System.currentTimeMillis();
  }
}
