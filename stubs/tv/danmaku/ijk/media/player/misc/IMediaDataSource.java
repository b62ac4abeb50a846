// Stand-in for the ijk player engine's custom data source type (a player can be given one instead of a URL), written from its callers.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaDataSource {
}
