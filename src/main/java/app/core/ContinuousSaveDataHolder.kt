/*
 * Singleton holding the continuous-playback card list in memory; the setter stores the caller's
 * list itself rather than a copy, and null clears it.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import java.util.ArrayList
import javax.inject.Singleton

@Singleton
class ContinuousSaveDataHolder : IContinuousSaveDataInstance {


    private var playbackData: ArrayList<AutoPlayCard>? = null

    override var continuousPlaybackData: ArrayList<AutoPlayCard>?
        get() {
            return playbackData
        }
        set(cards) {
            playbackData = cards
        }

}
