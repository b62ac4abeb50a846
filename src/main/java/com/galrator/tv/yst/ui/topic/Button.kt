/*
 * Plain data holder with a message, a numeric mid and an avatar URL.
 */
package com.galrator.tv.yst.ui.topic

import androidx.annotation.Keep

@Keep
class Button {
  var message: String? = null
  var mid: Long = 0
  var avatar: String? = null
}
