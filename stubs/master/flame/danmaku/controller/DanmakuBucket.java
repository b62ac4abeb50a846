// Stand-in for the danmaku engine's per-type item bucket (outside code, no registry serves it), written from its callers (one-letter members as they call them).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuBucket {
    public final int type;
    /** The items gathered since the last swap. */
    public IDanmakus d = new DanmakuList(IDanmakus.ST_NONE);

    public DanmakuBucket(int type) {
        this.type = type;
    }

    /** Adds an item. */
    public synchronized void a(BaseDanmaku danmaku) {
        d.addItem(danmaku);
    }

    /** Empties the bucket; with fresh, a new collection replaces the old one. */
    public synchronized void g(boolean fresh) {
        if (fresh) {
            d = new DanmakuList(IDanmakus.ST_NONE);
        } else {
            d.clear();
        }
    }
}
