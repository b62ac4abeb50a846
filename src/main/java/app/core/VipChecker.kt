package app.core

import com.galrator.tv.yst.support.TvUtils

/**
 * Whether the signed-in account currently holds the big (TV) VIP; a signed-out account never does.
 */
object VipChecker {
    fun isSuperVip(): Boolean = TvUtils.isTvVip()
}
