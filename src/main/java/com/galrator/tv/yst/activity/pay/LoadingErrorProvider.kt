package com.galrator.tv.yst.activity.pay

import app.core.StringRes3
import com.galrator.tv.yst.support.TvUtils

/**
 * Returns the localized loading-error text from the string resources on each call.
 */
internal object LoadingErrorProvider : () -> String {
    override fun invoke(): String = TvUtils.getString(StringRes3.loading_error)
}
