package app.core;

/**
 * The drawing cache a danmaku item holds (BaseDanmaku.cache): get() gives the cached drawing, a
 * TiledBitmap that DanmakuDrawer.drawCached draws instead of rendering the item again.
 */
public interface DrawingCacheRef<T> {
    T get();
}
