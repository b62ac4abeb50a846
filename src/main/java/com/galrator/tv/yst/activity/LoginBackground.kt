/*
 * Holds two optional strings, title and referral bottom text; @Keep preserves the class through
 * shrinking.
 */
package com.galrator.tv.yst.activity

import androidx.annotation.Keep

@Keep
class LoginBackground {
    var title: String? = null
    var referral_bottom_text: String? = null
}
