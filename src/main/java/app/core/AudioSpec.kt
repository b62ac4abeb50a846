/*
 * Copies an audio entry's key, frame range and timing into non-null Ints, with absent values read
 * as 0; the override frames start as null.
 */
package app.core

import com.opensource.svgaplayer.proto.AudioEntity

class AudioSpec(audioItem: AudioEntity) {
    private val audioKey: String? = audioItem.audioKey
    val startFrame: Int = audioItem.startFrame ?: 0
    val endFrame: Int = audioItem.endFrame ?: 0
    private val startTime: Int = audioItem.startTime ?: 0
    private val totalTime: Int = audioItem.totalTime ?: 0
    var overrideStartFrame: Int? = null
    var overrideEndFrame: Int? = null
}
