package tv.danmaku.videoplayer.core.media.ijk;

import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerTrackerHelp;

/**
 * The tracker listener for ijk player items. Their reports go the same way as the system
 * player's: see {@link AndroidMediaPlayerTrackerHelp#onTrackerReport}.
 */
public class IjkMediaPlayerTrackerHelp extends AndroidMediaPlayerTrackerHelp {
    private static IjkMediaPlayerTrackerHelp sInstance;

    /**
     * Synchronized lazy singleton, so concurrent first calls create one instance.
     */
    public static synchronized IjkMediaPlayerTrackerHelp getInstance() {
        if (sInstance == null) {
            sInstance = new IjkMediaPlayerTrackerHelp();
        }
        return sInstance;
    }
}
