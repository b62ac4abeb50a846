// Stand-in for the danmaku engine's item filter (outside code, no registry serves it), written from its callers.
package master.flame.danmaku.controller;

import app.core.Stopwatch;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;

public abstract class DanmakuFilter<T> {

    /** Sets the filter's data, e.g. a level. */
    public abstract void a(T data);

    /**
     * Looks at one item before it shows; true drops it. A filter may also only mark the item
     * (its mFilterParam bits), which hides it as filtered.
     */
    public abstract boolean b(BaseDanmaku danmaku, int index, int totalShown, Stopwatch timer, boolean fromCache, DanmakuConfig3 config);

    /** Drops what the filter gathered so far. */
    public void reset() {
    }
}
