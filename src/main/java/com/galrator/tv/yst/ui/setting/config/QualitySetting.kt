/*
 * Mutable holder for a quality option's fields, which @Keep preserves through code shrinking.
 */
package com.galrator.tv.yst.ui.setting.config

import androidx.annotation.Keep

@Keep
class QualitySetting {
   var corner: String? = null
   var needlogin: Boolean = false
   var text: String? = null
   var qn: String? = null
   var needvip: Boolean = false
}
