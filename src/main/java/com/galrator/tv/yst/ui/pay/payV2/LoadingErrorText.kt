/*
 * Supplies the localized loading-error string resource on each call.
 */
package com.galrator.tv.yst.ui.pay.payV2

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

internal val LoadingErrorText: () -> String = {
    TvUtils.getString(R.string.loading_error)
}
