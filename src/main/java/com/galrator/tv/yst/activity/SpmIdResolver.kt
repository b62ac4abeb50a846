/*
 * Returns the value only when the key is spm_id and the value is non-empty. For example, spm_id
 * with "" yields the fallback.
 */
package com.galrator.tv.yst.activity

internal object SpmIdResolver : (String?, String?, String?) -> String? {
    override fun invoke(key: String?, value: String?, fallback: String?): String? {
        if (key == "spm_id") {
            return if (value.isNullOrEmpty()) {
                fallback
            } else {
                value
            }
        }
        // Any other key gets the fallback.
        return fallback
    }
}
