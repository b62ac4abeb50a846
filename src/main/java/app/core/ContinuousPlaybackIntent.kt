/*
 * MVI intents for continuous playback; the one shown carries the data combination fetched for a
 * page.
 */
package app.core

import com.galrator.tv.yst.ui.continuous.continuousplayback.bean.ContinuousPlaybackDataCombination
import com.vallevan.lib.lifecycle.BaseMviIntent

sealed class ContinuousPlaybackIntent : BaseMviIntent {

    data class GotDataByPageIntent(val dataCombination: ContinuousPlaybackDataCombination) :
        ContinuousPlaybackIntent()
}
