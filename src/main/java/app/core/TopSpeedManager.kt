/*
 * Holds an enabled flag and resets the top-speed settings. reset zeroes the lab status, resets the
 * status, sets changeByUser to false and changeAutoChoiced to true, then refreshes categories.
 */
package app.core

import android.content.Context
import com.galrator.tv.yst.support.TopSpeedHelper

object TopSpeedManager {
    private var enabled: Boolean = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun reset(context: Context) {
        TopSpeedHelper.playerLabTopSpeedStatus = 0
        TopSpeedHelper.resetTopSpeedStatus()
        TopSpeedHelper.changeByUser(false)
        TopSpeedHelper.changeAutoChoiced(true)
        AppRouter.refreshCategories(context)
    }
}
