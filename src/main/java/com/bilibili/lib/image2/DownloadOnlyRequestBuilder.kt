/*
 * Collects the settings for a download-only image request and hands itself to ImageRequestFactory
 * when submit is called. The secondary constructor copies the size, target view and origin/raw
 * flags from an ImageMeasureBuilder. The chainable setters then fill in the uri, cache strategy
 * and thumbnail strategy. Setters can run in any order and any number of times, and the last value
 * wins. No setter checks its input, so uri may still be null when submit runs.
 */
package com.bilibili.lib.image2

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import app.core.ImageRequestFactory
import app.core.ImageCacheStrategy
import app.core.SmallCacheStrategy
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

/**
 * 下载类型请求构造器，可通过 [ImageRequiredTypeBuilder.downloadOnly] 获得
 * 用于构造下载类型的图片请求
 *
 * @property thumbnailUrlTransformStrategy 图片裁剪策略
 */
class DownloadOnlyRequestBuilder internal constructor(
  internal val context: Context,
  internal val lifecycle: Lifecycle?
) {

  /**
   * Stays null until a url overload runs, and url(null) resets it to null.
   */
  internal var uri: Uri? = null
  internal var imageCacheStrategy: ImageCacheStrategy? = null
  internal var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy? = null

  /**
   * Only useHighPriority sets this, and nothing in this class turns it back off.
   */
  internal var isHighPriority: Boolean = false

  /**
   * Both stay null unless the measure builder was given a size; for example, with(100, 50) copies
   * 100 and 50 here.
   */
  internal var overrideWidth: Int? = null
  internal var overrideHeight: Int? = null
  internal var imageView: View? = null

  /**
   * Copied from the measure builder, whose useOrigin and useRaw each clear the other, so at most
   * one of the two is true when built from it.
   */
  internal var useOrigin = false
  internal var useRaw = false

  constructor(measureBuilder: ImageMeasureBuilder) : this(measureBuilder.context, measureBuilder.lifecycle) {
    this.overrideWidth = measureBuilder.overrideWidth
    this.overrideHeight = measureBuilder.overrideHeight
    this.imageView = measureBuilder.imageView
    this.useOrigin = measureBuilder.useOrigin
    this.useRaw = measureBuilder.useRaw
  }

  /**
   * 在设置了需要的请求外，[submit] 当前的图片加载请求
   *
   * @return 请求对应的 [ImageDataSource]
   */
  fun submit(): ImageDataSource<DownloadOnlyResponse> {
    // Runs before the request is created, using the view and uri as they are at this moment.
    reportMissingLifecycle(lifecycle, imageView, uri)
    // The factory receives this whole builder and returns a pair, of which only the data source
    // goes back to the caller.
    val (requestBuilder, dataSource) = ImageRequestFactory.createDownloadOnlyRequest(builder = this)
    // The request builder is not kept by this class, so onRestore is called on it here, before the
    // data source is returned.
    requestBuilder.onRestore(null)
    return dataSource
  }

  /**
   * 目标图片的地址
   *
   * @return [DownloadOnlyRequestBuilder] 链式调用
   *
   * @param url 图片 Url，除 String 类型外，也可以是 [Uri] 类型
   */
  fun url(url: String?): DownloadOnlyRequestBuilder {
    // A null url clears any earlier uri instead of being parsed.
    this.uri = when (url) {
      null -> null
      else -> url.parseUri()
    }
    return this
  }

  /**
   * 目标图片的地址
   *
   * @return [DownloadOnlyRequestBuilder] 链式调用
   *
   * @param uri 图片 Uri，也可以是 [String] 类型
   */
  fun url(uri: Uri): DownloadOnlyRequestBuilder {
    this.uri = uri
    return this
  }

  /**
   * 使用小图缓存策略
   */
  fun smallCacheStrategy(): DownloadOnlyRequestBuilder {
    // Each call stores a new SmallCacheStrategy and replaces any earlier strategy.
    imageCacheStrategy = SmallCacheStrategy()
    return this
  }

  /**
   * 裁剪图片的策略
   *
   * @param strategy 对应的裁剪策略
   */
  fun thumbnailUrlTransformStrategy(
    strategy: ThumbnailUrlTransformStrategy
  ): DownloadOnlyRequestBuilder {
    this.thumbnailUrlTransformStrategy = strategy
    return this
  }

  /**
   * Internal only, so outside callers cannot raise priority; the flag only takes effect once
   * submit passes this builder to the factory.
   */
  internal fun useHighPriority(): DownloadOnlyRequestBuilder {
    this.isHighPriority = true
    return this
  }
}
