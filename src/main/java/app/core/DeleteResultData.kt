/*
 * Bundles a delete call's optional result with its list position and item.
 */
package app.core

import com.vallevan.lib.network.Result

data class DeleteResultData(
    val result: Result<Void>?,
    val position: Int,
    val itemData: BookingCardItemViewData
)
