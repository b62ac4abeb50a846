/*
 * Builds pool parameters with one 16384-byte bucket of up to 5 items, a soft cap of 16384 * 5
 * bytes and a 1 MiB hard cap.
 */
package app.core;

import android.util.SparseIntArray;

public class BitmapPoolConfigs {
    public static com.facebook.imagepipeline.memory.PoolParams createBitmapPoolConfig() {
        SparseIntArray sizes = new SparseIntArray();
        sizes.put(16384, 5);
        return new com.facebook.imagepipeline.memory.PoolParams(16384 * 5, 1024 * 1024, sizes);
    }
}
