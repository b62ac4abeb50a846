/*
 * Sends image-loading telemetry through the image loader's report config. Preload events get an
 * in_bucket tag and a sampler of 0 or 100, while empty-lifecycle, MP4 prepare failure and
 * wrap-content compat events use samplers read from BiliImageLoader that default to 100. Each
 * public entry point catches exceptions, so reporting failures do not propagate to the caller, and
 * each config read falls back to false or 100 when it throws.
 */
package app.core

import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger

fun trackEmptyLifecycle(tagName: String, uri: String?) {
    runCatching {
        val params = mapOf(
            "tagName" to tagName,
            "uri" to (uri ?: "")
        )
        reportTrack(
            "public.image.empty-lifecycle.track",
            params,
            isDebug = true,
            sampler = getEmptyLifecycleSampler()
        )
    }.onFailure {
        // ignore
    }
}


fun trackPreload(map: MutableMap<String, String?>, isPreviewOrVideo: Boolean) {
    try {
        if (EnvManager.getCurrent() == Env.TEST) {
            ImageLogger.d("LOAD_TRACK", map.toString())
        }

        // True only when req_time parses and exceeds expireTime; e.g. expireTime 500 with req_time
        // 800 gives true, while a missing req_time compares as -1 and gives false.
        val loadTimeBelow = isLoadTimeBelow(map["req_time"])

        val isSampling = isPreloadBucket().also {
            if (it) {
                // Inside the sampled group, preview or video loads not above the threshold get 4
                // and everything else gets 5.
                val inb = if (isPreviewOrVideo && !loadTimeBelow) {
                    "4"
                } else {
                    "5"
                }
                map["in_bucket"] = inb
            }
        }

        // Bucket 3 applies only outside the sampled group, when the load is not the bucket-4 case
        // and the cacheable flag is on; in_bucket therefore ends as 3, 4, 5 or is left unset.
        val isBucket = !isSampling && !(isPreviewOrVideo && !loadTimeBelow) && isPreloadEnabled()
        if (isBucket) {
            map["in_bucket"] = "3"
        }

        val isReport = isSampling || isBucket
        // The report is still issued when no bucket matched, but with sampler 0; otherwise the
        // sampler is 100.
        reportTrack(
            "public.image.image-load-scene.preload.track",
            map,
            isDebug = false,
            sampler = if (isReport) 100 else 0
        )

    } catch (t: Throwable) {
        ImageLogger.e("ImageTracker", t.message ?: "none")
    }
}

private inline fun isPreloadEnabled(): Boolean {
    return try {
        BiliImageLoader2.imageConfig.imageReportConfig.isCacheable
    } catch (t: Throwable) {
        false
    }
}


// 1、请求耗时是否超过配置的阈值
private inline fun isLoadTimeBelow(reqTime: String?): Boolean {
    return try {
        // A null expireTime fails the !! check and a non-numeric req_time fails to parse; both
        // throw into the catch and yield false.
        BiliImageLoader2.imageConfig.imageReportConfig.expireTime!! < (reqTime?.toInt() ?: -1)
    } catch (t: Throwable) {
        false
    }
}

// 2、这次预加载是在哪个桶里面
private inline fun isPreloadBucket(): Boolean {
    return try {
        BiliImageLoader2.imageConfig.imageReportConfig.isProgressive
    } catch (t: Throwable) {
        false
    }
}

// 数据上报
private inline fun reportTrack(
    name: String,
    params: Map<String, String?>,
    isDebug: Boolean,
    sampler: Int
) {
    // Every report passes through this call, so a failing config throws here and is caught by the
    // calling function.
    BiliImageLoader2.imageConfig.imageReportConfig.loadImage(name, params, isDebug, sampler)
}

private inline fun getEmptyLifecycleSampler(): Int {
    return try {
        // A null sampler from the loader or any exception falls back to 100.
        BiliImageLoader.getEmptyLifecycleSampler()?.toInt() ?: 100
    } catch (t: Throwable) {
        100
    }
}

private inline fun getMp4PrepareFailSampler(): Int {
    return try {
        BiliImageLoader.getMP4PrepareStrategyReflectFailSampler()?.toInt() ?: 100
    } catch (t: Throwable) {
        100
    }
}

private inline fun getWrapContentCompatSampler(): Int {
    return try {
        BiliImageLoader.getWrapContentCompatSampler()?.toInt() ?: 100
    } catch (t: Throwable) {
        100
    }
}

fun reportMp4PrepareFail() {
    runCatching {
        val params = mapOf(
            "load_error" to "reportMP4PrepareStrategyReflectFail",
            "image_extension" to "special"
        )
        reportTrack(
            "public.image.image-load-scene.preload.track",
            params,
            isDebug = false,
            sampler = getMp4PrepareFailSampler()
        )
    }.onFailure {
        // ignore
    }
}

/**
 * Type is 2 for warnings and 1 for errors; a null tag or msg is sent as an empty string.
 */
private fun trackWrapContentCompat(type: String, tag: String?, msg: String?) {
    runCatching {
        val params = mapOf(
            "type" to type,
            "tag" to (tag ?: ""),
            "msg" to (msg ?: "")
        )
        reportTrack(
            "public.image.wrap-content_compat.track",
            params,
            isDebug = true,
            sampler = getWrapContentCompatSampler()
        )
    }.onFailure {
        // ignore
    }
}

fun reportCompatWarning(tag: String?, msg: String?) {
    trackWrapContentCompat("2", tag, msg)
}

fun reportCompatError(tag: String?, msg: String?) {
    trackWrapContentCompat("1", tag, msg)
}
