// Stand-in for the ijk player engine's network helper: the kinds of network it tells apart, written from its callers.
package tv.danmaku.ijk.media.player;

public class IjkNetworkUtils {
    public enum NetWorkType {
        NONE,
        WIFI,
        MOBILE,
        WIFI_METERED
    }
}
