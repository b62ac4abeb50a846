/*
 * Gives access to the current drawee controller, which may be null, and accepts rounding settings
 * or null.
 */
package app.core

import com.bilibili.lib.image2.bean.RoundingParams
import com.facebook.drawee.interfaces.DraweeController

interface DraweeHolder {
    fun getController(): DraweeController?

    fun setRoundingParams(roundingParams: RoundingParams?)
}
