/*
 * Configures and starts the image pipeline: it builds a network fetcher, an executor, bitmap
 * memory cache limits, main and small-image disk caches and extra decoders from the supplied
 * configs, using built-in defaults where a strategy is null. It then either initializes Fresco
 * normally or, in compat mode, with disk caching off, a no-op file cache and native libraries
 * loaded through its own loader. The resulting config is handed to the ImageLoader singleton, and
 * StaticImageView is initialized. ensureCacheDir runs before any cache reads the directory
 * supplier, because a failed mkdirs sets diskCacheUnavailable and sends later lookups to internal
 * storage.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.image.ImageLoader
import com.bilibili.lib.image.drawee.StaticImageView
import com.bilibili.lib.image2.BiliImageLoader2.BiliImageConfig
import com.bilibili.lib.image2.BiliImageLoader2.FrescoConfig
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.SoLoaderCompat
import com.bilibili.lib.image2.fresco.decode.webp.StaticWebpImageDecoder
import com.bilibili.lib.image2.fresco.format.Mp4FormatDetector
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.cache.disk.DiskStorage
import com.facebook.common.file.FileUtils
import com.facebook.common.internal.Supplier
import com.facebook.common.util.ByteConstants
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.DiskStorageCacheFactory
import com.facebook.imagepipeline.core.DiskStorageFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.soloader.SoLoader
import java.io.File
import tv.danmaku.android.log.BLog

object FrescoInitializer {

    /**
     * Set when creating the cache directory fails and never cleared here, so every later
     * getCacheDir2 call returns the internal cache dir.
     */
    private var diskCacheUnavailable = false

    /**
     * Resolves the base directory through the supplier and creates an ImagePipeLine folder in it.
     * A creation failure is not rethrown; it only switches later lookups to internal storage.
     */
    private fun ensureCacheDir(dir: Supplier<File>) {
        val frescoCacheDir = File(dir.get(), "ImagePipeLine")
        try {
            FileUtils.mkdirs(frescoCacheDir)
        } catch (e: FileUtils.CreateDirectoryException) {
            diskCacheUnavailable = true
        }
    }

    /**
     * Normal path: builds the config and passes it to Fresco.initialize, which sets up both the
     * pipeline and drawee.
     */
    private fun initFresco(
        context: Context,
        builder: ImagePipelineConfig.Builder
    ): ImagePipelineConfig {
        val config = builder.build()
        Fresco.initialize(context, config)
        return config
    }

    /**
     * fullInit selects normal initialization when true and the compat path when false.
     */
    @JvmStatic
    fun initImagePipeline(
        context: Context,
        imageConfig: BiliImageConfig,
        frescoConfig: FrescoConfig,
        fullInit: Boolean
    ) {
        val poolFactory = PoolFactory(PoolConfig.newBuilder().build())
        // The fetcher gets the primary interceptor, then connect and read timeouts taken from
        // imageConfig.dynamicSwithcher, then the secondary interceptor as its network interceptor.
        val fetcherConfig = OkHttpNetworkFetcher.FetcherConfig(imageConfig.primaryInterceptor).let { config ->
            imageConfig.dynamicSwithcher.let {
                config.setConnectTimeout(it.maxWidth)
                config.setReadTimeout(it.screenDensity)
            }
            config
        }.apply {
            networkInterceptor = imageConfig.secondaryInterceptor
        }

        // Downsampling is on, including for large bitmaps. The executor's thread count comes from
        // threadCountSupplier only when it returns a positive value; otherwise it is the processor
        // count, e.g. null or 0 on an 8-core device gives 8.
        val pipeBuilder = ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(OkHttpNetworkFetcher.getInstance(fetcherConfig))
            .setDownsampleEnabled(true)
            .setPoolFactory(poolFactory)
            .experiment().setDownsampleIfLargeBitmap(true)
            .setExecutorSupplier(ExecutorProvider(frescoConfig.threadCountSupplier?.get()?.takeIf { it > 0 } ?: Runtime.getRuntime().availableProcessors()))
        // The supplier calls getCacheDir2 on every get, so each cache sees the value of
        // diskCacheUnavailable at the moment it resolves its directory.
        val cacheDir = Supplier { getCacheDir2(context) }
        ensureCacheDir(cacheDir)

        // A null memory strategy falls back to defaultImageCacheConfig.
        val memoryStrategy = frescoConfig.memoryCacheStrategy ?: defaultImageCacheConfig()

        // Custom bitmap cache limits are supplied only when the strategy enables eviction;
        // otherwise the builder keeps its own defaults.
        if (memoryStrategy.isEvictionEnabled()) {
            pipeBuilder.setBitmapMemoryCacheParamsSupplier(object : Supplier<MemoryCacheParams> {
                // The limits are recomputed and logged on every get. They are passed to
                // MemoryCacheParams in this order: cache size, entries, eviction queue size,
                // eviction queue entries, entry size.
                override fun get(): MemoryCacheParams {
                    BLog.i("MemoryCacheParams maxCacheSize: ${maxCacheSize()}" +
                            " maxCacheEntries: ${maxCacheEntries()}" +
                            " maxEvictionQueueSize: ${maxEvictionQueueSize()}" +
                            "maxEvictionQueueEntries: ${maxEvictionQueueEntries()}" +
                            " maxCacheEntrySize: ${maxCacheEntrySize()}")
                    return MemoryCacheParams(maxCacheSize(),
                        maxCacheEntries(),
                        maxEvictionQueueSize(),
                        maxEvictionQueueEntries(),
                        maxCacheEntrySize())
                }

                // Sizes the cache from the app's memory class. Under 32 MB this gives 8 MB, under
                // 64 MB it gives 16 MB, and otherwise the class is divided by evictionBatchSize,
                // e.g. 256 MB with the default batch size of 4 gives 64 MB.
                private fun maxCacheSize(): Int {
                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val maxMemory = Math.min(manager.memoryClass * ByteConstants.MB, Integer.MAX_VALUE)
                    return when {
                        maxMemory < 32 * ByteConstants.MB -> 8 * ByteConstants.MB
                        maxMemory < 64 * ByteConstants.MB -> 16 * ByteConstants.MB
                        else -> maxMemory / evictionBatchSize()
                    }
                }

                // Each helper below uses its strategy value only when it is positive, so a zero or
                // negative setting falls back to the listed default. The getter feeding each
                // parameter is fixed here: entries come from getLowMemoryEvictionBatchSize, entry
                // size from getLowMemoryMaxEntries, queue entries from getEvictionDelay and queue
                // size from getMaxEntries.
                private fun maxCacheEntries(): Int = memoryStrategy.getLowMemoryEvictionBatchSize().takeIf { it > 0 } ?: 128

                private fun maxCacheEntrySize(): Int = memoryStrategy.getLowMemoryMaxEntries().takeIf { it > 0 } ?: 5 * ByteConstants.MB

                private fun evictionBatchSize(): Int = memoryStrategy.getEvictionBatchSize().takeIf { it > 0 } ?: 4

                private fun maxEvictionQueueEntries(): Int = memoryStrategy.getEvictionDelay().takeIf { it > 0 } ?: Integer.MAX_VALUE

                private fun maxEvictionQueueSize(): Int = memoryStrategy.getMaxEntries().takeIf { it > 0 } ?: Integer.MAX_VALUE
            })
        }

        // A null disk strategy uses defaultMainDiskConfig. The low and very-low disk limits both
        // take getLowDiskSize, so with the defaults the main cache drops from 60 MB to 20 MB when
        // space runs short.
        val diskStrategy = frescoConfig.maxDiskCacheSizeStrategy ?: defaultMainDiskConfig()
        val diskCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPathSupplier(cacheDir)
            .setBaseDirectoryName("ImagePipeLine")
            // Fresco 2.5 decides "low on disk" itself (StatFsHelper), so getLowDiskThreshold has no setter here.
            .setMaxCacheSize(diskStrategy.getDefaultSize())
            .setMaxCacheSizeOnLowDiskSpace(diskStrategy.getLowDiskSize())
            .setMaxCacheSizeOnVeryLowDiskSpace(diskStrategy.getLowDiskSize())
            .build()
        pipeBuilder.setMainDiskCacheConfig(diskCacheConfig)

        // The small-image cache shares the base directory supplier but uses its own folder. With
        // the defaults it holds 10 MB, or 5 MB on low or very low disk space.
        val smallDiskStrategy = frescoConfig.maxSmallDiskCacheSizeStrategy ?: defaultSmallDiskConfig()
        val diskCacheConfig2 = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPathSupplier(cacheDir)
            .setBaseDirectoryName("SmallImagePipeLine")
            .setMaxCacheSize(smallDiskStrategy.getSmallDefaultSize())
            .setMaxCacheSizeOnLowDiskSpace(smallDiskStrategy.getSmallLowDiskSize())
            .setMaxCacheSizeOnVeryLowDiskSpace(smallDiskStrategy.getSmallLowDiskSize())
            .build()
        pipeBuilder.setSmallImageDiskCacheConfig(diskCacheConfig2)


        // The EventListenerImpl singleton becomes the memory-trimmable registry, so the pipeline's
        // trimmable caches register with it.
        val robustiumConfig = EventListenerImpl.getInstance()
        pipeBuilder.setMemoryTrimmableRegistry(robustiumConfig)

        // An MP4 format is always added as decodable. Only on Android P, and only when
        // useNewStaticWebp supplies true, are all four WebP formats decoded by
        // StaticWebpImageDecoder instead.
        val feConfig = ImageDecoderConfig.newBuilder()
            .apply {
                addDecodingCapability(Mp4FormatDetector.format, Mp4FormatDetector.createChecker(), Mp4FormatDetector.decoder)
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && frescoConfig.useNewStaticWebp?.get() == true){
                    overrideDecoder(DefaultImageFormats.WEBP_EXTENDED, StaticWebpImageDecoder)
                            .overrideDecoder(DefaultImageFormats.WEBP_EXTENDED_WITH_ALPHA, StaticWebpImageDecoder)
                            .overrideDecoder(DefaultImageFormats.WEBP_SIMPLE, StaticWebpImageDecoder)
                            .overrideDecoder(DefaultImageFormats.WEBP_LOSSLESS, StaticWebpImageDecoder)
                }
            }
            .build()

        pipeBuilder.setImageDecoderConfig(feConfig)

        // The customizer runs after every setting above, so anything it sets on the builder
        // overrides them.
        frescoConfig.pipelineConfigCustomizer?.invoke(pipeBuilder)


        // Both paths build from the same builder; compat mode also swaps in a no-op file cache and
        // disables the disk cache before building.
        val config = if (fullInit) initFresco(
            context,
            pipeBuilder
        ) else initCompat(context, pipeBuilder)
        ImageLoader.getInstance().setConfig(config)
        StaticImageView.initialize(DraweeFactorySupplier(context))
    }

    /**
     * Prefers the external cache dir unless diskCacheUnavailable is set. A null external dir, or
     * an exception while reading it, falls back to the internal cache dir.
     */
    private fun getCacheDir2(context: Context) = if (diskCacheUnavailable) {
        null
    } else {
        try {
            context.applicationContext.externalCacheDir
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
 } ?:context.applicationContext.cacheDir


    /**
     * Compat path: initializes ImagePipelineFactory directly and then calls Fresco's
     * initializeDrawee by reflection with a null drawee config. Before that, SoLoader's system
     * library loads are routed through loadNativeLib. Any failure is rethrown as a
     * RuntimeException that carries only the original message.
     */
    private fun initCompat(
        context: Context,
        builder: ImagePipelineConfig.Builder
    ): ImagePipelineConfig {
        ImageLogger.notice("FrescoInitializers", "compat mode")
        try {
            val config = builder
                .setFileCacheFactory(DiskStorageCacheFactory(DiskStorageFactory { request: DiskCacheConfig? -> createFileCache(request) }))
                .setDiskCacheEnabled(false)
                .build()
            SoLoader.setSystemLoadLibraryWrapper { lib: String? -> loadNativeLib(lib) }
            ImagePipelineFactory.initialize(config)
            val method = Fresco::class.java.getDeclaredMethod(
                "initializeDrawee",
                Context::class.java,
                DraweeConfig::class.java
            )
            method.isAccessible = true
            method.invoke(null, context, null)
            SoLoaderCompat.reportLoadError()
            return config
        } catch (e: Throwable) {
            throw RuntimeException("Fresco compat init failed\n" + e.message)
        }
    }

    /**
     * Every disk cache request gets a NoOpResourceCache, whatever its config.
     */
    private fun createFileCache(request: DiskCacheConfig?): DiskStorage {
        // do not create disk cache
        return NoOpResourceCache()
    }

    /**
     * A null library name is ignored; any other name is loaded through NativeLibLoader.
     */
    private fun loadNativeLib(lib: String?) {
        lib?.let {
            NativeLibLoader().loadLibrary(it, 0)
        }
    }

    /**
     * Default main disk limits: 60 MB normally and 20 MB when disk space is low.
     */
    private fun defaultMainDiskConfig() = object : FrescoConfig.MaxDiskCacheSizeStrategy {
        override fun getLowDiskThreshold(): Long = 200 * ByteConstants.MB.toLong()

        override fun getDefaultSize(): Long = 60 * ByteConstants.MB.toLong()

        override fun getLowDiskSize(): Long = 20 * ByteConstants.MB.toLong()
    }

    private fun defaultSmallDiskConfig() = object : FrescoConfig.MaxSmallDiskCacheSizeStrategy {
        override fun getSmallLowDiskSize(): Long = 5 * ByteConstants.MB.toLong()

        override fun getSmallDefaultSize(): Long = 10 * ByteConstants.MB.toLong()

        override fun getSmallLowDiskThreshold(): Long = 20 * ByteConstants.MB.toLong()

    }

    /**
     * Default memory strategy: the eviction flag comes from the interface default, with 128
     * entries, 5 MB per entry, an unbounded eviction queue, and a batch size of 4 that divides
     * memory in maxCacheSize.
     */
    private fun defaultImageCacheConfig() = object : FrescoConfig.MemoryCacheStrategy {
        override fun isEvictionEnabled(): Boolean = super.isEvictionEnabled()

        override fun getLowMemoryMaxEntries(): Int = 5 * ByteConstants.MB

        override fun getLowMemoryEvictionBatchSize(): Int = 128

        override fun getMaxEntries(): Int = Integer.MAX_VALUE

        override fun getEvictionBatchSize(): Int = 4

        override fun getEvictionDelay(): Int = Integer.MAX_VALUE
    }

}
