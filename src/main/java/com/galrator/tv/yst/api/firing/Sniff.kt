/*
 * Describes one device through identity strings, two integer versions, a channel name and two Long
 * values, with the string, equality and hash members written out by hand. equals and hashCode
 * cover all eleven properties, so equal instances always hash alike. @Keep stops code shrinking
 * from stripping the class.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep

@Keep
data class Sniff(
    var deviceUUID: String? = "",
    val deviceName: String,
    val deviceModel: String,
    val brandName: String,
    val deviceHost: String,
    val deviceManufacturer: String,
    val nvaVersion: Int,
    val ottVersion: Int,
    val channelName: String,
    val capabilityBitmap: Long,
    val drainage: Long
) {
    /**
     * Builds brace-wrapped key:value text with string values in single quotes and numbers bare. It
     * is not JSON, and a null deviceUUID prints as null.
     */
    override fun toString(): String {
        return "{deviceUUID:'$deviceUUID', deviceName:'$deviceName', deviceModel:'$deviceModel', " +
                "brandName:'$brandName', deviceHost:'$deviceHost', deviceManufacturer:'$deviceManufacturer', " +
                "nvaVersion:$nvaVersion, ottVersion:$ottVersion, channelName:'$channelName', " +
                "capabilityBitmap:$capabilityBitmap, drainage:$drainage}"
    }

    /**
     * Same reference returns true at once, and any non-Sniff returns false. Otherwise each
     * property is compared with ==, so two null deviceUUIDs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sniff) return false

        if (deviceUUID != other.deviceUUID) return false
        if (deviceName != other.deviceName) return false
        if (deviceModel != other.deviceModel) return false
        if (brandName != other.brandName) return false
        if (deviceHost != other.deviceHost) return false
        if (deviceManufacturer != other.deviceManufacturer) return false
        if (nvaVersion != other.nvaVersion) return false
        if (ottVersion != other.ottVersion) return false
        if (channelName != other.channelName) return false
        if (capabilityBitmap != other.capabilityBitmap) return false
        if (drainage != other.drainage) return false

        return true
    }

    override fun hashCode(): Int {
        // A null deviceUUID hashes to 0. Because deviceUUID is a var, changing it alters the hash
        // of an instance already held in a hash-based collection.
        var result = deviceUUID.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + brandName.hashCode()
        result = 31 * result + deviceHost.hashCode()
        result = 31 * result + deviceManufacturer.hashCode()
        result = 31 * result + nvaVersion
        result = 31 * result + ottVersion
        result = 31 * result + channelName.hashCode()
        result = 31 * result + capabilityBitmap.hashCode()
        result = 31 * result + drainage.hashCode()
        return result
    }
}
