/*
 * Helpers used while building image requests: finding a Lifecycle from a Context, parsing URL
 * strings, defaulting a nullable float on tablets, and reacting to a missing lifecycle.
 * findLifecycle reads the global lifecycle switch, and the last two read
 * BiliImageLoader2.imageConfig, which init sets.
 */
package com.bilibili.lib.image2

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.trackEmptyLifecycle

/**
 * Walks the ContextWrapper chain through baseContext and returns the first LifecycleOwner's
 * lifecycle. A receiver that is not a ContextWrapper is never checked, even if it is a
 * LifecycleOwner. When nothing is found, it logs and returns the shared global lifecycle unless
 * that is disabled, in which case it returns null.
 */
internal fun Context.findLifecycle(): Lifecycle? {
    var curContext: Context? = this as? ContextWrapper?
    while (curContext != null) {
        if (curContext is LifecycleOwner) {
            return curContext.lifecycle
        }
        curContext = (curContext as? ContextWrapper)?.baseContext
    }
    if (!BiliImageLoader.disableGlobalLifecycle()) {
        ImageLogger.error("BiliImageLoader", "use global lifecycle!!!")
        return LifecycleProvider.lazyLifecycle.value
    }
    return null
}

/**
 * Returns null only if Uri.parse throws. Uri.parse is lenient, so a non-null result does not mean
 * a well-formed URL.
 */
fun String.parseUri(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: Exception) {
        ImageLogger.error("BiliImageLoader", "receive invalid url: $this")
        null
    }
}

/**
 * Turns null into 0f on tablets and otherwise returns the value unchanged. If reading imageConfig
 * throws, for example before init, the original value is kept. Example: null on a tablet gives 0f,
 * and 1.5f gives 1.5f anywhere.
 */
@Suppress("DEPRECATION")
internal val applyDefaultValue: Float?.() -> Float? = { val originalValue = this
    kotlin.runCatching {
        if (originalValue == null && BiliImageLoader2.imageConfig.dynamicSwithcher.isTablet) 0f else originalValue
    }.getOrElse {
        originalValue
    }
}

/**
 * Does nothing when a lifecycle exists. Without one, the new pipeline throws
 * IllegalAccessException. The old pipeline instead records the view class (or "none") and the URI
 * with the current stack trace, then lets the request continue. Unlike applyDefaultValue, it does
 * not catch a missing imageConfig.
 */
internal val reportMissingLifecycle: Lifecycle?.(view: View?, uri: Uri?) -> Unit =
    { view, uri -> val lifecycle = this
        if (lifecycle == null) {
            if (BiliImageLoader2.imageConfig.isUseNewPipeline) {
                throw IllegalAccessException(
                    "this image request is dropped, please guarantee the lifecycle is existing or alive !!: $uri"
                )
            } else {
                trackEmptyLifecycle(
                    view?.javaClass?.name ?: "none", "${uri?.toString()}\n${
                        Log.getStackTraceString(Throwable())
                    }"
                )
            }
        }
    }
