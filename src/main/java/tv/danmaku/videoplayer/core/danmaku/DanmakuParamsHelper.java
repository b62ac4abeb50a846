/*
 * Maps a max-on-screen setting to a screen-domain factor.
 */
package tv.danmaku.videoplayer.core.danmaku;

public class DanmakuParamsHelper {

    /**
     * Zero or less gives 1, up to 30 gives 0.25, up to 60 gives 0.5, up to 80 gives 0.75, 81 to
     * 149 gives 1, and 150 or more gives 2.
     */
    public static float MaxOnScreen2ScreenDomain(int maxOnScreen) {

        float domain = 1.0F;
        if (maxOnScreen > 0) {
            if (maxOnScreen >= 150) {
                domain = 2;
            } else if (maxOnScreen <= 30) {
                domain = 0.25F;
            } else if (maxOnScreen <= 60) {
                domain = 0.5F;
            } else if (maxOnScreen <= 80) {
                domain = 0.75F;
            }
        }
        return domain;
    }
}
