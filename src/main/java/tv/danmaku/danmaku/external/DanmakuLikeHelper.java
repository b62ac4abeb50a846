/*
 * Sets an item's liked flag and asks the engine of the most recently bound DanmakuPlayer, held
 * weakly, to invalidate its view.
 */
package tv.danmaku.danmaku.external;

import java.lang.ref.WeakReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuLikeHelper {

    private static WeakReference<DanmakuPlayer> playerRef;


    public static void likeDanmaku(BaseDanmaku danmaku, boolean liked) {
        danmaku.setDanmakuLiked(liked);
        refreshPlayer();
    }

    /**
     * A cleared reference is dropped so later calls return at once, and a player without an engine
     * is skipped.
     */
    private static void refreshPlayer() {
        if (playerRef == null) {
            return;
        }
        DanmakuPlayer player = playerRef.get();
        if (player == null) {
            playerRef = null;
        } else if (player.engine != null) {
            player.engine.invalidateView();
        }
    }

    public static void bindPlayer(DanmakuPlayer player) {
        playerRef = new WeakReference<>(player);
    }
}
