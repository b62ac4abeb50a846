package app.core;

import android.graphics.Bitmap;

import javax.annotation.Nullable;

public interface AnimatedImage {
  /** @return the width */
  int getWidth();

  /** @return the height */
  int getHeight();

  /** @return the loop count */
  int getLoopCount();

  /** @return frame count */
  int getFrameCount();

  /**
   * Gets the durations of the frames.
   *
   * @return the frame durations
   */
  int[] getFrameDurations();

  /**
   * Get the size of the whole animated image in bytes
   *
   * @return the size in bytes
   */
  int getSizeInBytes();

  /**
   * Is the render capable of rendering a scaled version of the original?
   *
   * @return whether or not the render supports scaling
   */
  boolean doesRenderSupportScaling();

  /**
   * Gets preferred bitmap config for frames.
   *
   * @return the preferred bitmap config or null if not available
   */
  @Nullable
  Bitmap.Config getAnimatedBitmapConfig();

  /**
   * Gets the frame object of given frame index.
   *
   * @param frameIndex the frame index
   * @return the frame object
   */
  AnimatedFrameSource getFrame(int frameIndex);

  /**
   * Gets the frame information for the requested frame index.
   *
   * @param frameNumber the frame number.
   * @return the frame information.
   */
  com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

  /** Dispose the animated image. */
  void dispose();
}
