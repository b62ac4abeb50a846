// Stand-in for the danmaku engine's parser base (outside code, no registry serves it), written from its callers: a parser turns its source into items for a config, displayer and timer.
package master.flame.danmaku.danmaku.parser;

import app.core.Stopwatch;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    /** Told of each item as the parser adds it (one-letter member as callers call it). */
    public interface Listener {
        void b(BaseDanmaku danmaku);
    }

    protected DanmakuConfig3 mContext;
    protected Displayer mDisp;
    protected int mDispWidth;
    protected int mDispHeight;
    protected float mDispDensity;
    protected Stopwatch mTimer;
    protected Listener mListener;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser setConfig(DanmakuConfig3 config) {
        this.mContext = config;
        return this;
    }

    public DanmakuConfig3 getConfig() {
        return mContext;
    }

    public BaseDanmakuParser setDisplayer(Displayer disp) {
        this.mDisp = disp;
        this.mDispWidth = disp.getWidth();
        this.mDispHeight = disp.getHeight();
        this.mDispDensity = disp.getDensity();
        return this;
    }

    public Displayer getDisplayer() {
        return mDisp;
    }

    public BaseDanmakuParser setTimer(Stopwatch timer) {
        this.mTimer = timer;
        return this;
    }

    public Stopwatch getTimer() {
        return mTimer;
    }

    public BaseDanmakuParser setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    /** The parsed items, parsed on the first call. */
    public synchronized IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();

    public synchronized void release() {
        mDanmakus = null;
    }
}
