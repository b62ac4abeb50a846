/*
 * Carries guide data as a player widget configuration.
 */
package app.core

import com.galrator.tv.yst.api.interactiondb.GuideData
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class GuideConfiguration(val guideData: GuideData?) : AbsFunctionWidget.Configuration() {
    /**
     * Always reports a difference, so every new configuration counts as changed.
     */
    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
