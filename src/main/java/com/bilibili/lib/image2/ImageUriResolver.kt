/*
 * Defines how a source image URI, a target width and height and a set of request options are
 * turned into the URIs to load. The resolver returns an ImageUri holding the URI to request,
 * optional URIs that may already be cached, and an optional first-frame URI. ImageParams carries
 * the options handed to the resolver. Both holder classes define equality and hashing from their
 * field contents, so two instances built from the same values compare equal and hash alike.
 */
package com.bilibili.lib.image2

import android.net.Uri
import app.core.UriResolver

interface ImageUriResolver {

    class ImageUri(
        val requestUri: Uri,
        val mayCachedUris: Array<Uri>?,
        val firstFrameUri: Uri?
    ) {
        override fun toString(): String {
            return "ImageUri(requestUri=$requestUri, mayCachedUris=${mayCachedUris?.contentToString()}, firstFrameUri=$firstFrameUri)"
        }

        /**
         * The URI array is compared element by element with contentEquals, because array equality
         * on its own compares references. Two null arrays count as equal, and a null array never
         * equals a non-null one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageUri) return false

            if (requestUri != other.requestUri) return false
            if (mayCachedUris != null) {
                if (other.mayCachedUris == null) return false
                if (!mayCachedUris.contentEquals(other.mayCachedUris)) return false
            } else if (other.mayCachedUris != null) return false
            if (firstFrameUri != other.firstFrameUri) return false

            return true
        }

        override fun hashCode(): Int {
            var result = requestUri.hashCode()
            // contentHashCode keeps the hash consistent with the element-wise equals above, and a
            // null array contributes 0.
            result = 31 * result + (mayCachedUris?.contentHashCode() ?: 0)
            result = 31 * result + (firstFrameUri?.hashCode() ?: 0)
            return result
        }
    }

    class ImageParams(
        val identityId: String,
        val requiredFirstFrame: Boolean = false,
        val thumbnailUrlTransformation: UriResolver,
        val sizeFallbackCategory: Int = 0,
    ) {
        override fun toString(): String {
            return "Params(identityId=$identityId, requiredFirstFrame=$requiredFirstFrame, thumbnailUrlTransformation=$thumbnailUrlTransformation, sizeFallbackCategory=$sizeFallbackCategory)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageParams) return false

            if (identityId != other.identityId) return false
            if (requiredFirstFrame != other.requiredFirstFrame) return false
            if (thumbnailUrlTransformation != other.thumbnailUrlTransformation) return false
            if (sizeFallbackCategory != other.sizeFallbackCategory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = identityId.hashCode()
            result = 31 * result + requiredFirstFrame.hashCode()
            result = 31 * result + thumbnailUrlTransformation.hashCode()
            // The Int category is added directly as its own hash.
            result = 31 * result + sizeFallbackCategory
            return result
        }

        /**
         * This constructor is for callers with no identity. It sets identityId to the literal
         * string "null", so two such params with equal remaining fields are equal.
         */
        constructor(
            requiredFirstFrame: Boolean = false,
            thumbnailUrlTransformation: UriResolver,
            sizeFallbackCategory: Int = 0
        ) : this(
            identityId = "null",
            requiredFirstFrame = requiredFirstFrame,
            thumbnailUrlTransformation = thumbnailUrlTransformation,
            sizeFallbackCategory = sizeFallbackCategory
        )
    }

    /**
     * Builds the ImageUri for the given URI, size and params.
     */
    fun resolve(
        uri: Uri,
        width: Int,
        height: Int,
        params: ImageParams
    ): ImageUri
}
