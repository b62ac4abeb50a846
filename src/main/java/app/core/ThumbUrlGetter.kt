/*
 * Rewrites supported image URIs into thumbnail URIs through the request's
 * thumbnailUrlTransformation, with quality, format and size chosen from DisplayCapabilities flags.
 * The first URI is built with the portrait flag off. When that URI differs from the origin and the
 * display is not landscape, it becomes a cached fallback, and a URI with the portrait flag on is
 * requested instead. If a first frame is required, a separate first-frame URI is added only when
 * it is new. Unsupported URIs, or any exception, give back the origin unchanged.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver

class ThumbUrlGetter(
    private val dynamicSwitcher: DisplayCapabilities
) : ImageUriResolver {

    override fun resolve(origin: Uri, width: Int, height: Int, params: ImageUriResolver.ImageParams): ImageUriResolver.ImageUri {
        // Unsupported URIs go straight to the unchanged origin below.
        if (dynamicSwitcher.isSupportedUri(origin)) {
            runCatching {
                val isLandscape = dynamicSwitcher.isLandscape
                val isTouchEnabled = dynamicSwitcher.isTouchEnabled
                val requiredFirstFrame = params.requiredFirstFrame
                val orientationLock = dynamicSwitcher.orientationLock
                val thumbnailUrlTransformation = params.thumbnailUrlTransformation
                // quality, isFirstFrame and imageFormat are placeholders; applyParams overwrites
                // all three before each resolve.
                val thumbnailTransformParam = ThumbnailTransformParam(
                    identityId = params.identityId,
                    uri = origin,
                    width = width,
                    height = height,
                    quality = -1,
                    imageFormat = "xxx",
                    definitionStep = dynamicSwitcher.colorDepth,
                    isFirstFrame = false,
                    sizeFallbackCategory = params.sizeFallbackCategory
                )
                // A null orientationLock throws here and is caught below, so the origin is
                // returned.
                val firstFramePortraitWebp = applyParams(thumbnailTransformParam,
                    orientationLock!!, isTouchEnabled, false, false)
                var firstFramePortraitWebpResult = thumbnailUrlTransformation.resolve(firstFramePortraitWebp)

                var backupFrame: Array<Uri>? = null
                // Example: not landscape and a rewritten URI X give mayCachedUris [X], and the
                // request moves to the portrait-flag variant.
                if (!origin.isSameUrl(firstFramePortraitWebpResult) && !isLandscape) {
                    backupFrame = arrayOf(firstFramePortraitWebpResult)
                    val firstFrameLandscapeWebp = applyParams(thumbnailTransformParam,
                        orientationLock, isTouchEnabled, true, false)
                    firstFramePortraitWebpResult = thumbnailUrlTransformation.resolve(firstFrameLandscapeWebp)
                }

                var targetFrame: Uri? = null
                if (requiredFirstFrame) {
                    val firstFrameLandscapeWebp = applyParams(thumbnailTransformParam,
                        orientationLock, isTouchEnabled, !isLandscape, true)
                    val targetFrameUri = thumbnailUrlTransformation.resolve(firstFrameLandscapeWebp)
                    // The first frame is kept only if it is non-blank and differs from both the
                    // origin and the request URI.
                    if (!origin.isSameUrl(targetFrameUri)
                        && !firstFramePortraitWebpResult.isSameUrl(targetFrameUri)
                        && targetFrameUri.toString().isNotBlank()
                    ) {
                        targetFrame = targetFrameUri
                    }
                }
                // The return leaves resolve itself, since runCatching is inline.
                return ImageUriResolver.ImageUri(
                    requestUri = firstFramePortraitWebpResult,
                    mayCachedUris = backupFrame,
                    firstFrameUri = targetFrame
                )
            }.onFailure {
                // After logging, control falls through to the origin result.
                ImageLogger.instance.error("ThumbUrlGetterImpl", it.message ?: it::class.java.name)
            }
        }
        return ImageUriResolver.ImageUri(requestUri = origin, mayCachedUris = null, firstFrameUri = null)
    }

    private fun applyParams(
        param: ThumbnailTransformParam,
        orientationLock: Boolean,
        isTouchEnabled: Boolean,
        isPortrait: Boolean,
        isFirstFrame: Boolean): ThumbnailTransformParam {
        var keepAnimation = false
        val extension: String
        // GIF example: with the lock on, webp is used and animation is kept unless in low-power
        // mode. With the lock off, the result stays .gif and animation is always kept. Other URLs
        // become non-animated webp.
        if (param.uri.toString().endsWith(".gif")) {
            keepAnimation = !dynamicSwitcher.isLowPowerMode
            extension = if (orientationLock) {
                ".webp"
            } else {
                keepAnimation = true
                ".gif"
            }
        } else {
            extension = ".webp"
        }
        // With touch enabled, quality is 75 for a non-animated portrait and 85 otherwise. Without
        // touch it is always -1.
        val quality = if (isTouchEnabled) {
            if (isPortrait && !keepAnimation) {
                75
            } else {
                85
            }
        } else {
            -1
        }
        param.copy(quality = quality, isFirstFrame = isFirstFrame, imageFormat = extension).run {
            // The halfSize() variant is used only for the portrait flag, and only when touch is
            // off or animation is kept.
            return if (isPortrait && (!isTouchEnabled || keepAnimation)) {
                halfSize()
            } else {
                this
            }
        }
    }

    private fun Uri.isSameUrl(uri: Uri): Boolean {
        // URLs are compared as whole strings, ignoring case.
        return toString().equals(uri.toString(), ignoreCase = true)
    }

    companion object
}
