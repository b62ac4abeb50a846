/*
 * An MVI state whose only case, GotDataCombination, carries a ContinuousPlaybackDataCombination.
 */
package app.core

import com.galrator.tv.yst.ui.continuous.continuousplayback.bean.ContinuousPlaybackDataCombination
import com.vallevan.lib.lifecycle.BaseMviState

sealed class ContinuousPlaybackState : BaseMviState {

    data class GotDataCombination(
        val dataCombination: ContinuousPlaybackDataCombination,
    ) : ContinuousPlaybackState()
}
