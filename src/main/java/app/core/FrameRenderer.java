/*
 * Composites one animation frame into a caller's bitmap, replaying earlier frames as their
 * disposal and blend modes require. renderFrame clears the bitmap and, unless the target is a key
 * frame, has renderFromCache walk backward to a starting point, drawing the newest usable cached
 * composite if one exists. It then replays the frames from that point, reports each composite to
 * the FrameCache, draws the target frame and applies the image's transform. Frame geometry and
 * modes come from the decoder.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.core.AnimatedFrameInfo.BlendMode;
import app.core.AnimatedFrameInfo.DisposalMode;

import com.facebook.common.references.CloseableReference;

import javax.annotation.Nullable;

public class FrameRenderer {
   private final AnimatedImageDecoder frameSource;
   private final FrameRenderer.FrameCache frameCache;
   private final Paint clearPaint;

   public FrameRenderer(AnimatedImageDecoder frameSource, FrameRenderer.FrameCache frameCache) {
      this.frameSource = frameSource;
      this.frameCache = frameCache;
      this.clearPaint = new Paint();
      // Color 0 drawn with SRC replaces pixels with fully transparent ones instead of blending,
      // which is how clearFrameRegion erases a frame's rectangle.
      this.clearPaint.setColor(0);
      this.clearPaint.setStyle(Paint.Style.FILL);
      this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
   }

   /**
    * REQUIRED means the frame's pixels stay and later frames need them, NOT_REQUIRED that it
    * leaves a blank canvas, SKIP that DISPOSE_TO_PREVIOUS undoes it, and ABORT covers any other
    * disposal mode.
    */
   private FrameRenderer.RenderAction getFrameAction(int frameNumber) {
      AnimatedFrameInfo frameInfo = this.frameSource.getFrameInfo(frameNumber);
      DisposalMode disposalMode = frameInfo.disposalMode;
      if (disposalMode == DisposalMode.DISPOSE_DO_NOT) {
         return FrameRenderer.RenderAction.REQUIRED;
      } else if (disposalMode == DisposalMode.DISPOSE_TO_BACKGROUND) {
         // A full-canvas frame cleared to background leaves nothing for later frames to build on
         return this.isFullCanvasFrame(frameInfo) ? FrameRenderer.RenderAction.NOT_REQUIRED : FrameRenderer.RenderAction.REQUIRED;
      } else if (disposalMode == DisposalMode.DISPOSE_TO_PREVIOUS) {
         return FrameRenderer.RenderAction.SKIP;
      } else {
         return FrameRenderer.RenderAction.ABORT;
      }
   }

   private boolean isFullCanvasFrame(AnimatedFrameInfo frameInfo) {
      return frameInfo.x == 0 && frameInfo.y == 0 && frameInfo.width == this.frameSource.getWidth() && frameInfo.height == this.frameSource.getHeight();
   }

   /**
    * A key frame needs no earlier frame: frame 0, a full-canvas frame drawn without blending, or
    * any frame that follows a full-canvas frame disposed to background.
    */
   private boolean isKeyFrame(int frameNumber) {
      if (frameNumber == 0) {
         return true;
      } else {
         AnimatedFrameInfo currentFrameInfo = this.frameSource.getFrameInfo(frameNumber);
         AnimatedFrameInfo previousFrameInfo = this.frameSource.getFrameInfo(frameNumber - 1);
         return currentFrameInfo.blendMode == BlendMode.NO_BLEND && this.isFullCanvasFrame(currentFrameInfo) ? true : previousFrameInfo.disposalMode == DisposalMode.DISPOSE_TO_BACKGROUND && this.isFullCanvasFrame(previousFrameInfo);
      }
   }

   private void applyPostprocessor(Bitmap bitmap) {
      AnimatedImageInfo animatedImageInfo = this.frameSource.getImageInfo();
      if (animatedImageInfo != null) {
         BitmapTransform bitmapTransform = animatedImageInfo.getTransform();
         if (bitmapTransform != null) {
            bitmapTransform.transform(bitmap);
         }
      }
   }

   /**
    * Returns the index from which renderFrame must replay. Example: rendering frame 5 calls this
    * with 4; frame 4 is DISPOSE_DO_NOT, uncached and not a key frame, so the walk goes on to 3;
    * the cached bitmap for 3 is drawn and 4 is returned, so only frame 4 is replayed. Returning 0
    * after the loop means a replay from the start.
    */
   private int renderFromCache(int fromPosition, Canvas canvas) {
      for(int i = fromPosition; i >= 0; --i) {
         FrameRenderer.RenderAction action = this.getFrameAction(i);
         switch(action) {
         case SKIP:
            break;
         case ABORT:
            return i;
         case REQUIRED:
            AnimatedFrameInfo frameInfo = this.frameSource.getFrameInfo(i);
            CloseableReference cachedFrameReference = this.frameCache.getCachedBitmap(i);
            if (cachedFrameReference != null) {
               try {
                  canvas.drawBitmap((Bitmap)cachedFrameReference.get(), 0.0F, 0.0F, (Paint)null);
                  // Cached composites are captured before disposal, so a frame disposed to
                  // background still has its rectangle cleared here.
                  if (frameInfo.disposalMode == DisposalMode.DISPOSE_TO_BACKGROUND) {
                     this.clearFrameRegion(canvas, frameInfo);
                  }
               } finally {
                  CloseableReference.closeSafely(cachedFrameReference);
               }

               return i + 1;
            }

            // With no cache entry, a key frame is the earliest frame worth replaying; any other
            // frame makes the walk continue backward.
            if (this.isKeyFrame(i)) {
               return i;
            }
            break;
         case NOT_REQUIRED:
            return i + 1;
         }
      }

      return 0;
   }

   public void renderFrame(int frameNumber, Bitmap destBitmap) {
      Canvas destCanvas = new Canvas(destBitmap);
      // Clears earlier content, because the result is built from scratch on destBitmap.
      destCanvas.drawColor(0, PorterDuff.Mode.SRC);
      int startFrame;
      if (!this.isKeyFrame(frameNumber)) {
         startFrame = this.renderFromCache(frameNumber - 1, destCanvas);
      } else {
         startFrame = frameNumber;
      }

      for(int i = startFrame; i < frameNumber; ++i) {
         AnimatedFrameInfo frameInfo = this.frameSource.getFrameInfo(i);
         DisposalMode disposalMode = frameInfo.disposalMode;
         // Frames disposed to previous leave no trace on later frames, so they are neither drawn
         // nor cached.
         if (disposalMode != DisposalMode.DISPOSE_TO_PREVIOUS) {
            if (frameInfo.blendMode == BlendMode.NO_BLEND) {
               // Without blending, the frame replaces its rectangle, so the old pixels are erased
               // first.
               this.clearFrameRegion(destCanvas, frameInfo);
            }

            this.frameSource.renderFrame(i, destCanvas);
            // The cache receives the live bitmap after the draw but before disposal, and drawing
            // continues on it after this call.
            this.frameCache.onIntermediateResult(i, destBitmap);
            if (disposalMode == DisposalMode.DISPOSE_TO_BACKGROUND) {
               this.clearFrameRegion(destCanvas, frameInfo);
            }
         }
      }

      AnimatedFrameInfo frameInfo = this.frameSource.getFrameInfo(frameNumber);
      if (frameInfo.blendMode == BlendMode.NO_BLEND) {
         this.clearFrameRegion(destCanvas, frameInfo);
      }

      this.frameSource.renderFrame(frameNumber, destCanvas);
      // Only the final composite is transformed; intermediates reported to the cache stay
      // untransformed.
      this.applyPostprocessor(destBitmap);
   }

   private void clearFrameRegion(Canvas canvas, AnimatedFrameInfo frameInfo) {
      int offsetX = frameInfo.x;
      int offsetY = frameInfo.y;
      canvas.drawRect((float)offsetX, (float)offsetY, (float)(offsetX + frameInfo.width), (float)(offsetY + frameInfo.height), this.clearPaint);
   }

   /**
    * getCachedBitmap may return null; the renderer closes any reference it receives.
    */
   public interface FrameCache {
      @Nullable
      CloseableReference<Bitmap> getCachedBitmap(int frameNumber);

      void onIntermediateResult(int frameNumber, Bitmap bitmap);
   }

   private static enum RenderAction {
      REQUIRED,
      NOT_REQUIRED,
      SKIP,
      ABORT;
   }
}
