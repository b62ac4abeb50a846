/*
 * Static helpers taking a DanmakuScheduler.Retainer: copyState leaves source and target untouched,
 * and computeOffset returns 0 for any arguments, including null ones.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

public final class DanmakuHelper {
    public static void copyState(DanmakuScheduler.Retainer source, DanmakuScheduler.Retainer target) {
    }

    public static float computeOffset(DanmakuScheduler.Retainer retainer, Displayer disp, float allotedStHeight, BaseDanmaku danmaku, boolean fromTopToBottom) {
        return 0.0f;
    }
}
