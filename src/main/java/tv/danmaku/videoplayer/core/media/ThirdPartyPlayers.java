/*
 * A static registry of adapter classes by player id, read by MediaPlayerFactory when it fills its
 * adapter list.
 */
package tv.danmaku.videoplayer.core.media;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import tv.danmaku.videoplayer.core.videoview.IVideoViewPlayerAdapter;

@Deprecated
public class ThirdPartyPlayers {
    @Nullable
    private static SparseArray<Class<? extends IVideoViewPlayerAdapter>> s3rdPlayers;

    @Nullable
    static SparseArray<Class<? extends IVideoViewPlayerAdapter>> get3rdPlayers() {
        return s3rdPlayers;
    }

    public static void register(int playerId, Class<? extends IVideoViewPlayerAdapter> clazz) {
        if (s3rdPlayers == null) {
            s3rdPlayers = new SparseArray<>();
        }

        // A repeated id replaces the earlier class. Each class needs a no-argument constructor for
        // the factory's reflection.
        s3rdPlayers.put(playerId, clazz);
    }
}
