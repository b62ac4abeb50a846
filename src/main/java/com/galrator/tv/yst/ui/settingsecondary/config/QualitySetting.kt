/*
 * Mutable holder for one quality option's fields, kept by @Keep against code shrinking.
 */
package com.galrator.tv.yst.ui.settingsecondary.config

import androidx.annotation.Keep

/**
 * 清晰度配置
 */
@Keep
class QualitySetting {
    var qn: String? = null
    var text: String? = null
    var corner: String? = null
    var needvip = false
    var needlogin = false
}
