/*
 * Reads the integer config value tv_fetch_time, falling back to 5.
 */
package tv.danmaku.videoplayer.basic.utils;

import com.bilibili.lib.blconfig.ConfigManager;

public class TvPlayUtils {
    public static int getFetchTime() {
        return ConfigManager.getInstance().getInt("tv_fetch_time", 5);
    }
}
