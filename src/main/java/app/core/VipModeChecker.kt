/*
 * True only when TvUtils.isTvVip() holds and BiliConfig.isUnLoginHomeMode() does not.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.support.TvUtils

object VipModeChecker {
    fun isTvVipMode(): Boolean {
        return TvUtils.isTvVip() && !BiliConfig.isUnLoginHomeMode()
    }
}
