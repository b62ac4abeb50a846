// Stand-in for the forked Fresco's accessor of a decoder's shared decode buffers (DefaultDecoder.mDecodeBuffers is package-private).
package com.facebook.imagepipeline.platform;

import androidx.core.util.Pools;

import java.nio.ByteBuffer;

public final class DecodeBuffers {
    private DecodeBuffers() {
    }

    /** The temporary-storage buffers the decoder lends to BitmapFactory; take with acquire(), give back with release(). */
    public static Pools.SynchronizedPool<ByteBuffer> of(DefaultDecoder decoder) {
        return decoder.mDecodeBuffers;
    }
}
