/*
 * Holds process-wide image-loading settings in a singleton and starts the image pipeline from
 * them. init stores the context and settles an ImageConfig, either the one given or a default. It
 * then installs that config's disk cache factory, builds or takes a FrescoConfig, and hands both
 * configs to PipelineInitializer. Both configs are lateinit, so the getters and canHandleUri only
 * work after init. ImageConfig and FrescoConfig are read-only holders, each with a builder that
 * collects optional suppliers or strategies and fills defaults when built.
 */
package com.bilibili.lib.image2

import android.app.Application
import android.content.Context
import android.net.Uri
import app.core.DefaultUrlTransformation
import app.core.DynamicSwitcher
import app.core.PipelineInitializer
import app.core.SizeController
import app.core.StyleResolver
import app.core.Supplier
import app.core.UriFilter
import com.facebook.imagepipeline.core.ImagePipelineConfig
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor

@Suppress("MemberVisibilityCanBePrivate", "unused")
object ImageInitializer {

    /**
     * Assigned only in init, so reading it earlier, through getFrescoConfig or canHandleUri,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var frescoConfig: FrescoConfig
    /**
     * Same rule as frescoConfig: getImageConfig throws until init has run.
     */
    private lateinit var imageConfig: ImageConfig

    /**
     * Set only after initPipeline returns normally and never reset, so a second init call leaves
     * it true.
     */
    private var isInitialized = false

    /**
     * Stays null until init and keeps the exact Context passed in, with no conversion to the
     * application context.
     */
    private var context: Context? = null

    /**
     * Init ImagePipeline By ImageConfig And FrescoConfig
     *
     * @param context      application ctx
     * @param imageConfig  config of bili image
     * @param frescoConfig config for pipeline
     */
    fun init(context: Context, imageConfig: ImageConfig?, frescoConfig: FrescoConfig?) {
        this.context = context
        // A null argument falls back to the no-arg constructor: no disk cache factory, no
        // interceptors, a DefaultUrlTransformation, ImageReportConfig.Default() and strict mode
        // off.
        this.imageConfig = imageConfig ?: ImageConfig()
        // Runs before initPipeline, so the factory is already installed when the pipeline starts;
        // a null factory is passed through unchanged.
        DiskCache.Factory.setFactory(this.imageConfig.diskCacheFactory)
        val config = frescoConfig ?: FrescoConfig.FrescoConfigBuilder().build()
        // The force flag passed on is the result of PlatformBridge.Startup.isMainProcess().
        config.initPipeline(context, this.imageConfig, PlatformBridge.Startup.isMainProcess())
        isInitialized = true
        // Assigned only after initPipeline succeeds; if that call throws, imageConfig already
        // holds the new value while frescoConfig keeps its earlier state.
        this.frescoConfig = config
    }

    fun isInitialized(): Boolean {
        return isInitialized
    }

    /**
     * App level init.
     */
    fun attachApplication(app: Application) {
        PlatformBridge.Startup.register(app)
    }

    /**
     * Pair of [attachApplication].
     */
    fun detachApplication(app: Application) {
        PlatformBridge.Startup.unregister(app)
    }

    fun getFrescoConfig(): FrescoConfig {
        return frescoConfig
    }

    fun getImageConfig(): ImageConfig {
        return imageConfig
    }

    fun getContext(): Context? {
        return context
    }

    /**
     * JvmStatic lets Java call this without INSTANCE. It returns false when no UriFilter is set or
     * the filter is disabled; otherwise accepts decides and receives the uri even when it is null.
     * init must run first, because frescoConfig is lateinit.
     */
    @JvmStatic
    fun canHandleUri(uri: Uri?): Boolean {
        val config = frescoConfig
        return config.uriFilter != null &&
                config.uriFilter.isEnabled &&
                config.uriFilter != null &&
                config.uriFilter.accepts(uri)
    }

    class ImageConfig(
        val diskCacheFactory: DiskCache.Factory?,
        val imageUrlTransformation: ImageUrlTransformation,
        val dynamicSwithcher: DynamicSwitcher,
        val networkInterceptor: Interceptor?,
        val cacheInterceptor: Interceptor?,
        val decoderConfig: StyleResolver?,
        val imageReportConfig: ImageReportConfig,
        val loggerConfig: SizeController?,
        val isStrictMode: Boolean = false,
    ) {
        /**
         * The url transformation and dynamicSwithcher each get their own anonymous
         * DynamicSwitcher, so these defaults hold two separate instances.
         */
        constructor() : this(
            null,
            DefaultUrlTransformation(object : DynamicSwitcher {}),
            object : DynamicSwitcher {},
            null,
            null,
            null,
            ImageReportConfig.Default(),
            null
        )

        class DefaultDynamicSwitcher : DynamicSwitcher

        /**
         * Only code in the same module can create this builder, and its strict mode is fixed at
         * construction.
         */
        class ImageConfigBuilder internal constructor(private val strictMode: Boolean) {

            /**
             * Only this supplier and reportConfigSupplier have non-null defaults; every other
             * unset supplier yields a null field in build.
             */
            private var dynamicSwitcherSupplier: Supplier<DynamicSwitcher> =
                Supplier { DefaultDynamicSwitcher() }

            private var diskCacheFactorySupplier: Supplier<DiskCache.Factory>? = null
            private var urlTransformationSupplier: Supplier<ImageUrlTransformation>? = null
            private var networkInterceptorSupplier: Supplier<Interceptor>? = null
            private var cacheInterceptorSupplier: Supplier<Interceptor>? = null
            private var reportConfigSupplier: Supplier<ImageReportConfig> =
                Supplier { ImageReportConfig.Default() }
            private var decoderConfigSupplier: Supplier<StyleResolver>? = null
            private var loggerSupplier: Supplier<SizeController>? = null

            fun setLoggerSupplier(supplier: Supplier<SizeController>): ImageConfigBuilder {
                this.loggerSupplier = supplier
                return this
            }

            fun setDynamicSwitcherSupplier(supplier: Supplier<DynamicSwitcher>): ImageConfigBuilder {
                this.dynamicSwitcherSupplier = supplier
                return this
            }

            fun setDiskCacheFactorySupplier(supplier: Supplier<DiskCache.Factory>): ImageConfigBuilder {
                this.diskCacheFactorySupplier = supplier
                return this
            }

            fun setReportConfigSupplier(suupplier: Supplier<ImageReportConfig>): ImageConfigBuilder {
                this.reportConfigSupplier = suupplier
                return this
            }

            /**
             * Each build calls the suppliers again, so suppliers that create objects give every
             * ImageConfig fresh ones. With default settings, dynamicSwitcherSupplier.get() runs
             * twice per build, once inside the url transformation and once for dynamicSwithcher,
             * giving two distinct DefaultDynamicSwitcher objects.
             */
            fun build(): ImageConfig {
                // The default is stored in the field, so later builds reuse it. Its lambda reads
                // the builder's dynamicSwitcherSupplier each time it is called, so a switcher set
                // after the first build still reaches the transformation.
                if (urlTransformationSupplier == null) {
                    urlTransformationSupplier = Supplier { DefaultUrlTransformation(dynamicSwitcherSupplier.get()) }
                }
                return ImageConfig(
                    diskCacheFactory = diskCacheFactorySupplier?.get(),
                    imageUrlTransformation = urlTransformationSupplier!!.get(),
                    dynamicSwithcher = dynamicSwitcherSupplier.get(),
                    networkInterceptor = networkInterceptorSupplier?.get(),
                    cacheInterceptor = cacheInterceptorSupplier?.get(),
                    decoderConfig = decoderConfigSupplier?.get(),
                    imageReportConfig = reportConfigSupplier.get(),
                    loggerConfig = loggerSupplier?.get(),
                    isStrictMode = strictMode
                )
            }
        }
    }

    /**
     * Config for the image pipeline
     */
    class FrescoConfig internal constructor(
        val downsampleFlag: Supplier<Boolean>?,
        val animatedFlag: Supplier<Boolean>?,
        val diskCacheSizeStrategy: DiskCacheSizeStrategy?,
        val smallDiskCacheSizeStrategy: SmallDiskCacheSizeStrategy?,
        val memoryCacheStrategy: MemoryCacheStrategy?,
        val uriFilter: UriFilter?,
        val pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)?,
        val threadCountSupplier: Supplier<Int>?,
    ) {

        /**
         * force is forwarded as is; init passes the main-process check here.
         */
        fun initPipeline(context: Context, biliImageConfig: ImageConfig, force: Boolean) {
            PipelineInitializer.initialize(context, biliImageConfig, this, force)
        }

        /**
         * Every field starts null and build copies the fields unchanged, so anything left unset
         * reaches FrescoConfig as null.
         */
        class FrescoConfigBuilder {

            private var downsampleFlag: Supplier<Boolean>? = null
            private var diskCacheSizeStrategy: DiskCacheSizeStrategy? = null
            private var smallDiskCacheSizeStrategy: SmallDiskCacheSizeStrategy? = null
            private var memoryCacheStrategy: MemoryCacheStrategy? = null
            private var uriFilter: UriFilter? = null
            private var threadCountSupplier: Supplier<Int>? = null
            private var pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)? = null
            private var animatedFlag: Supplier<Boolean>? = null


            /**
             * Takes null, so a customizer set earlier can be cleared.
             */
            fun setPipelineConfigCustomizer(pipelineConfigCustomizer: ((ImagePipelineConfig.Builder) -> Unit)?): FrescoConfigBuilder {
                this.pipelineConfigCustomizer = pipelineConfigCustomizer
                return this
            }

            fun setDownsampleFlag(supplier: Supplier<Boolean>): FrescoConfigBuilder {
                this.downsampleFlag = supplier
                return this
            }

            fun setDiskCacheSizeStrategy(maxDiskCacheSizeStrategy: DiskCacheSizeStrategy): FrescoConfigBuilder {
                this.diskCacheSizeStrategy = maxDiskCacheSizeStrategy
                return this
            }

            fun setSmallDiskCacheSizeStrategy(maxSmallDiskCacheSizeStrategy: SmallDiskCacheSizeStrategy): FrescoConfigBuilder {
                this.smallDiskCacheSizeStrategy = maxSmallDiskCacheSizeStrategy
                return this
            }

            fun setMemoryCacheStrategy(memoryCacheStrategy: MemoryCacheStrategy): FrescoConfigBuilder {
                this.memoryCacheStrategy = memoryCacheStrategy
                return this
            }

            /**
             * Also takes null, which clears a supplier set earlier.
             */
            fun setThreadCountSupplier(threadCountSupplier: Supplier<Int>?): FrescoConfigBuilder {
                this.threadCountSupplier = threadCountSupplier
                return this
            }

            fun build(
            ): FrescoConfig {
                return FrescoConfig(
                    downsampleFlag = downsampleFlag,
                    animatedFlag = animatedFlag,
                    diskCacheSizeStrategy = diskCacheSizeStrategy,
                    smallDiskCacheSizeStrategy = smallDiskCacheSizeStrategy,
                    memoryCacheStrategy = memoryCacheStrategy,
                    uriFilter = uriFilter,
                    pipelineConfigCustomizer = pipelineConfigCustomizer,
                    threadCountSupplier = threadCountSupplier
                )
            }
        }

        /**
         * Has the same members as DiskCacheSizeStrategy but is a separate type, so one cannot be
         * passed where the other is expected. The three byte sizes come from the implementer.
         */
        interface SmallDiskCacheSizeStrategy {
            val defaultSizeBytes: Long
            val lowDiskSizeBytes: Long
            val veryLowDiskSizeBytes: Long
        }

        interface DiskCacheSizeStrategy {
            val defaultSizeBytes: Long
            val lowDiskSizeBytes: Long
            val veryLowDiskSizeBytes: Long
        }

        /**
         * Only shouldEvictOnLowMemory has a default (true), so implementers override it only to
         * turn that off; every other member must be supplied.
         */
        interface MemoryCacheStrategy {
            val maxMemorySize: Int
            val maxCacheItems: Int
            val shouldEvictOnLowMemory: Boolean
                get() = true
            val evictionBatchSize: Int
            val trimRatio: Int
            val evictionTargetSize: Int
        }

        companion object {

        }
    }
}
