/*
 * Callback taking an integer event code and any extra values.
 */
package tv.danmaku.videoplayer.basic.event;

public interface OnPlayerExtraEventListener {
    void onEvent(int what, Object... extra);
}
