/*
 * Param is empty, and Result holds an int size array, a rotation float and float arrays for
 * origin, translation and scale.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class VideoSize {
    @Keep
    class Param

    @Keep
    class Result {
        var size: IntArray? = null
        var rotation: Float? = null
        var origin: FloatArray? = null
        var translation: FloatArray? = null
        var scale: FloatArray? = null
    }
}
