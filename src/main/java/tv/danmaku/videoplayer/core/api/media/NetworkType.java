/*
 * Four connection states, with metered Wi-Fi kept apart from plain Wi-Fi.
 */
package tv.danmaku.videoplayer.core.api.media;

/**
 * 网络类型
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    WIFI_METERED
}
