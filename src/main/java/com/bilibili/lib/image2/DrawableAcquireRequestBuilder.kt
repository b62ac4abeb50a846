/*
 * Collects the settings for a request that yields a DrawableHolder, then passes itself to
 * ImageRequestFactory on submit. Size, target view and origin/raw mode come from an
 * ImageMeasureBuilder through the secondary constructor. The chainable setters fill in the source
 * uri, animation, saturation, resize, transformation, cache and thumbnail options. All state sits
 * in internal mutable fields that submit hands over as a whole, so setters may run in any order
 * and the last call for a field wins. submit also rewrites saturation before building the request,
 * so calling it changes this builder.
 */
package com.bilibili.lib.image2

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.FloatRange
import androidx.lifecycle.Lifecycle
import app.core.DrawableProvider
import app.core.ImageDrawableAdapter
import app.core.ImageRequestFactory
import app.core.ImageCacheStrategy
import app.core.SmallCacheStrategy
import app.core.RotationOptions
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import kotlin.ExperimentalStdlibApi
import kotlin.jvm.JvmOverloads

/**
 * Drawable 类型请求构造器，可通过 [ImageRequiredTypeBuilder.asDrawable] 获得
 * 用于构造获取 Drawable 的图片请求
 *
 * @property thumbnailUrlTransformStrategy 图片裁剪策略
 */
class DrawableAcquireRequestBuilder internal constructor(
  internal val context: Context,
  internal val lifecycle: Lifecycle?
)  {

  /**
   * Stays null until a url overload runs; unlike the download builder, the String overload here
   * does not accept null.
   */
  internal var uri: Uri? = null

  /**
   * Only enableAnimatable, directly or through animationPlayEndlessLoop, sets this, and nothing
   * here resets it to false.
   */
  internal var isAnimatable: Boolean = false

  internal var resizeOption: ResizeOption? = null

  internal var bitmapTransformation: BitmapTransformation? = null

  // 旋转选项当前不生效：读取恒为 null，写入被忽略
  internal var rotationOption: RotationOptions?
    get() = null
    set(value) {}

  /**
   * Null means no strategy was chosen; smallCacheStrategy replaces it with a new
   * SmallCacheStrategy on each call.
   */
  internal var imageCacheStrategy: ImageCacheStrategy? = null

  /**
   * Typed as DrawableProvider but filled by customDrawableFactory, which takes an
   * ImageDrawableAdapter.
   */
  internal var customDrawableFactory: DrawableProvider? = null

  internal var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy? = null

  internal var overrideWidth: Int? = null
  internal var overrideHeight: Int? = null
  internal var imageView: View? = null

  internal var useOrigin = false
  internal var useRaw = false

  /**
   * Int.MAX_VALUE is the value stored by animationPlayEndlessLoop(true) and by enableAnimatable's
   * default.
   */
  internal var playAnimationLoopCount = Int.MAX_VALUE

  /**
   * Only enableAnimatable changes this, and only when it is given a non-null value.
   */
  internal var requiredPreFirstFrame = false

  /**
   * Null until gray is called; submit replaces it with the result of applyDefaultValue before
   * building the request.
   */
  internal var saturation: Float? = null

  /**
   * Only asyncBuild sets this, and callers must opt into ExperimentalStdlibApi to call it.
   */
  internal var asynchronous = false

  /**
   * Both caches are on by default; the disable methods can turn them off but nothing turns them
   * back on.
   */
  internal var enableMemoryCache = true
  internal var enableDiskCache = true

  /**
   * The measure builder's values are copied once, so later changes to that builder do not reach
   * this one.
   */
  constructor(measureBuilder: ImageMeasureBuilder) : this(measureBuilder.context, measureBuilder.lifecycle) {
    this.overrideWidth = measureBuilder.overrideWidth
    this.overrideHeight = measureBuilder.overrideHeight
    this.imageView = measureBuilder.imageView
    this.useOrigin = measureBuilder.useOrigin
    this.useRaw = measureBuilder.useRaw
  }

  /**
   * 是否异步构建 [Drawable]
   *
   * @param asynchronous 是否异步，默认为 false
   *
   * @return [DrawableAcquireRequestBuilder] 链式调用
   */
  @ExperimentalStdlibApi
  fun asyncBuild(asynchronous: Boolean): DrawableAcquireRequestBuilder {
    this.asynchronous = asynchronous
    return this
  }

  /**
   * 在设置了需要的请求外，[submit] 当前的图片加载请求
   *
   * @return 请求对应的 [ImageDataSource]
   */
  fun submit(): ImageDataSource<DrawableHolder> {
    // Saturation is resolved first so the factory sees the value returned by applyDefaultValue; a
    // second submit passes that already resolved value through again.
    saturation = applyDefaultValue(saturation)
    reportMissingLifecycle(lifecycle, imageView, uri)
    // The factory receives this whole builder, so every setter call made before this point is
    // included.
    val (requestBuilder, dataSource) = ImageRequestFactory.createDrawableRequest(builder = this)
    // The request builder is not kept here, so onRestore is called on it before only the data
    // source is returned.
    requestBuilder.onRestore(null)
    return dataSource
  }

  /**
   * 目标图片的地址
   *
   * @return [DrawableAcquireRequestBuilder] 链式调用
   *
   * @param url 图片 Url
   */
  fun url(url: String): DrawableAcquireRequestBuilder {
    this.uri = url.parseUri()
    return this
  }

  /**
   * 目标图片的地址
   *
   * @return [DrawableAcquireRequestBuilder] 链式调用
   *
   * @param uri 图片 Uri
   */
  fun url(uri: Uri): DrawableAcquireRequestBuilder {
    this.uri = uri
    return this
  }

  /**
   * 禁止走硬盘缓存，默认开启硬盘缓存
   */
  fun disableDiskCache(): DrawableAcquireRequestBuilder {
    this.enableDiskCache = false
    return this
  }

  fun disableMemoryCache(): DrawableAcquireRequestBuilder {
    this.enableMemoryCache = false
    return this
  }

  /**
   * 开启动画，并设置是否无限循环播放
   * @return [DrawableAcquireRequestBuilder] 链式调用
   * @param endless 是否为无限循环
   */
  fun animationPlayEndlessLoop(endless: Boolean): DrawableAcquireRequestBuilder {
    // Passing null keeps the current requiredPreFirstFrame; for example, endless = false stores
    // Int.MIN_VALUE as the loop count and still sets isAnimatable to true.
    enableAnimatable(if (endless) Int.MAX_VALUE else Int.MIN_VALUE, null)
    return this
  }

  /**
   * 开启动画
   * @return [DrawableAcquireRequestBuilder] 链式调用
   * @param playAnimationLoopCount 播放循环次数，默认无限循环
   * @param requiredPreFirstFrame 是否需要首帧，为 null 时保持原值
   */
  @JvmOverloads
  fun enableAnimatable(
    playAnimationLoopCount: Int = Int.MAX_VALUE,
    requiredPreFirstFrame: Boolean? = false
  ): DrawableAcquireRequestBuilder {
    // The count is stored as given, including zero or negative values.
    this.playAnimationLoopCount = playAnimationLoopCount
    this.isAnimatable = true
    // Null keeps the earlier choice, but the default false overwrites it, so a call with no
    // arguments also clears it.
    if (requiredPreFirstFrame != null) this.requiredPreFirstFrame = requiredPreFirstFrame
    return this
  }

  /**
   * 变灰，0为全变为灰色，1则为完全显示原图
   * @param saturation 饱和度，0-1
   */
  @JvmOverloads
  fun gray(@FloatRange(from = 0.0, to = 1.0) saturation: Float = 0f): DrawableAcquireRequestBuilder {
    // The 0 to 1 range is only an annotation, so values outside it are stored unchanged; gray()
    // with no argument stores 0f.
    this.saturation = saturation
    return this
  }

  /**
   * 图片的缩放选项
   *
   * @param resizeOption 对应的缩放选项
   */
  fun resizeOption(resizeOption: ResizeOption): DrawableAcquireRequestBuilder {
    this.resizeOption = resizeOption
    return this
  }

  /**
   * 图片的变换策略
   *
   * @param bitmapTransformation 要变换的[BitmapTransformation]
   *
   * @return [DrawableAcquireRequestBuilder] 链式调用
   */
  fun bitmapTransformation(bitmapTransformation: BitmapTransformation?): DrawableAcquireRequestBuilder {
    this.bitmapTransformation = bitmapTransformation
    return this
  }

  /**
   * 旋转选项，当前不生效
   *
   * @param options 旋转规则
   *
   * @return [DrawableAcquireRequestBuilder] 链式调用
   */
  fun rotationOption(options: RotationOptions?): DrawableAcquireRequestBuilder {
    // The argument is dropped and no field is written, which matches the property getter that
    // always returns null.
    return this
  }

  /**
   * 自定义 Drawable 工厂
   */
  fun customDrawableFactory(customDrawableFactory: ImageDrawableAdapter): DrawableAcquireRequestBuilder {
    this.customDrawableFactory = customDrawableFactory
    return this
  }

  /**
   * 使用小图缓存策略
   */
  fun smallCacheStrategy(): DrawableAcquireRequestBuilder {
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
  ): DrawableAcquireRequestBuilder {
    this.thumbnailUrlTransformStrategy = strategy
    return this
  }
}
