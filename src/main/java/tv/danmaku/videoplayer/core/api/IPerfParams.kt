/*
 * Exposes a nullable error string and a clone returning another IPerfParams.
 */
package tv.danmaku.videoplayer.core.api

interface IPerfParams {
    val error: String?
    fun clone(): IPerfParams
}
