package app.core

import com.galrator.tv.yst.support.OnlineParamsHelper

/**
 * Both quality lists come from online params on every read, and the source is always enabled.
 */
class VipQualityProvider : SharedStateProvider.StateSource {
    override val primaryValues: IntArray
        get() = OnlineParamsHelper.getUgcVipQualities()
    override val secondaryValues: IntArray
        get() = OnlineParamsHelper.getPgcVipQualities()
    override val isEnabled: Boolean
        get() = true

    companion object
}
