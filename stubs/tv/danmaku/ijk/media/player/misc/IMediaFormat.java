// Stand-in for the ijk player engine's track format (key/value facts about a track), written from its callers.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String getString(String name);
}
