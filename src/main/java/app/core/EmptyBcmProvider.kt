/*
 * Implements IBCMProvider with fixed empty answers. Every String method returns an empty string,
 * and the two numeric ones, build and mid, return zero. So no device, location, network, app list
 * or account values come from this provider.
 */
package app.core

import com.bilibili.cm.protocol.IBCMProvider

/**
 * Has no fields or constructor arguments, so each method's answer is constant and does not depend
 * on call order.
 */
class EmptyBcmProvider : IBCMProvider {
    override fun lat(): String {
        return ""
    }

    override fun lng(): String {
        return ""
    }

    override fun lbsTs(): String {
        return ""
    }

    override fun oaid(): String {
        return ""
    }

    override fun androidId(): String {
        return ""
    }

    override fun macAddress(): String {
        return ""
    }

    override fun wifiMacAddress(): String {
        return ""
    }

    override fun wifiName(): String {
        return ""
    }

    override fun imei(): String {
        return ""
    }

    override fun deviceModel(): String {
        return ""
    }

    /**
     * Returns 0 as the numeric counterpart of the empty strings.
     */
    override fun build(): Int {
        return 0
    }

    override fun ua(): String {
        return ""
    }

    override fun osVersion(): String {
        return ""
    }

    override fun term(): String {
        return ""
    }

    override fun screenSize(): String {
        return ""
    }

    override fun mobileApp(): String {
        return ""
    }

    override fun clientVersion(): String {
        return ""
    }

    override fun network(): String {
        return ""
    }

    override fun networkV2(): String {
        return ""
    }

    override fun networkOperatorName(): String {
        return ""
    }

    override fun buvId(): String {
        return ""
    }

    /**
     * mid is a Long, so the empty answer here is 0L.
     */
    override fun mid(): Long {
        return 0
    }

    override fun dnsClientIp(): String {
        return ""
    }

    override fun appList(): String {
        return ""
    }

    override fun bootMark(): String {
        return ""
    }

    override fun updateMark(): String {
        return ""
    }

    override fun gameId(): String {
        return ""
    }
}
