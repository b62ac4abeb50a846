package app.core

import android.net.Uri

interface UriResolver {
    fun tag(): String
    /**
     * Builds a Uri from the given parameter; the return type never allows null.
     */
    fun resolve(param: ThumbnailTransformParam): Uri
}
