/*
 * Holds the integer codes for the play, pause and release player events.
 */
package tv.danmaku.videoplayer.core.context;

@Deprecated
public class PlayerEvents {
    public static final int PLAYER_EVENT_PLAY = 233;
    public static final int PLAYER_EVENT_PAUSE = 234;
    public static final int PLAYER_EVENT_RELEASED = 235;
}
