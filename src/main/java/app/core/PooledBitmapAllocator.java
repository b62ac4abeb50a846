/*
 * A Fresco DefaultDecoder that passes its arguments to the superclass and works out bitmap size
 * through BitmapSizes.
 */
package app.core;

import android.graphics.BitmapFactory;

import androidx.core.util.Pools;
import androidx.core.util.Preconditions;

import com.facebook.imagepipeline.platform.DefaultDecoder;

public class PooledBitmapAllocator extends DefaultDecoder
{

    public PooledBitmapAllocator(BitmapBucket bitmapbucket, int i, Pools.SynchronizedPool synchronizedpool)
    {
        super(bitmapbucket, i, synchronizedpool);
    }

    @Override
    public int getBitmapSize(int i, int j, BitmapFactory.Options options)
    {
        // options.inPreferredConfig must be set, because Preconditions.checkNotNull throws when it
        // is null.
        return BitmapSizes.getBitmapSize(i, j, Preconditions.checkNotNull(options.inPreferredConfig));
    }
}
