/*
 * Supplies the adapter factory; disableShutdownByOthers defaults to false.
 */
package tv.danmaku.videoplayer.core.api

interface IMediaPlayParams {
    fun mediaPlayAdapterFactory(): IMediaPlayAdapterFactory
    fun disableShutdownByOthers() = false
}
