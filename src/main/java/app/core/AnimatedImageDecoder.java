package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;

import javax.annotation.Nullable;

/**
 * Decodes animated images (e.g. GIF and WEBP) and renders their frames.
 */
public interface AnimatedImageDecoder {

  /**
   * Returns the width of the frame.
   */
  int getWidth();

  /**
   * Returns the height of the frame.
   */
  int getHeight();

  /**
   * Returns the total number of frames contained in this animated image.
   */
  int getFrameCount();

  /**
   * Get the amount of time to display a given frame.
   */
  int getFrameDuration(int frameNumber);

  /**
   * Gets the info for a frame without decoding it.
   */
  com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

  /**
   * Get total duration for looping the animated image.
   */
  int getLoopDuration();

  /**
   * Get number of time to loop the animated image.
   */
  int getLoopCount();

  com.facebook.imagepipeline.animated.base.AnimatedImageResult getFrameCache();

  /**
   * Renders a specific frame onto the given canvas.
   *
   * @param frameNumber integer in the range [0,frameCount)
   * @param canvas output canvas.
   */
  void renderFrame(int frameNumber, Canvas canvas);

  /**
   * Returns a decoder that renders only a section of the image.
   *
   * @param region specifies which region to decode into (width,height) pixels.
   */
  AnimatedImageDecoder cropTo(@Nullable Rect region);

  /**
   * Gets the size in bytes of this decoded content.
   */
  int getSizeBytes();
}
