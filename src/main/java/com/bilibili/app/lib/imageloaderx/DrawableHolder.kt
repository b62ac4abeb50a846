/*
 * Ties a drawable built from a Fresco image reference to a lifecycle. When the owner is created,
 * each factory is asked in turn for a drawable. When the owner is destroyed, the holder
 * unregisters itself, drops the drawable and closes the reference. The active flag lets each
 * transition run only once.
 */
package com.bilibili.app.lib.imageloaderx

import android.graphics.drawable.Drawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.facebook.imagepipeline.drawable.DrawableFactory
import app.core.LogRegistry
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

/**
 * The caller assigns the lateinit fields before any lifecycle event reaches this observer, or
 * reading them throws.
 */
class DrawableHolder : DefaultLifecycleObserver {
    /**
     * Factories are tried in array order; null slots are skipped and the first non-null drawable
     * wins.
     */
    lateinit var factories: Array<DrawableFactory?>
    lateinit var imageRef: CloseableReference<CloseableImage>
    lateinit var lifecycle: Lifecycle
    private var drawable: Drawable? = null
    /**
     * Remembers the current state so that loading and releasing happen only when it changes.
     */
    private var active: Boolean = false

    private fun createDrawable(image: CloseableImage): Drawable? {
        for (factory in factories) {
            factory ?: continue
            if (factory.supportsImageType(image)) {
                val drawable = factory.createDrawable(image)
                if (drawable != null) {
                    return drawable
                }
            }
        }
        // Reached when no factory supports the image or every supporting one returns null;
        // loadDrawable then logs a warning.
        return null
    }

    private fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            if (active) {
                loadDrawable()
            } else {
                release()
            }
        }
    }

    fun loadDrawable() {
        val image = imageRef.get()
        drawable = createDrawable(image)
        if (drawable == null) {
            LogRegistry.warnTag("imageloaderx.drawables", "DrawableFactory returns null for $image")
        }
    }

    /**
     * Callable directly as well; it closes imageRef and stops further lifecycle events from
     * reaching this holder.
     */
    fun release() {
        lifecycle.removeObserver(this)
        drawable = null
        imageRef.close()
    }

    override fun onCreate(owner: LifecycleOwner) = setActive(true)

    override fun onDestroy(owner: LifecycleOwner) = setActive(false)
}
