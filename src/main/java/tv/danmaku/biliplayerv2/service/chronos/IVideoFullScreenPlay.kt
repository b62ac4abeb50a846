/*
 * Single query reporting whether video is currently in full-screen play.
 */
package tv.danmaku.biliplayerv2.service.chronos

interface IVideoFullScreenPlay {
    fun inFullPlay(): Boolean
}
