/*
 * Holds per-tab data: the title, the raw tab and the neighbouring web tab's URL.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.page

import androidx.annotation.Keep
import com.galrator.tv.yst.ui.setting.feedback.data.HelpTabPage

@Keep
data class HelpPageViewData(var title: String? = "", var raw: HelpTabPage? = null, var closeTabUrl: String? = null)
