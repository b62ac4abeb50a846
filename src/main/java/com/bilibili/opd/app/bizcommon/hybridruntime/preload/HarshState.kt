/*
 * Defines a sealed two-case state, high or low, so `when` checks are exhaustive.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

sealed class HarshState {
    object HighState : HarshState()

    object LowState : HarshState()
}
