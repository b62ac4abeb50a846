/*
 * Holds optional guide data and a visibility flag for a player function widget; different always
 * returns true, so configurations never compare as equal.
 */
package app.core

import com.galrator.tv.yst.api.interactiondb.GuideData

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class GuideConfiguration2(private val mGuideData: GuideData?, private val mVisible: Boolean) :
    AbsFunctionWidget.Configuration() {

    val visible: Boolean
        get() = mVisible

    val guideData: GuideData?
        get() = mGuideData

    /**
     * Returns true for any other configuration, including an identical one.
     */
    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
