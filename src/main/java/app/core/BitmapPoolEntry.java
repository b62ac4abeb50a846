/*
 * Wraps one reusable TiledBitmap as a pool entry. reconfigure resizes the bitmap and records its
 * byte size, increment and decrement track its users, and the next link lets entries chain into a
 * pool list. The entry counts as in use while its count is above zero; destroy releases the bitmap
 * and zeroes the size and the count.
 */
package app.core;

public class BitmapPoolEntry implements PooledResource<TiledBitmap>, Poolable<BitmapPoolEntry> {
    private final TiledBitmap bitmap;
    private BitmapPoolEntry next;

    private boolean pinned;
    /**
     * Read and written only inside synchronized methods; a value of zero or less counts as not in
     * use.
     */
    private int refCount = 0;
    private int byteSize = 0;

    public BitmapPoolEntry() {
        bitmap = new TiledBitmap();
    }

    @Override
    public synchronized void decrement() {
        refCount--;
    }

    @Override
    public void destroy() {
        if (bitmap != null) {
            bitmap.release();
        }
        // Only the size and the count are reset; the pooled flag and the next link keep their
        // values.
        byteSize = 0;
        refCount = 0;
    }

    public void reconfigure(int width, int height, int tileSize, boolean hasAlpha, int config) {
        bitmap.setSize(width, height, tileSize, hasAlpha, config);
        // Reads the inner bitmap right after setSize, so it relies on that call leaving a bitmap
        // allocated; for example, 400 row bytes and 300 rows give 120000 bytes.
        byteSize = bitmap.bitmap.getRowBytes() * bitmap.bitmap.getHeight();
    }

    @Override
    public TiledBitmap get() {
        // Returns null while the inner bitmap is unallocated, so callers see an empty entry rather
        // than a wrapper with no pixels.
        return bitmap.bitmap == null ? null : bitmap;
    }

    public synchronized void increment() {
        refCount++;
    }

    @Override
    public int getWidth() {
        return bitmap.width;
    }

    @Override
    public int getHeight() {
        return bitmap.height;
    }

    @Override
    public void setPooled(boolean val) {
        pinned = val;
    }

    @Override
    public boolean isPooled() {
        return pinned;
    }

    @Override
    public synchronized boolean isInUse() {
        return refCount > 0;
    }

    @Override
    public BitmapPoolEntry getNextPoolable() {
        return next;
    }

    @Override
    public void setNextPoolable(BitmapPoolEntry next) {
        this.next = next;
    }

    @Override
    public int size() {
        return byteSize;
    }
}
