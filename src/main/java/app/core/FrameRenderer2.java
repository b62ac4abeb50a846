/*
 * Draws one frame of an animated image onto a Canvas through one reusable bitmap guarded by this
 * object's lock. Timing and size queries are answered from values computed in the constructor.
 * renderFrame skips empty frames. It takes the scaled path, fitted to the clamped bounds, when the
 * image supports scaled rendering, and otherwise the unscaled path. cropTo builds a new renderer
 * only when the clamped bounds change.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public class FrameRenderer2 implements AnimatedImageDecoder {

  private final AnimationTimingUtil bitmapPool;
  private final AnimatedImageInfo frameSource;
  private final AnimationFrameSource animationInfo;
  private final int[] frameDurations;
  private final int blendOffsets;
  private final int[] disposeOffsets;
  private final Rect bounds;
  private final boolean supportsScaling;
  private final Rect srcRect = new Rect();
  private final Rect dstRect = new Rect();
  private final AnimatedFrameInfo[] frameInfos;

  @Nullable @GuardedBy("this")
  private Bitmap bitmap;

  public FrameRenderer2(
      AnimationTimingUtil bitmapPool,
      AnimatedImageInfo frameSource,
      @Nullable Rect bounds,
      boolean supportsScaling) {
    this.bitmapPool = bitmapPool;
    this.frameSource = frameSource;
    this.animationInfo = frameSource.getAnimatedImage();
    this.frameDurations = animationInfo.getFrameDurations();
    // Durations pass through fixFrameDurations before the loop total and the per-frame timestamps
    // are derived from them.
    bitmapPool.fixFrameDurations(frameDurations);
    this.blendOffsets = bitmapPool.getTotalDuration(frameDurations);
    this.disposeOffsets = bitmapPool.getFrameTimestamps(frameDurations);
    this.bounds = scaledBounds(animationInfo, bounds);
    this.supportsScaling = supportsScaling;
    //noinspection MismatchedReadAndWriteOfArray
    frameInfos = new AnimatedFrameInfo[animationInfo.getFrameCount()];
    for (int i = 0; i < animationInfo.getFrameCount(); i++) {
      frameInfos[i] = animationInfo.getFrameInfo(i);
    }
  }

  private synchronized void recycleBitmap() {
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  /**
   * With no request the bounds cover the whole image; otherwise each side is the smaller of the
   * request and the image. Example: image 400x300 with request 500x200 gives 0,0-400,200.
   */
  private static Rect scaledBounds(AnimationFrameSource animationInfo, @Nullable Rect bounds) {
    return bounds == null
        ? new Rect(0, 0, animationInfo.getWidth(), animationInfo.getHeight())
        : new Rect(
            0,
            0,
            Math.min(bounds.width(), animationInfo.getWidth()),
            Math.min(bounds.height(), animationInfo.getHeight()));
  }

  /**
   * Keeps the current bitmap when it is at least as large on both sides; otherwise recycles it and
   * allocates exactly width x height. Either way the bitmap is cleared to transparent. Example: a
   * 200x200 bitmap serves 100x150, but a request for 250x100 replaces it with a 250x100 bitmap.
   */
  private synchronized Bitmap obtainBitmap(int width, int height) {
    if (bitmap != null && (bitmap.getWidth() < width || bitmap.getHeight() < height)) {
      recycleBitmap();
    }
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
    bitmap.eraseColor(Color.TRANSPARENT);
    return bitmap;
  }

  private void drawUnscaled(Canvas canvas, AnimatedFrameSource frame) {
    int width, height, xOffset, yOffset;

    // Shrinks the frame to fit the canvas and never enlarges it, because scale is the larger size
    // ratio and is at least 1. Example: a 200x100 frame on a 100x100 canvas gives scale 2, so the
    // frame draws at 100x50 with halved offsets.
    if (supportsScaling) {
      int targetWidth = Math.min(frame.getWidth(), canvas.getWidth());
      int targetHeight = Math.min(frame.getHeight(), canvas.getHeight());
      float scale =
          Math.max(
              frame.getWidth() / (float) targetWidth, frame.getHeight() / (float) targetHeight);
      width = (int) (frame.getWidth() / scale);
      height = (int) (frame.getHeight() / scale);
      xOffset = (int) (frame.getXOffset() / scale);
      yOffset = (int) (frame.getYOffset() / scale);
    } else {
      width = frame.getWidth();
      height = frame.getHeight();
      xOffset = frame.getXOffset();
      yOffset = frame.getYOffset();
    }

    synchronized (this) {
      bitmap = obtainBitmap(width, height);
      frame.renderFrame(width, height, bitmap);
      // save and restore keep the offset translation from leaking into later drawing.
      canvas.save();
      canvas.translate(xOffset, yOffset);
      canvas.drawBitmap(bitmap, 0, 0, null);
      canvas.restore();
    }
  }

  private void drawScaled(Canvas canvas, AnimatedFrameSource frame) {
    // Frame size is rounded and offsets are truncated after scaling by bounds over image size.
    // Example: image 400x300, bounds 200x150, frame 100x60 at 40,20 renders 50x30 and draws to
    // 20,10-220,160.
    double xScale = bounds.width() / (double) animationInfo.getWidth();
    double yScale = bounds.height() / (double) animationInfo.getHeight();
    int scaledFrameWidth = (int) Math.round(frame.getWidth() * xScale);
    int scaledFrameHeight = (int) Math.round(frame.getHeight() * yScale);
    int scaledFrameX = (int) (frame.getXOffset() * xScale);
    int scaledFrameY = (int) (frame.getYOffset() * yScale);

    synchronized (this) {
      int canvasWidth = bounds.width();
      int canvasHeight = bounds.height();
      obtainBitmap(canvasWidth, canvasHeight);
      if (bitmap != null) {
        frame.renderFrame(scaledFrameWidth, scaledFrameHeight, bitmap);
      }
      srcRect.set(0, 0, canvasWidth, canvasHeight);
      dstRect.set(scaledFrameX, scaledFrameY, canvasWidth + scaledFrameX, canvasHeight + scaledFrameY);
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
      }
    }
  }

  @Override
  public void renderFrame(int frameNumber, Canvas canvas) {
    AnimatedFrameSource frame = animationInfo.getFrame(frameNumber);
    try {
      if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
        return;
      }
      // The path is chosen by the image's doesRenderSupportScaling, not by the supportsScaling
      // flag, which only affects the unscaled path.
      if (animationInfo.doesRenderSupportScaling()) {
        drawScaled(canvas, frame);
      } else {
        drawUnscaled(canvas, frame);
      }
    } finally {
      // Because dispose runs in finally, the frame is released even on the early return or when
      // drawing throws.
      frame.dispose();
    }
  }

  @Override
  public AnimatedImageDecoder cropTo(@Nullable Rect cropTo) {
    Rect newBounds = scaledBounds(animationInfo, cropTo);
    // Equal clamped bounds return this; otherwise a fresh renderer is built from the same sources,
    // recomputing durations and frame infos.
    if (newBounds.equals(bounds)) {
      return this;
    }
    return new FrameRenderer2(bitmapPool, frameSource, cropTo, supportsScaling);
  }

  /** @see AnimatedImageDecoder#getSizeBytes() */
  @Override
  public int getSizeBytes() {
    return bounds.height();
  }

  /** @see AnimatedImageDecoder#getLoopCount() */
  @Override
  public int getLoopCount() {
    return animationInfo.getLoopCount();
  }

  /** @see AnimatedImageDecoder#getLoopDuration() */
  @Override
  public int getLoopDuration() {
    return blendOffsets;
  }

  @Override
  public int getFrameCount() {
    return animationInfo.getFrameCount();
  }

  @Override
  public int getFrameDuration(int frameIndex) {
    return frameDurations[frameIndex];
  }

  @Override
  public AnimatedFrameInfo getFrameInfo(int index) {
    return frameInfos[index];
  }

  @Override
  public AnimatedImageInfo getFrameCache() {
    return frameSource;
  }

  /** @see AnimatedImageDecoder#getWidth() */
  @Override
  public int getWidth() {
    return animationInfo.getWidth();
  }

  /** @see AnimatedImageDecoder#getHeight() */
  @Override
  public int getHeight() {
    return animationInfo.getHeight();
  }
}
