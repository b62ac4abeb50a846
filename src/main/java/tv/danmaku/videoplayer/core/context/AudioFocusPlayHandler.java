/*
 * Declares callbacks that report whether playback may start or pause.
 */
package tv.danmaku.videoplayer.core.context;

@Deprecated
public interface AudioFocusPlayHandler {
    /**
     * @return 是否可以开始播放
     */
    boolean willStart();

    /**
     * @return 是否可以暂停播放
     */
    boolean willPause();
}
