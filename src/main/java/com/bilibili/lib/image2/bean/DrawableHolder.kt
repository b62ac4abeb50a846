/*
 * Holds one decoded image reference and exposes a Drawable built from it while the holder is
 * attached. The attach listener registered in init builds the drawable by trying the given
 * DrawableProvider factories in order. The detach listener stops any animation, drops the drawable
 * and closes the reference, after which isValid returns false. Each factory attempt wraps a cloned
 * reference in a short-lived image holder that is closed when the attempt ends, so the holder's
 * own reference stays open until detach.
 */
package com.bilibili.lib.image2.bean

import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import android.graphics.drawable.Animatable
import app.core.DrawableProvider
import app.core.ImageDataHolder
import app.core.ImageDrawableAdapter
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import app.core.StaticBitmapImageHolder
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.common.AbstractDataHolder
import com.bilibili.lib.image2.common.AnimatedImageHolder
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap

class DrawableHolder(
    lifecycle: Lifecycle,
    identityId: String,
    private var reference: CloseableReference<CloseableImage>?,
    vararg drawableFactories: DrawableProvider?,
) : AbstractDataHolder<Drawable>(lifecycle, identityId) {

    /**
     * Null until an attach succeeds, and null again after detach or when no factory produced a
     * drawable.
     */
    private var drawable: Drawable? = null
    private val drawableFactories = drawableFactories
    private var attachListener2 = object : AbstractDataHolder.AttachStateListener {
        override fun onAttach() {
            // A missing or already closed reference skips creation and leaves drawable unchanged,
            // which leads to the warning below.
            if (reference?.isValid() == true) {
                // An exception thrown while building is logged and turned into a null drawable, so
                // it does not propagate out of the attach callback.
                drawable = try {
                    createDrawable(reference!!, *drawableFactories)
                } catch (e: Exception){
                    ImageLogger.e(tag(), "DrawableHolder createDrawable failed ${e.message}")
                    null
                }
            }
            if (drawable == null) {
                ImageLogger.w(tag(), "{$identityId} DrawableFactory returns null for $reference")
            }
        }

        // Stops an Animatable drawable before dropping it, then releases the reference.
        // closeSafely accepts a null reference, so a second detach does not throw.
        override fun onDetach() {
            (drawable as? Animatable)?.stop()
            drawable = null
            ImageLogger.v(tag(), "{$identityId} DrawableHolder close")
            CloseableReference.closeSafely(reference)
            reference = null
        }
    }

    /**
     * Registered at construction, so drawable is only ever assigned inside the attach and detach
     * callbacks.
     */
    init {
        addOnAttachStateListener(attachListener2)
    }

    /**
     * Tries the factories in the order given, and the first non-null drawable wins. It returns
     * null when no factory produces one, or when the image is neither a static bitmap nor a
     * CloseableAnimatedImage.
     */
    private fun createDrawable(
        reference: CloseableReference<CloseableImage>,
        vararg factories: DrawableProvider?,
    ): Drawable? {
        // Example: with factories [null, adapter A, provider B], null is skipped and A is tried.
        // If A cannot handle the image or returns null, B is tried next.
        factories.forEach { factory ->
            when (factory) {
                is ImageDrawableAdapter -> {
                    ImageLogger.i(tag(), "{$identityId} prepare to apply custom factory for createDrawable")
                    // Each attempt clones the reference, so closing the temporary holder does not
                    // close this holder's own reference.
                    val placeHolder: ImageDataHolder<*>? = when (reference.get()) {
                        is CloseableStaticBitmap -> {
                            StaticBitmapImageHolder(lifecycle, identityId, reference.clone())
                        }
                        is CloseableAnimatedImage -> {
                            AnimatedImageHolder(lifecycle, identityId, reference.clone())
                        }
                        else -> {
                            null
                        }
                    }
                    // use closes the temporary holder both after a failed check and when return
                    // exits early with a result.
                    placeHolder?.use { holder ->
                        if (holder.isValid() && factory.canHandle(holder)) {
                            factory.getPlaceholderDrawable(holder)?.let { result ->
                                ImageLogger.i(
                                    tag(),
                                    "{$identityId} apply custom factory for createDrawable successfully"
                                )
                                return result
                            }
                        }
                    }
                }
                else -> {
                    // Any other non-null provider goes through the same clone, check and close
                    // steps, logged at verbose level.
                    if (factory != null) {
                        ImageLogger.v(tag(), "{$identityId} prepare to apply default factory for createDrawable")
                        val placeHolder: ImageDataHolder<*>? = when (reference.get()) {
                            is CloseableStaticBitmap -> {
                                StaticBitmapImageHolder(lifecycle, identityId, reference.clone())
                            }
                            is CloseableAnimatedImage -> {
                                AnimatedImageHolder(lifecycle, identityId, reference.clone())
                            }
                            else -> {
                                null
                            }
                        }
                        placeHolder?.use { holder ->
                            if (holder.isValid() && factory.canHandle(holder)) {
                                factory.getPlaceholderDrawable(holder)?.let { result ->
                                    ImageLogger.v(
                                        tag(),
                                        "{$identityId} apply default factory for createDrawable successfully"
                                    )
                                    return result
                                }
                            }
                        }
                    }
                }
            }

        }
        return null
    }

    @Synchronized
    override fun get(): Drawable? {
        // Returns whatever the last attach produced and never builds a drawable on demand.
        return drawable
    }

    @VisibleForTesting
    internal val internalCloseableRef
        get() = reference

    override fun isValid(): Boolean {
        // Checks the reference, not the drawable, so a holder whose factories all returned null
        // can still report valid.
        return reference?.isValid() == true
    }

    override fun tag(): String {
        return "DrawableHolder"
    }
}
