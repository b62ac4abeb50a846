package com.bilibili.lib.image2

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import androidx.lifecycle.Lifecycle

/**
 * 图片尺寸参数的构造器，设置完成后进入 [ImageRequiredTypeBuilder] 选择请求类型
 */
class ImageMeasureBuilder internal constructor(
  internal val context: Context,
  internal val lifecycle: Lifecycle?
) {

  internal var overrideWidth: Int? = null
  internal var overrideHeight: Int? = null
  internal var imageView: View? = null

  internal var useOrigin = false
  internal var useRaw = false

  /**
   * 按照原图的尺寸加载，同时取消 raw 模式
   *
   * @return [ImageRequiredTypeBuilder] 链式调用
   */
  fun useOrigin(): ImageRequiredTypeBuilder {
    // useOrigin and useRaw exclude each other; the last call wins.
    useOrigin = true
    useRaw = false
    return ImageRequiredTypeBuilder(this)
  }

  /**
   * 使用 raw 模式加载，同时取消原图尺寸模式
   *
   * @return [ImageRequiredTypeBuilder] 链式调用
   */
  fun useRaw(): ImageRequiredTypeBuilder {
    useRaw = true
    useOrigin = false
    return ImageRequiredTypeBuilder(this)
  }

  /**
   * 以给定的 [imageView] 为目标图片的展示目标 [View]
   *
   * @param imageView 目标展示 [View]
   *
   * @return [ImageRequiredTypeBuilder] 链式调用
   */
  fun with(imageView: View): ImageRequiredTypeBuilder {
    // Does not clear an earlier width and height, so both the view and a fixed size can be set.
    this.imageView = imageView
    return ImageRequiredTypeBuilder(this)
  }

  /**
   * 指定目标图片的宽高为 [width] * [height]
   *
   * @param width 指定的图片宽度
   * @param height 指定的图片高度
   * @return [ImageRequiredTypeBuilder] 链式调用
   */
  fun with(@IntRange(from = 0) width: Int, @IntRange(from = 0) height: Int): ImageRequiredTypeBuilder {
    // IntRange is only an annotation; a negative size is not rejected here. Every call returns a
    // new type builder over this same object.
    this.overrideWidth = width
    this.overrideHeight = height
    return ImageRequiredTypeBuilder(this)
  }
}
