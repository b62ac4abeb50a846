/*
 * Callback that receives a new time-shift state each time it changes.
 */
package com.galrator.tv.yst.player.service

interface LiveStateListener {
    fun onStateChanged(state: ILiveTimeShiftService.TimeShiftState)
}
