/*
 * Carries the inputs for one extraction: a base save directory, an archive path relative to it, a
 * label, an encryption flag, and the key and IV strings the extractor decrypts with. The nested
 * builder collects optional values for the constructor, and resolvePath joins the two paths.
 */
package com.bilibili.common.chronoscommon.plugins

class UnzipRequest(
    val savePath: String,
    private val relativePath: String?,
    private val label: String?,
    private val isEncrypted: Boolean?
) {
    val key = "YOUR_AES_KEY_16B"
    val iv = "0000000000000000"
    companion object

    class UnzipRequestBuilder {
        private var label: String? = null
        private var savePath: String? = null
        private var isEncrypted: Boolean? = null
        private var relativePath: String? = null

        fun setLabel(label: String?): UnzipRequestBuilder {
            this.label = label
            return this
        }

        fun setSavePath(savePath: String?): UnzipRequestBuilder {
            this.savePath = savePath
            return this
        }

        fun setEncrypted(isEncrypted: Boolean?): UnzipRequestBuilder {
            this.isEncrypted = isEncrypted
            return this
        }

        fun setRelativePath(relativePath: String?): UnzipRequestBuilder {
            this.relativePath = relativePath
            return this
        }

        /**
         * A missing save path becomes an empty string, so a relative path "x.zip" then resolves to
         * "/x.zip".
         */
        fun build(): UnzipRequest {
            return UnzipRequest(
                savePath ?: "",
                relativePath,
                label,
                isEncrypted,
            )
        }
    }

    /**
     * Returns null when the relative path is null or empty; a leading slash avoids a doubled
     * separator, e.g. "/a" with "/b.zip" gives "/a/b.zip".
     */
    fun resolvePath(): String? {
        return if (!relativePath.isNullOrEmpty()) {
            if (relativePath[0] == '/') {
                "$savePath$relativePath"
            } else {
                "$savePath/$relativePath"
            }
        } else {
            null
        }
    }

    /**
     * A null flag counts as not encrypted.
     */
    fun isEncrypted() = isEncrypted ?: false

}
