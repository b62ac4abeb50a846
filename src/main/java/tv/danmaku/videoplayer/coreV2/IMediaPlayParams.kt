/*
 * Per-playback settings: whether the surface is bound externally, whether other engines may shut
 * the player down, and which factory builds adapters.
 */
package tv.danmaku.videoplayer.coreV2

interface IMediaPlayParams {
    /*
      * 是否外部绑定Surface
      */
    fun externalRender(): Boolean

    /*
     * 是否在占用Player的时候，其他引擎就不能关闭Player
     */
    fun disableShutdownByOthers(): Boolean {
        // By default, other engines are free to shut the player down.
        return false
    }

    fun mediaPlayAdapterFactory(): IMediaPlayAdapterFactory {
        // Unless overridden, each call returns a new default factory instance.
        return DefaultMediaPlayAdapterFactory()
    }
}
