/*
 * Collects the lock flag: true checks the on row and shows the difficulty block, false checks the
 * off row and hides that block with GONE, so its space collapses.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lock

import android.view.View
import app.core.setChecked
import kotlinx.coroutines.flow.FlowCollector

internal class LockStateEmitter(
    private val fragment: ChildSettingLockFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.requireBinding.apply {
            childLockOn.setChecked(value)
            childLockOff.setChecked(!value)
            llChildLockQuestionDifficulty.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
