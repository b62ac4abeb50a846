/*
 * Callback that checks codec configuration for the given CurrentVideoPointer.
 */
package tv.danmaku.biliplayerv2.service

interface CodecConfigDelegate {
    fun checkCodecConfig(pointer: CurrentVideoPointer)
}
