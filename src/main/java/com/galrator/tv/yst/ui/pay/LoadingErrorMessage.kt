/*
 * Returns the loading error text from string resources each time it is invoked.
 */
package com.galrator.tv.yst.ui.pay

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

internal object LoadingErrorMessage : Function0<String> {
    override fun invoke(): String {
        return TvUtils.getString(R.string.loading_error)
    }
}
