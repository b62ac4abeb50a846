/*
 * Marker type with no members, handed to IDanmakuResolverProvider.
 */
package tv.danmaku.videoplayer.basic.resolvers;

public interface IDanmakuResolverParams {
}
