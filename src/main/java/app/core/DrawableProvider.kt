package app.core

import android.graphics.drawable.Drawable

interface DrawableProvider {
    /**
     * Both methods take a nullable request, so implementations must handle null.
     */
    fun canHandle(imageOptions: DrawableRequest<*>?): Boolean

    fun getPlaceholderDrawable(imageOptions: DrawableRequest<*>?): Drawable?
}
