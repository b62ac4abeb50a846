/*
 * Top-level help and feedback payload. Its tabs list stays null when absent.
 */
package com.galrator.tv.yst.ui.setting.feedback.data

import androidx.annotation.Keep

@Keep
class HelpFeedbackData {

    var tabs: List<HelpTabPage>? = null
}
