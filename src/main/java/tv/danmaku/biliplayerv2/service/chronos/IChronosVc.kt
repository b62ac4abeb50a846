/*
 * Single-method contract letting a caller ask the implementer to hide its widget.
 */
package tv.danmaku.biliplayerv2.service.chronos

interface IChronosVc {
    fun hideWidget()
}
