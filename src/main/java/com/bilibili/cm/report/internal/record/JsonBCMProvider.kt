/*
 * Answers the IBCMProvider queries from one JSONObject record rather than from live device state.
 * Each string getter reads one snake_case key with optString, and each number getter uses optInt
 * or optLong, so a missing key gives the org.json default rather than an exception. When the whole
 * object is null, the safe call together with orEmpty or the elvis operator turns every lookup
 * into an empty string or 0.
 */
package com.bilibili.cm.report.internal.record

import com.bilibili.cm.protocol.IBCMProvider
import org.json.JSONObject

/**
 * The object is kept as given and only read here, so changes made to it elsewhere show up in later
 * calls.
 */
class JsonBCMProvider internal constructor(
    private val json: JSONObject?
) : IBCMProvider {

    /**
     * Uses the interface's own default, so appList, networkV2, osVersion, updateMark and bootMark
     * never come from the record.
     */
    override fun appList(): String? {
        return super.appList()
    }

    /**
     * The declared type allows null, but this always returns a string, which is empty when json is
     * null.
     */
    override fun dnsClientIp(): String? {
        return json?.optString("dns_client_ip").orEmpty()
    }

    override fun networkV2(): String? {
        return super.networkV2()
    }

    override fun osVersion(): String? {
        return super.osVersion()
    }

    override fun updateMark(): String? {
        return super.updateMark()
    }

    override fun buvId(): String {
        return json?.optString("buvid").orEmpty()
    }

    override fun deviceModel(): String {
        return json?.optString("model").orEmpty()
    }

    override fun build(): Int {
        // A missing or non-numeric "build" gives 0 from optInt, the same result as a null record.
        return json?.optInt("build") ?: 0
    }

    override fun ua(): String {
        return json?.optString("ua").orEmpty()
    }

    override fun network(): String {
        return json?.optString("network").orEmpty()
    }

    override fun screenSize(): String {
        return json?.optString("screen_size").orEmpty()
    }

    override fun mid(): Long {
        return json?.optLong("mid") ?: 0L
    }

    override fun androidId(): String {
        return json?.optString("androidid").orEmpty()
    }

    override fun term(): String {
        return json?.optString("term").orEmpty()
    }

    override fun clientVersion(): String {
        return json?.optString("client_version").orEmpty()
    }

    override fun imei(): String {
        return json?.optString("imei").orEmpty()
    }

    override fun gameId(): String {
        return json?.optString("game_id").orEmpty()
    }

    override fun macAddress(): String {
        return json?.optString("mac").orEmpty()
    }

    override fun mobileApp(): String {
        return json?.optString("mobi_app").orEmpty()
    }

    override fun wifiName(): String {
        return json?.optString("ap_name").orEmpty()
    }

    override fun oaid(): String {
        return json?.optString("oaid").orEmpty()
    }

    override fun wifiMacAddress(): String {
        return json?.optString("ap_mac").orEmpty()
    }

    override fun lbsTs(): String {
        return json?.optString("lbs_ts").orEmpty()
    }

    override fun networkOperatorName(): String {
        // The operator name is read from the "operator_type" key, not from a key with a matching
        // name.
        return json?.optString("operator_type").orEmpty()
    }

    override fun lng(): String {
        return json?.optString("lng").orEmpty()
    }

    override fun lat(): String {
        return json?.optString("lat").orEmpty()
    }

    override fun bootMark(): String? {
        return super.bootMark()
    }
}
