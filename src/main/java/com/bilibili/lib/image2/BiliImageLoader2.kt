/*
 * Holds the process-wide image loading setup. init stores the context and takes a BiliImageConfig,
 * or a default one. It points ImageLogger at that config's log sink, then passes both configs to
 * FrescoInitializer through FrescoConfig.initialize, and only then marks the loader initialized.
 * Both config classes are made through builders, whose suppliers are asked for values only when
 * build runs. imageConfig and frescoConfig are lateinit, so readers such as isUriAllowed need init
 * to have run first.
 */
package com.bilibili.lib.image2

import android.app.Application
import android.content.Context
import android.net.Uri
import app.core.ConfigValue
import app.core.DisplayCapabilities
import app.core.FrescoInitializer
import app.core.StringTransformer
import app.core.ThumbUrlGetter
import app.core.UrlFilter
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.Interceptor

object BiliImageLoader2 {
    /**
     * Null until init runs, and set only there.
     */
    var appContext: Context? = null
        private set
    lateinit var imageConfig: BiliImageConfig
        private set
    /**
     * Written last in init and volatile, so a thread that reads true also sees the configs stored
     * before it.
     */
    @Volatile
    var isInitialized = false
        private set
    lateinit var frescoConfig: FrescoConfig
        private set

    /**
     * Order matters here: the logger gets its sink before pipeline setup, and frescoConfig is
     * stored only after initialize returns. If initialize throws, frescoConfig stays unset and
     * isInitialized stays false. Calling init again replaces both stored configs.
     */
    fun init(
        context: Context,
        imageConfig: BiliImageConfig?,
        frescoConfig: FrescoConfig?
    ) {
        appContext = context
        this.imageConfig = imageConfig ?: BiliImageConfig()
        // Reads the argument, not the stored config, so a null imageConfig clears the sink, which
        // matches the default config's null logSink.
        ImageLogger.setSink(imageConfig?.logSink)
        val newFrescoConfig = frescoConfig ?: FrescoConfig.FrescoConfigBuilder().build()
        // SoLoaderCompat readiness is sampled once, at this moment, and passed into pipeline
        // setup.
        newFrescoConfig.initialize(context, this.imageConfig, SoLoaderCompat.isReady())
        this.frescoConfig = newFrescoConfig
        isInitialized = true
    }

    fun setupApplication(app: Application) {
        SoLoaderCompat.initSoLoader(app)
    }

    fun releaseApplication(app: Application) {
        SoLoaderCompat.initAsync(app)
    }

    /**
     * True only when a URL filter exists, its filtering is on and it accepts the URI. With no
     * filter, or with isFilterEnable false, the result is false and acceptUri is never called.
     * Reads frescoConfig, so calling this before init throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    fun isUriAllowed(uri: Uri?): Boolean {
        return frescoConfig.urlFilter?.isFilterEnable == true && frescoConfig.urlFilter?.acceptUri(
            uri
        ) == true
    }

    /**
     * Every field may be null. The internal constructor leaves FrescoConfigBuilder as the way to
     * make one from outside the module.
     */
    class FrescoConfig internal constructor(
        val enabledSupplier: ConfigValue<Boolean>?,
        val debugSupplier: ConfigValue<Boolean>?,
        val maxDiskCacheSizeStrategy: MaxDiskCacheSizeStrategy?,
        val maxSmallDiskCacheSizeStrategy: MaxSmallDiskCacheSizeStrategy?,
        val memoryCacheStrategy: MemoryCacheStrategy?,
        val urlFilter: UrlFilter?,
        val pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)?,
        val threadCountSupplier: ConfigValue<Int>?,
        /** 2 = leave a request's animate setting as it is (ImageRequestBuilder.enableAnimate without force). */
        val animationKillSwitch: ConfigValue<Int>? = null,
        /** Whether progressive requests build their controller through a pipeline builder supplier of their own. */
        val customPipelineEnabled: ConfigValue<Boolean>? = null,
        /** Whether static WebP on API 28 is decoded by WebpImageDecoder instead of Fresco's default decoder. */
        val useNewStaticWebp: ConfigValue<Boolean>? = null,
    ) {
        companion object

        interface MaxDiskCacheSizeStrategy {
            fun getDefaultSize(): Long
            fun getLowDiskSize(): Long
            fun getLowDiskThreshold(): Long
        }

        /**
         * Same three values as above, for the small disk cache.
         */
        interface MaxSmallDiskCacheSizeStrategy {
            fun getSmallDefaultSize(): Long
            fun getSmallLowDiskSize(): Long
            fun getSmallLowDiskThreshold(): Long
        }

        /**
         * isEvictionEnabled defaults to true and isForceGc to false, so implementers need only
         * supply the counts and the delay.
         */
        interface MemoryCacheStrategy {
            fun getMaxEntries(): Int
            fun isEvictionEnabled(): Boolean = true
            /** Whether clearing the memory caches also asks for a garbage collection. */
            fun isForceGc(): Boolean = false
            fun getEvictionBatchSize(): Int
            fun getLowMemoryMaxEntries(): Int
            fun getLowMemoryEvictionBatchSize(): Int
            fun getEvictionDelay(): Int
        }

        /**
         * Passes this config, the image config and the SoLoader readiness straight to
         * FrescoInitializer; init calls it each time init runs.
         */
        fun initialize(
            context: Context,
            biliImageConfig: BiliImageConfig,
            soLoaderReady: Boolean,
        ) {
            FrescoInitializer.initImagePipeline(context, biliImageConfig, this, soLoaderReady)
        }

        /**
         * Every field starts null. debugSupplier and urlFilter have no setter here, so a config
         * from this builder always carries null for both.
         */
        class FrescoConfigBuilder {

            private var enabledSupplier: ConfigValue<Boolean>? = null

            private var debugSupplier: ConfigValue<Boolean>? = null

            private var maxDiskCacheSizeStrategy: MaxDiskCacheSizeStrategy? = null

            private var maxSmallDiskCacheSizeStrategy: MaxSmallDiskCacheSizeStrategy? = null

            private var memoryCacheStrategy: MemoryCacheStrategy? = null

            private var urlFilter: UrlFilter? = null

            private var pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)? = null

            private var threadCountSupplier: ConfigValue<Int>? = null

            private var animationKillSwitch: ConfigValue<Int>? = null

            private var customPipelineEnabled: ConfigValue<Boolean>? = null

            private var useNewStaticWebp: ConfigValue<Boolean>? = null

            /**
             * Each setter returns the builder for chaining, and a later call replaces an earlier
             * value.
             */
            fun setUseNewStaticWebp(supplier: ConfigValue<Boolean>?): FrescoConfigBuilder {
                this.useNewStaticWebp = supplier
                return this
            }

            fun setAnimationKillSwitch(supplier: ConfigValue<Int>?): FrescoConfigBuilder {
                this.animationKillSwitch = supplier
                return this
            }

            fun setCustomPipelineEnabled(supplier: ConfigValue<Boolean>?): FrescoConfigBuilder {
                this.customPipelineEnabled = supplier
                return this
            }

            fun setPipelineConfigCustomizer(pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)?): FrescoConfigBuilder {
                this.pipelineConfigCustomizer = pipelineConfigCustomizer
                return this
            }

            /**
             * Takes a non-null supplier, but the field stays null if this setter is never called;
             * the same holds for the disk, small-disk and memory setters.
             */
            fun setEnabledSupplier(supplier: ConfigValue<Boolean>): FrescoConfigBuilder {
                this.enabledSupplier = supplier
                return this
            }

            fun setMaxDiskCacheSizeStrategy(maxDiskCacheSizeStrategy: MaxDiskCacheSizeStrategy): FrescoConfigBuilder {
                this.maxDiskCacheSizeStrategy = maxDiskCacheSizeStrategy
                return this
            }

            fun setMaxSmallDiskCacheSizeStrategy(maxSmallDiskCacheSizeStrategy: MaxSmallDiskCacheSizeStrategy): FrescoConfigBuilder {
                this.maxSmallDiskCacheSizeStrategy = maxSmallDiskCacheSizeStrategy
                return this
            }


            fun setMemoryCacheStrategy(memoryCacheStrategy: MemoryCacheStrategy): FrescoConfigBuilder {
                this.memoryCacheStrategy = memoryCacheStrategy
                return this
            }

            fun setThreadCountSupplier(threadCountSupplier: ConfigValue<Int>?): FrescoConfigBuilder {
                this.threadCountSupplier = threadCountSupplier
                return this
            }

            /**
             * Copies the current field values into a new config. Later setter calls do not change
             * a config already built, and build may be called again.
             */
            fun build() = FrescoConfig(
                enabledSupplier,
                debugSupplier,
                maxDiskCacheSizeStrategy,
                maxSmallDiskCacheSizeStrategy,
                memoryCacheStrategy,
                urlFilter,
                pipelineConfigCustomizer,
                threadCountSupplier,
                animationKillSwitch,
                customPipelineEnabled,
                useNewStaticWebp
            )
        }

    }

    /**
     * The URL resolver, display capabilities and report config are non-null; every other
     * collaborator may be null. isUseNewPipeline defaults to false.
     */
    class BiliImageConfig internal constructor(
        val logSink: ImageLogger.LogSink?,
        val imageUrlTransformation: ImageUriResolver,
        val dynamicSwithcher: DisplayCapabilities,
        val primaryInterceptor: Interceptor?,
        val secondaryInterceptor: Interceptor?,
        val requestHandler: StringTransformer?,
        val imageReportConfig: ImageLoadConfig,
        val thumbnailSizeController: IThumbnailSizeController?,
        val isUseNewPipeline: Boolean = false,
    ) {

        /**
         * Used by init when no config is given. It has no log sink, no interceptors, no request
         * handler and the default report config. The ThumbUrlGetter is built over its own
         * capabilities object, separate from the one stored in dynamicSwithcher.
         */
        constructor() : this(
            logSink = null,
            imageUrlTransformation = ThumbUrlGetter(object : DisplayCapabilities {}),
            dynamicSwithcher = object : DisplayCapabilities {},
            primaryInterceptor = null,
            secondaryInterceptor = null,
            requestHandler = null,
            imageReportConfig = ImageLoadConfig.DefaultImageLoadConfig(),
            thumbnailSizeController = null,
            isUseNewPipeline = false,
        )

        /**
         * enabled becomes isUseNewPipeline. The switcher and report suppliers start with defaults,
         * and the rest start null. The URL, interceptor and request handler suppliers have no
         * setter here, so they keep their starting values.
         */
        class BiliImageConfigBuilder(private val enabled: Boolean) {

            private var urlTransformationSupplier: ConfigValue<ImageUriResolver>? = null

            private var logSinkSupplier: ConfigValue<ImageLogger.LogSink>? = null

            private var dynamicSwitcherSupplier: ConfigValue<DisplayCapabilities> =
                ConfigValue { createDynamicSwitcher() }

            private var primaryInterceptorSupplier: ConfigValue<Interceptor>? = null

            private var secondaryInterceptorSupplier: ConfigValue<Interceptor>? = null


            private var requestHandlerSupplier: ConfigValue<StringTransformer>? = null

            private var imageReportConfigSupplier: ConfigValue<ImageLoadConfig> =
                ConfigValue { createImageReportConfig() }

            private var thumbnailSizeControllerSupplier: ConfigValue<IThumbnailSizeController>? =
                null

            fun setThumbnailSizeControllerSupplier(supplier: ConfigValue<IThumbnailSizeController>): BiliImageConfigBuilder {
                thumbnailSizeControllerSupplier = supplier
                return this
            }

            fun setDynamicSwitcherSupplier(supplier: ConfigValue<DisplayCapabilities>): BiliImageConfigBuilder {
                dynamicSwitcherSupplier = supplier
                return this
            }

            fun setLogSinkSupplier(supplier: ConfigValue<ImageLogger.LogSink>): BiliImageConfigBuilder {
                logSinkSupplier = supplier
                return this
            }

            fun setImageReportConfigSupplier(suupplier: ConfigValue<ImageLoadConfig>): BiliImageConfigBuilder {
                this.imageReportConfigSupplier = suupplier
                return this
            }

            // Suppliers are asked for values only here. Example: with only
            // setDynamicSwitcherSupplier(s) called, the resolver becomes a ThumbUrlGetter over
            // s.get() and dynamicSwithcher is another s.get() call. If s hands out a new object on
            // each call, the two differ.
            fun build(): BiliImageConfig {
                // The url transformation depends on the dynamic switcher, so it is resolved lazily here.
                if (urlTransformationSupplier == null) {
                    // Once set, this supplier is kept, so later builds reuse it. Because it
                    // captures the builder, it reads whichever dynamic switcher supplier is
                    // current when that build runs.
                    urlTransformationSupplier = ConfigValue { createUrlTransformation(this) }
                }

                return BiliImageConfig(
                    logSink = logSinkSupplier?.get(),
                    imageUrlTransformation = urlTransformationSupplier!!.get(),
                    dynamicSwithcher = dynamicSwitcherSupplier.get(),
                    primaryInterceptor = primaryInterceptorSupplier?.get(),
                    secondaryInterceptor = secondaryInterceptorSupplier?.get(),
                    requestHandler = requestHandlerSupplier?.get(),
                    imageReportConfig = imageReportConfigSupplier.get(),
                    thumbnailSizeController = thumbnailSizeControllerSupplier?.get(),
                    isUseNewPipeline = enabled,
                )
            }

            private companion object {

                private fun createUrlTransformation(builder: BiliImageConfigBuilder): ImageUriResolver {
                    return ThumbUrlGetter(builder.dynamicSwitcherSupplier.get())
                }

                private fun createDynamicSwitcher(): DisplayCapabilities {
                    return DefaultDynamicSwitcher()
                }

                private fun createImageReportConfig(): ImageLoadConfig {
                    return ImageLoadConfig.DefaultImageLoadConfig()
                }


            }

            // Display capabilities with only the interface's defaults; this is the builder's
            // starting switcher.
            internal class DefaultDynamicSwitcher : DisplayCapabilities
        }
    }
}
