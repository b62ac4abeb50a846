/*
 * Holds a drawable image, either as one whole bitmap or, after tiling, as a grid of sub-bitmaps
 * with matching rectangles. setSize allocates or clears the whole bitmap and points the shared
 * canvas at it for painting. createTiles can then cut an oversized image into tiles and recycle
 * the whole bitmap. draw paints whichever form is present at an offset, and release recycles
 * everything; both lock on the instance, so release cannot recycle bitmaps while draw is using
 * them.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import tv.cjump.jni.NativeBitmapFactory;

public class TiledBitmap {
    public Bitmap bitmap;
    public int height;
    public int width;
    private int density;
    private Object holder;
    /**
     * Tile bitmaps indexed [row][column]; set only when createTiles splits with reserve on, and
     * bitmap is null from then on.
     */
    private Bitmap[][] bitmaps;
    private Rect[][] rects;
    private Rect dirtyRect = new Rect();
    public Canvas canvas;

    public void setSize(
            int width,
            int height,
            int density,
            boolean atLeastEquals,
            int averageColorCount) {
        boolean resized;

        // With atLeastEquals any size change reallocates; otherwise only growth does, e.g. a
        // 100x50 bitmap asked for 80x50 is kept and cleared, and its recorded size stays 100x50.
        if (atLeastEquals) {
            resized = width != this.width || height != this.height;
        } else {
            resized = width > this.width || height > this.height;
        }

        if (resized || bitmap == null) {
            if (bitmap != null || bitmaps != null) {
                release();
            }

            this.width = width;
            this.height = height;

            // Only a value of 32 selects 8 bits per channel; any other value gives 4 bits per
            // channel.
            Bitmap.Config pixelConfig = (averageColorCount == 32) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444;

            bitmap = NativeBitmapFactory.createBitmap(width, height, pixelConfig);
            // A non-positive density leaves the bitmap at its default density and keeps the
            // previously stored value.
            if (density > 0) {
                this.density = density;
                bitmap.setDensity(this.density);
            }

            // The canvas is created once and retargeted on later calls, so a caller holding it
            // draws into the current bitmap.
            if (canvas == null) {
                canvas = new Canvas(bitmap);
            }

            canvas.setBitmap(bitmap);
            canvas.setDensity(density);
        } else {
            bitmap.eraseColor(Color.TRANSPARENT);
            canvas.setBitmap(bitmap);
        }
    }

    public final synchronized boolean draw(Canvas canvas, float x, float y, Paint paint) {
        Rect[][] rects = this.rects;

        Bitmap[][] bitmaps = this.bitmaps;
        // Decides per tile whether to draw the tile's own bitmap or to cut the tile's region out
        // of the whole bitmap.
        boolean uploadBitmaps = bitmaps != null;

        float px, py;

        if (rects != null) {
            for (int i = 0; i < rects.length; i++) {
                for (int j = 0; j < rects[i].length; j++) {
                    Rect dstRect = rects[i][j];

                    if (dstRect == null) continue;

                    // Each tile's offset is its column times the tile width; tiles lying wholly
                    // outside the target canvas are skipped.
                    px = x + j * dstRect.width();
                    if (px > canvas.getWidth() || (px + dstRect.width() < 0))
                        continue;

                    py = y + i * dstRect.height();
                    if (py > canvas.getHeight() || (py + dstRect.height() < 0))
                        continue;

                    dirtyRect.set((int) px, (int) py, (int) px + dstRect.width(), (int) py + dstRect.height());

                    if (uploadBitmaps) {
                        Bitmap bitmap = bitmaps[i][j];
                        if (bitmap == null) continue;
                        // A software canvas cannot draw a HARDWARE-config bitmap, so a temporary
                        // ARGB_8888 copy is drawn and then recycled.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !canvas.isHardwareAccelerated() && Bitmap.Config.HARDWARE.equals(bitmap.getConfig())) {
                            // Нужно превратить Hardware Bitmap в Software
                            Bitmap softwareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                            canvas.drawBitmap(softwareBitmap, px, py, paint);
                            softwareBitmap.recycle();
                        } else {
                            canvas.drawBitmap(bitmap, px, py, paint);
                        }
                    } else {
                        // Without tile bitmaps, the tile rectangle is the source region within the
                        // whole bitmap, and dirtyRect is the destination.
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, dstRect, dirtyRect, paint);
                        }
                    }
                }
            }
        } else if (bitmap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !canvas.isHardwareAccelerated() && Bitmap.Config.HARDWARE.equals(bitmap.getConfig())) {
                // Нужно превратить Hardware Bitmap в Software
                Bitmap softwareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                canvas.drawBitmap(softwareBitmap, x, y, paint);
                softwareBitmap.recycle();
            } else {
                canvas.drawBitmap(bitmap, x, y, paint);
            }
            return true;
        } else {
            // False only when there is nothing to draw: neither tiles nor a whole bitmap.
            return false;
        }

        return true;
    }

    public synchronized void release() {
        Bitmap bitmap = this.bitmap;
        this.bitmap = null;
        // A zero size plus a null bitmap makes the next setSize allocate afresh.
        this.width = this.height = 0;

        if (bitmap != null) {
            bitmap.recycle();
        }

        Bitmap[][] bitmaps = this.bitmaps;
        this.bitmaps = null;

        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.length; i++)
                for (int j = 0; j < bitmaps[i].length; j++) {
                    if (bitmaps[i][j] != null)
                        bitmaps[i][j].recycle();
                }
        }

        this.holder = null;

        rects = null;
    }

    public void createTiles(final boolean reserve, final int minTileWidth, final int minTileHeight, final int maxTextureSize, final int maxSurfaceSize) {
        if (width <= 0 || height <= 0 || bitmap == null) {
            return;
        }

        // Images within the limits stay whole; width is checked against maxTextureSize and height
        // against maxSurfaceSize.
        if (width <= maxTextureSize && height <= maxSurfaceSize) return;

        // Example: a 5000x1000 image with limits of 4096 and minimum tiles of 2048x2048 starts
        // from 2048x2048 tiles. Ceiling division gives 3 columns and 1 row, and the size is then
        // spread evenly as 5000/3 = 1666 by 1000.
        int tw = Math.min(maxTextureSize, minTileWidth);
        int th = Math.min(maxSurfaceSize, minTileHeight);

        int xCount = width / tw + (width % tw == 0 ? 0 : 1);
        int yCount = height / th + (height % th == 0 ? 0 : 1);

        tw = width / xCount;
        th = height / yCount;

        Rect[][] rectsTmp = new Rect[yCount][xCount];
        Bitmap[][] bitmapsTmp = new Bitmap[yCount][xCount];

        if (canvas == null) {
            canvas = new Canvas();
            if (density > 0) {
                canvas.setDensity(density);
            }
        }

        Rect tmpSrcRect = new Rect();
        Rect tmpDstRect = new Rect();

        for (int i = 0; i < yCount; i++) {
            for (int j = 0; j < xCount; j++) {
                tmpSrcRect.set(
                        j * tw,
                        i * th,
                        j * tw + tw,
                        i * th + th
                );

                rectsTmp[i][j] = tmpSrcRect;

                // Sub-bitmaps are cut only when reserve is set and the grid has more than one
                // cell.
                if (!reserve || (xCount <= 1 && yCount <= 1)) continue;

                Bitmap subBitmap = Bitmap.createBitmap(
                        bitmap,
                        tmpSrcRect.left,
                        tmpSrcRect.top,
                        tmpSrcRect.width(),
                        tmpSrcRect.height());

                // Преобразуем Software Bitmap в Hardware, но только если поддерживается
                Bitmap hardwareBitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? subBitmap.copy(Bitmap.Config.HARDWARE, false) : null;
                // On API 26+ each tile is copied into HARDWARE config and the software cut is
                // recycled; if that copy returns null, the software cut is kept.
                if (hardwareBitmap != null) {
                    bitmapsTmp[i][j] = hardwareBitmap;
                    subBitmap.recycle(); // Уничтожаем окрашиваемый Bitmap
                } else {
                    bitmapsTmp[i][j] = subBitmap; // Используем Software Bitmap
                }
            }
        }

        // Without reserve, or with a single cell, the grid is discarded and the whole bitmap stays
        // in use.
        if (!reserve || (xCount <= 1 && yCount <= 1)) return;

        // Installs the grid and drops the whole bitmap, so draw uses the tile bitmaps from here
        // on.
        this.rects = rectsTmp;
        this.bitmap.recycle();
        this.bitmap = null;
        this.bitmaps = bitmapsTmp;
    }
}
