/*
 * First- and second-page states, each holding a nullable config; as data classes they compare by
 * it.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share_live

import com.galrator.tv.yst.api.interactiondb.GuideData

sealed class CrossShareState {

    data class FirstPage(val data: GuideData.CrossComponentConfig?) : CrossShareState()

    data class SecondPage(val data: GuideData.CrossComponentConfig?) : CrossShareState()
}
