/*
 * Chooses the expected player type code, depending on whether playback is live.
 */
package tv.danmaku.biliplayerv2.service

@Suppress("ComplexInterface")
interface IVideoPlayerTypeProvider {

    fun getExpectedPlayerType(forLive: Boolean): Int

}
