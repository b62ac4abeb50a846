/*
 * Null-safe equality helpers: two player adapters match when they are equal objects, or when both
 * have configs whose mPlayer values are the same by !=. contains applies that rule across a list.
 */
package tv.danmaku.videoplayer.core.android.utils;

import java.util.List;

import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;
import tv.danmaku.videoplayer.core.videoview.IVideoViewPlayerAdapter;

@Deprecated
public class MediaPlayerUtils {
    public static boolean contains(List<IVideoViewPlayerAdapter> playerAdapters, IVideoViewPlayerAdapter player) {
        // A null or empty list never contains anything, even a null player.
        if (playerAdapters == null || playerAdapters.isEmpty()) {
            return false;
        }
        for (IVideoViewPlayerAdapter thiz : playerAdapters) {
            if (equals(thiz, player)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equals(IVideoViewPlayerAdapter thiz, IVideoViewPlayerAdapter object) {
        if (equals((Object) thiz, (Object) object)) {
            return true;
        }
        // When object equality fails, the configs are compared; a null on either side then means
        // no match.
        if (thiz == null || object == null || !equals(thiz.getConfig(), object.getConfig())) {
            return false;
        }
        return true;
    }

    public static boolean equals(PlayerConfig thiz, PlayerConfig object) {
        if (equals((Object) thiz, (Object) object)) {
            return true;
        }
        if (thiz == null || object == null || thiz.mPlayer != object.mPlayer) {
            return false;
        }
        return true;
    }

    public static boolean equals(Object thiz, Object object) {
        if (thiz == null) {
            // Null equals only null; otherwise the first argument's equals decides.
            return object == null;
        } else {
            return thiz.equals(object);
        }
    }
}
