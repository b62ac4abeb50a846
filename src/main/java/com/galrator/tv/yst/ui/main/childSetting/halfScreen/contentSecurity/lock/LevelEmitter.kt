/*
 * Collects the verify level and checks the matching difficulty row: 1 easy, 2 medium, 3 hard; any
 * other value leaves all three rows unchecked.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lock

import app.core.setChecked
import kotlinx.coroutines.flow.FlowCollector

internal class LevelEmitter(
    private val fragment: ChildSettingLockFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.requireBinding.apply {
            childLockEasy.setChecked(value == 1)
            childLockMedium.setChecked(value == 2)
            childLockHard.setChecked(value == 3)
        }
    }
}
