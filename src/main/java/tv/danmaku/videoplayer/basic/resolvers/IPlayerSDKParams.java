/*
 * Parameters for choosing a player SDK, exposing a single boolean switch.
 */
package tv.danmaku.videoplayer.basic.resolvers;

public interface IPlayerSDKParams {

    boolean isEnableTencentPlayer();
}
