/*
 * Five flags for which player overlay widgets are showing; PlayerExtraInfoParam.playerWidgetShow
 * is true while any of them is set, and reset clears all of them.
 */
package com.galrator.tv.yst.api.video

class PlayerWidgetDisplay {
    var continuePlay: Boolean = false
    var keyTip: Boolean = false
    var sanlianTip: Boolean = false
    var moreTip: Boolean = false
    var commonTip: Boolean = false
    fun reset() {
        continuePlay = false
        keyTip = false
        sanlianTip = false
        moreTip = false
        commonTip = false
    }
}
