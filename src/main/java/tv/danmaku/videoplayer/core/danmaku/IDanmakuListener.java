/*
 * Callback told how many danmaku were shown, optionally with the shown danmaku.
 */
package tv.danmaku.videoplayer.core.danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface IDanmakuListener {
    void onDanmakuShown(int count);
    void onDanmakuShownWithBaseDanmaku(int count, BaseDanmaku danmaku);
}
