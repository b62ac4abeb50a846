/*
 * Derives a pair of muted, dark colors from a bitmap. A Builder checks the bitmap. Its generate()
 * shrinks the bitmap to roughly maxPixels pixels, averages the pixels into one color, and converts
 * that color to HSL through ColorUtils. From it, generate() builds two nearby colors with reduced
 * saturation and low lightness. The listener overload runs the same work on the AsyncTask thread
 * pool and delivers the pair to a callback. One lightness offset comes from Random, so repeated
 * calls on the same bitmap can return a different second color.
 */
package com.ralsadex.upgrade.sdk.animer.palette;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import java.util.Random;

public class TclPalette {
    public TclPalette() {
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public static final class Builder {
        private final Bitmap bitmap;
        private int maxPixels = 12544;

        /**
         * Rejects a null or recycled bitmap at once, so generate() can assume the pixels are
         * readable.
         */
        public Builder(Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                this.bitmap = bitmap;
            } else {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
        }

        public int[] generate() {
            Bitmap bm = this.bitmap;
            double scaleRatio = -1;
            if (this.maxPixels > 0) {
                int bitmapPixels = bm.getWidth() * bm.getHeight();
                if (bitmapPixels > this.maxPixels) {
                    // The square root scales both sides so that the area drops to about maxPixels.
                    // A 1000x1000 bitmap gets a ratio of sqrt(12544 / 1000000) = 0.112 and is
                    // scaled to 112x112.
                    scaleRatio = Math.sqrt((double) this.maxPixels / (double) bitmapPixels);
                }
            }

            // scaleRatio stays at -1 when the bitmap is already small enough, and then the
            // original bitmap is sampled unscaled.
            if (!(scaleRatio <= 0)) {
                int dstWidth = (int) Math.ceil(bm.getWidth() * scaleRatio);
                int dstHeight = (int) Math.ceil(bm.getHeight() * scaleRatio);
                bm = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, false);
            }

            int bmWidth = bm.getWidth();
            int bmHeight = bm.getHeight();
            int sumRed = 0;
            int sumGreen = 0;
            int sumBlue = 0;
            int count = 0;
            for (int i = 0; i < bmWidth; i++) {
                for (int j = 0; j < bmHeight; j++) {
                    int c = bm.getPixel(i, j);
                    sumRed += Color.red(c);
                    sumGreen += Color.green(c);
                    sumBlue += Color.blue(c);
                    count++;
                }
            }
            int avgRed = sumRed / count;
            int avgGreen = sumGreen / count;
            int avgBlue = sumBlue / count;
            // The plain per-channel mean of all sampled pixels is used as the dominant color.
            // Alpha is ignored.
            int dominant = Color.rgb(avgRed, avgGreen, avgBlue);

            float[] hsl = new float[3];
            ColorUtils.colorToHSL(dominant, hsl);

            float hueDominant = hsl[0];
            float saturationDominant = hsl[1];
            float lightnessDominant = hsl[2];

            float[] colorHsl1 = new float[3];  //color1 hsl
            float[] colorHsl2 = new float[3];

            // The two hues sit 4 degrees above and below the dominant hue and are clamped to the 0
            // to 360 range.
            colorHsl1[0] = Math.min(360.0F, hueDominant + 4.0F);
            colorHsl2[0] = Math.max(0.0F, hueDominant - 4.0F);

            // Saturation above 0.3 is cut to 30 percent of itself. For example 0.8 becomes 0.24;
            // then the two colors get +0.04 (capped at 0.3) and -0.04 (floored at 0).
            float newSaturation = saturationDominant > 0.3f ? saturationDominant * 0.3f : saturationDominant;

            colorHsl1[1] = Math.min(newSaturation + 0.04f, 0.3f);
            colorHsl2[1] = Math.max(newSaturation - 0.04f, 0.0F);

            // Lightness maps 0..1 onto 0.08..0.16. For a dominant lightness of 0.5 this gives 0.04
            // + 0.08 = 0.12.
            colorHsl2[2] = (8 * lightnessDominant / 100 + 0.08f);
            Random rand = new Random();
            // The lighter color adds (16 + a random 0..7) / 100. From 0.12 it lands between 0.28
            // and 0.35, and it is capped at 0.4.
            colorHsl1[2] = Math.min(colorHsl2[2] + (8 + (8 + rand.nextInt(8))) / 100.0F, 0.4F);

            // The returned array holds the darker color first and the lighter one second.
            int newColor1 = ColorUtils.HSLToColor(colorHsl2);
            int newColor2 = ColorUtils.HSLToColor(colorHsl1);

            return new int[]{
                    newColor1,
                    newColor2
            };
        }

        /**
         * The task ignores its Bitmap argument and calls generate() on this builder. onPostExecute
         * then hands the result to the listener on the main thread.
         */
        public AsyncTask<Bitmap, Void, int[]> generate(final TclPaletteAsyncListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener can not be null");
            }

            AsyncTask<Bitmap, Void, int[]> task = new AsyncTask<Bitmap, Void, int[]>() {

                @Override
                protected int[] doInBackground(Bitmap... bitmaps) {
                    int[] result = null;
                    try {
                        // Any exception during generation is swallowed, so the listener receives
                        // null instead of a color pair.
                        result = Builder.this.generate();
                    } catch (Exception e) {
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(int[] colors) {
                    listener.onGenerated(colors);
                }
            };

            return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
        }

    }

    public interface TclPaletteAsyncListener {
        void onGenerated(int[] colors);
    }

}
