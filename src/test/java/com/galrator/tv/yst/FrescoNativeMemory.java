// Stand-in for Fresco's native memory library (libimagepipeline's NativeMemoryChunk natives, which Fresco loads through
// SoLoader/NativeLoader; this host has no Android native libraries): a Robolectric shadow of NativeMemoryChunk that keeps
// each chunk in a Java byte array at an address of its own, so Fresco's pooled buffers (the encoded images it reads from
// the network or a file before decoding) work here.
package com.galrator.tv.yst;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * Fresco's native memory as NativeMemoryChunk sees it: nativeAllocate hands out an address with that many bytes after
 * it (zeroed, as calloc does), the copies, memcpy and reads work at any address inside a chunk, nativeFree drops the
 * chunk. The chunk's static initializer does not load the native library.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class FrescoNativeMemory {
    private static final TreeMap<Long, byte[]> chunks = new TreeMap<>();
    private static long next = 0x10000;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        chunks.put(address, new byte[size]);
        next += size + 16;
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        chunks.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(chunk.getValue(), (int) (address - chunk.getKey()), to, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(from, offset, chunk.getValue(), (int) (address - chunk.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> source = chunks.floorEntry(from);
        Map.Entry<Long, byte[]> target = chunks.floorEntry(to);
        System.arraycopy(source.getValue(), (int) (from - source.getKey()), target.getValue(), (int) (to - target.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        return chunk.getValue()[(int) (address - chunk.getKey())];
    }
}
