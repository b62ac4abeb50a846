/*
 * Contract for querying history from an activity, with results delivered through
 * IQueryHistoryCallback.
 */
package com.galrator.tv.yst.ui.history

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

@Keep
interface IViewHistory {

     fun queryHistory(activity: FragmentActivity?, iQueryHistoryCallback: IQueryHistoryCallback)

    companion object
}
