/*
 * Contract for building video render layers and classifying existing ones by type, with a default
 * layer returned when create is given no type.
 */
package tv.danmaku.biliplayerv2.service.render

abstract class VideoRenderLayerFactory {
    abstract fun match(type: IVideoRenderLayer.Type, layerView: IVideoRenderLayer): Boolean

    /**
     * 取一个不为空的Type
     */
    abstract fun type(layerView: IVideoRenderLayer): IVideoRenderLayer.Type

    /**
     * 一定会返回默认的布局，而不是null
     */
    abstract fun create(type: IVideoRenderLayer.Type? = null): IVideoRenderLayer

    /**
     * 获取支持的默认RenderLayer类型
     */
    abstract val defaultLayerType: IVideoRenderLayer.Type
}
