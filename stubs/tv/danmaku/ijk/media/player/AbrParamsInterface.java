// Stand-in for the ijk player engine's adaptive-bitrate settings hook (where it asks the app for experiment settings), written from its callers.
package tv.danmaku.ijk.media.player;

public final class AbrParamsInterface {
    public interface MediaConfigCallback {
        boolean hitExperimentalGroupForKey(String key);

        String getConfigForKey(String key);
    }

    private static volatile MediaConfigCallback sCallback;

    private AbrParamsInterface() {
    }

    /** The app's answer for the engine's adaptive-bitrate settings. */
    public static void initOnlineParamsCallback(MediaConfigCallback callback) {
        sCallback = callback;
    }
}
