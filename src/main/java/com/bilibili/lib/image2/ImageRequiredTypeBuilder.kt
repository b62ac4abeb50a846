/*
 * Lets the caller choose the request type after sizing; each method builds a new request object
 * from the same ImageMeasureBuilder.
 */
package com.bilibili.lib.image2

import app.core.ImageMeasureParams

class ImageRequiredTypeBuilder internal constructor(private val measureBuilder: ImageMeasureBuilder) {

  /**
   * 作为[DecodedImage] 解码后的图片加载
   */
  fun asDecodedImage() = ImageMeasureParams(measureBuilder)
  /**
   * 作为[Drawable] 类型图片加载
   */
  fun asDrawable() = DrawableAcquireRequestBuilder(measureBuilder)

  /**
   * 仅下载图片
   */
  fun downloadOnly() = DownloadOnlyRequestBuilder(measureBuilder)

  /**
   * 作为预加载图片加载
   */
  fun preload() = PreloadRequestBuilder(measureBuilder)
}
