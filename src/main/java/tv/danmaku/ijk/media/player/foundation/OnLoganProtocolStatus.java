/*
 * Callback that receives status codes, each tagged with the operation that produced it.
 */
package tv.danmaku.ijk.media.player.foundation;

public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String tag, int code);
}
