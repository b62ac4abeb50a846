/*
 * Wraps an animation backend and, during construction, unwraps delegate layers down to a
 * BitmapAnimationBackend. It inspects the decoded image class and, for MP4 images, writes
 * FixedNumberBitmapFramePreparationStrategy(0) into the backend by reflection. Reflected Field
 * handles sit in the companion object and are shared by every instance after the first lookup. Any
 * failure is logged and reported rather than thrown, and clear() adds a warning only for patched
 * instances.
 */
package app.core

import android.net.Uri
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.fresco.decode.mp4.MP4ImageDecoder
import com.facebook.fresco.animation.bitmap.BitmapAnimationBackend
import com.facebook.fresco.animation.bitmap.preparation.FixedNumberBitmapFramePreparationStrategy
import java.lang.reflect.Field

/**
 * Replaces the frame preparation strategy of MP4 backed animations through reflection.
 */
class Mp4PrepareStrategyBackend<T : AnimationBackend>(animationBackend: T, private val uri: Uri?) : AnimationBackendDelegate<T>(animationBackend) {
    /**
     * True only once an MP4 image has been detected and the strategy replaced.
     */
    private var patched = false

    companion object {
        /**
         * Looked up once and reused by every instance, so later constructions skip
         * getDeclaredField.
         */
        private var cachedRendererField: Field? = null
        private var cachedBackendField: Field? = null
        private var cachedStrategyField: Field? = null
    }

    init {
        try {
            applyPatch(animationBackend)
        } catch (e: Throwable) {
            ImageLogger.error(
                "ModifyMP4PrepareStrategyBackend",
                e.message ?: "ModifyMP4PrepareStrategyBackend reflect error"
            )
            reportMp4PrepareFail()
        }
    }

    private fun applyPatch(root: AnimationBackend) {
        var backend: AnimationBackend? = root
        // Unwraps AnimationBackendDelegate layers until a BitmapAnimationBackend appears. If the
        // innermost object is any other type, nothing is patched.
        while (backend is AnimationBackendDelegate<*>) {
            backend = backend.animationBackend
            if (backend is BitmapAnimationBackend) {
                break
            }
        }
        // A root that is itself a BitmapAnimationBackend skips the loop and is patched directly.
        if (backend !is BitmapAnimationBackend) return

        val renderer = if (cachedRendererField == null) {
            backend.javaClass.getDeclaredField("mBitmapFrameRenderer").apply {
                cachedRendererField = this
                isAccessible = true
            }
        } else {
            cachedRendererField!!
        }
        // A null renderer ends the patch quietly, with no error reported.
        val rendererOwner = renderer.get(backend) ?: return

        val frameCache = if (cachedBackendField == null) {
            rendererOwner.javaClass.getDeclaredField("mAnimatedDrawableBackend").apply {
                cachedBackendField = this
                isAccessible = true
            }
        } else {
            cachedBackendField!!
        }

        val imageBackend = frameCache.get(rendererOwner) as? AnimatedDrawableBackend ?: return
        val frameClass = imageBackend.animatedImageResult?.image?.javaClass
        // Non-MP4 images keep their original strategy, and patched stays false.
        if (MP4ImageDecoder.isMp4Class(frameClass)) {
            patched = true
            val strategyField = if (cachedStrategyField == null) {
                BitmapAnimationBackend::class.java.getDeclaredField("mBitmapFramePreparationStrategy").apply {
                    cachedStrategyField = this
                    isAccessible = true
                }
            } else {
                cachedStrategyField!!
            }
            strategyField.set(backend, FixedNumberBitmapFramePreparationStrategy(0))
        }
    }

    override fun clear() {
        super.clear()
        // The warning is tied to patched backends, so clearing ordinary animations logs nothing.
        if (patched) {
            ImageLogger.warn("ModifyMP4PrepareStrategyBackend", "animate frame cache is clear : ${uri?.toString() ?: "null"}")
        }
    }
}
