// Stand-in for the danmaku engine's displayer (outside code, no registry serves it), written from its callers: the drawing area that items measure, lay out and draw against.
package master.flame.danmaku.danmaku.model;

public abstract class Displayer {

    public abstract int getWidth();

    public abstract int getHeight();

    /** Height of the whole view; the drawing area may be the upper part of it. */
    public int getViewHeight() {
        return getHeight();
    }

    /** The padding that items of a type keep from an edge: index 0 left, 1 top, 2 right, 3 bottom. */
    public abstract int getMargin(int type, int index);

    public abstract int getPaddingTop();

    public abstract int getLineSpacing();

    /** Lowest y an item's bottom may reach. */
    public float getBottomBound() {
        return getHeight();
    }

    public abstract float getDensity();

    public abstract int getDensityDpi();

    public boolean isHardwareAccelerated() {
        return false;
    }

    public boolean isHardwareBitmapEnabled() {
        return false;
    }

    public int getMaximumCacheWidth() {
        return getWidth();
    }

    public int getMaximumCacheHeight() {
        return getHeight();
    }

    /** Sets the item's paintWidth and paintHeight from its text and size. */
    public abstract void measure(BaseDanmaku danmaku, boolean fromWorkerThread);

    /** Builds what the item needs before its first draw. */
    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    /** Draws the item; 0 drawn directly, 1 drawn from its cache, 2 not drawn. */
    public abstract int draw(BaseDanmaku danmaku);

    /** Lets go of what the item holds for drawing once it is over. */
    public void recycle(BaseDanmaku danmaku) {
        danmaku.cache = null;
    }
}
