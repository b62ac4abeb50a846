/*
 * Describes video geometry as an integer size array plus scale, rotation, translation and origin
 * values, each nullable and null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 视频尺寸参数
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class VideoSizeParam {
    var size: IntArray? = null

    /**
     * view_matrix
     */
    var scale: FloatArray? = null
    var rotation: Float? = null
    var translation: FloatArray? = null
    var origin: FloatArray? = null
}
