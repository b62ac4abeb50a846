/*
 * Hands out bitmaps from a size-keyed pool instead of allocating new ones. getBitmap computes the
 * byte count for the requested width, height and config, then takes a pooled bitmap of that size.
 * It checks that the allocation is large enough, reconfigures the bitmap to the request, and wraps
 * it together with the pool.
 */
package app.core;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class PooledBitmapFactory extends BitmapReusePool {
    private final BitmapBucket pool;
    private final ReferenceWrapper wrapper;

    public PooledBitmapFactory(final BitmapBucket pool, final ReferenceWrapper wrapper) {
        this.pool = pool;
        this.wrapper = wrapper;
    }

    @Override
    public CloseableReference<Bitmap> getBitmap(final int width, final int height, final Bitmap.Config config) {
        final int sizeInBytes = BitmapSizes.getByteCount(width, height, config);
        final Bitmap bitmap = this.pool.get(sizeInBytes);
        // reconfigure needs room for width*height*bytesPerPixel. For example, if getBytesPerPixel
        // returns 4, a 100x100 request needs at least 40000 bytes.
        StackTraces.checkTrue(bitmap.getAllocationByteCount() >= width * height * BitmapSizes.getBytesPerPixel(config));
        bitmap.reconfigure(width, height, config);
        return this.wrapper.create(bitmap, this.pool);
    }
}
