package com.bilibili.lib.image2

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * 预加载图片请求的入口，调用后会开启预加载类型的请求的链式调用
 */
class ImagePreloadTypeBuilder internal constructor(
  context: Context, lifecycle: Lifecycle?
) {

  /**
   * The lazy lifecycle stands in for a null one and is read once. All calls below change this one
   * measure builder, so an earlier with() call still applies to later preload builders.
   */
  private val measureBuilder = ImageMeasureBuilder(
    context, lifecycle ?: LifecycleProvider.lazyLifecycle.value
  )

  /**
   * 以给定的 [imageView] 为目标图片的展示目标 [View]
   *
   * @param imageView 目标展示 [View]
   * @return [PreloadRequestBuilder] 链式调用
   */
  fun with(imageView: View): PreloadRequestBuilder {
    return measureBuilder.with(imageView).preload()
  }

  /**
   * 指定目标图片的宽高为 [width] * [height]
   *
   * @param width 指定的图片宽度
   * @param height 指定的图片高度
   * @return [PreloadRequestBuilder] 链式调用
   */
  fun with(width: Int, height: Int): PreloadRequestBuilder {
    return measureBuilder.with(width, height).preload()
  }

  /**
   * 按照原图的尺寸进行预加载
   *
   * @return [PreloadRequestBuilder] 链式调用
   */
  fun useOrigin(): PreloadRequestBuilder {
    return measureBuilder.useOrigin().preload()
  }

  /**
   * 使用 raw 模式进行预加载
   *
   * @return [PreloadRequestBuilder] 链式调用
   */
  fun useRaw(): PreloadRequestBuilder {
    return measureBuilder.useRaw().preload()
  }
}
