// Stand-in for the danmaku engine's outside clock (outside code, no registry serves it), written from its callers: the player's position that the items scroll with.
package master.flame.danmaku.danmaku.model;

public interface TimedConfig {
    int STATE_PAUSED = 1;
    int STATE_PLAYING = 2;

    /** The player's position in ms. */
    long getCurrentTime();

    /** STATE_PAUSED or STATE_PLAYING. */
    int getPlayState();

    boolean isReady();
}
