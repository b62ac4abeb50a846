/*
 * Returns the localized loading-error string, which TvUtils looks up on each call.
 */
package com.galrator.tv.yst.activity

import app.core.StringResources

import com.galrator.tv.yst.support.TvUtils

internal object LoadingErrorTextProvider : () -> String {
    override fun invoke(): String {
        return TvUtils.getString(StringResources.loading_error)
    }
}
