/*
 * Mutable holder for three nullable strings: message, mid and buvid.
 */
package com.galrator.tv.yst.ui.account

import androidx.annotation.Keep

@Keep
class AccountOffline {
    var message: String? = null
    var mid: String? = null
    var buvid: String? = null
}
