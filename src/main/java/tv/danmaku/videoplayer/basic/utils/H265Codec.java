/*
 * Holds a process-wide flag that set turns on when given h265 in any case; nothing turns it off.
 */
package tv.danmaku.videoplayer.basic.utils;

public class H265Codec {
    private static boolean mH265Enable = false;
    
    public static void set(String codec) {
        if (codec.equalsIgnoreCase("h265")) {
            mH265Enable = true;
        } 
    }

    public static boolean isEnable() {
        return mH265Enable;
    }
}
