/*
 * Feeds the shared state with two quality lists from online parameters, one UGC and one PGC.
 */
package app.core

import com.galrator.tv.yst.support.OnlineParamsHelper

class VipQualityProvider : SharedStateProvider.StateSource {
    override fun getPrimaryValues(): IntArray =
        OnlineParamsHelper.ugcVipQualities
    override fun getSecondaryValues(): IntArray =
        OnlineParamsHelper.pgcVipQualities
    /**
     * This source always reports itself as enabled.
     */
    override fun isEnabled(): Boolean =
        true

    companion object
}
