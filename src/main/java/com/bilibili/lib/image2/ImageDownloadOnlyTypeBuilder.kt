package com.bilibili.lib.image2

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * 仅下载图片请求的入口，调用后会开启下载类型请求的链式调用
 */
class ImageDownloadOnlyTypeBuilder internal constructor(
  context: Context, lifecycle: Lifecycle?
) {

  /**
   * A null lifecycle falls back to the lazy lifecycle, read once here. Every call below changes
   * this one shared measure builder, so settings pile up: with(view) followed by useOrigin() also
   * carries the view.
   */
  private val measureBuilder = ImageMeasureBuilder(
    context, lifecycle ?: LifecycleProvider.lazyLifecycle.value
  )

  /**
   * 以给定的 [imageView] 为目标图片的展示目标 [View]
   *
   * @param imageView 目标展示 [View]
   *
   * @return [DownloadOnlyRequestBuilder] 链式调用
   */
  fun with(imageView: View): DownloadOnlyRequestBuilder {
    return measureBuilder.with(imageView).downloadOnly()
  }

  /**
   * 指定目标图片的宽高为 [width] * [height]
   *
   * @param width 指定的图片宽度
   * @param height 指定的图片高度
   * @return [DownloadOnlyRequestBuilder] 链式调用
   */
  fun with(width: Int, height: Int): DownloadOnlyRequestBuilder {
    return measureBuilder.with(width, height).downloadOnly()
  }

  /**
   * 按照原图的尺寸进行图片下载
   *
   * @return [DownloadOnlyRequestBuilder] 链式调用
   */
  fun useOrigin(): DownloadOnlyRequestBuilder {
    return measureBuilder.useOrigin().downloadOnly()
  }

  /**
   * 使用 raw 模式进行图片下载
   *
   * @return [DownloadOnlyRequestBuilder] 链式调用
   */
  fun useRaw(): DownloadOnlyRequestBuilder {
    return measureBuilder.useRaw().downloadOnly()
  }
}
