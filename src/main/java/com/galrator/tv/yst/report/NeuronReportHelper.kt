/*
 * Sends analytics events to Neurons and then to ReportDispatcher, along with a CheckConfig built
 * by CheckConfigFactory from an optional checker lambda. Each report method returns at once on a
 * null event id. Otherwise it adds teenager_mode from BiliConfig's home mode storage when absent,
 * and calls NeuronEventScanner release for the id after the Neurons call. The click path also adds
 * operate_source "tv_native" for four play-control events. The Event overloads just unwrap eventId
 * and params, and three getters return device identifiers, falling back to an empty string.
 */
package com.galrator.tv.yst.report

import android.content.Context
import app.core.CheckConfigFactory
import app.core.NeuronEventScanner
import app.core.ReportDispatcher
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.event.Event
import com.vallevan.lib.report.CheckConfig
import tv.danmaku.android.log.BLog

object NeuronReportHelper {

    private const val TAG = "NeuronReportHelper"
    const val EVENT_NEW_HEARTBEAT_0 = "app.app.new_heartbeat.0.other"
    const val EVENT_NEW_HEARTBEAT_1 = "app.app.new_heartbeat.1.other"

    /**
     * Only these event ids receive operate_source, whether through the map-taking reportClick or
     * the parameterless reportClick.
     */
    private val operateSourceEvents = setOf(
        "ott-platform.play-control.zan.all.click",
        "ott-platform.play-control.coin.0.click",
        "ott-platform.play-control.collection.all.click",
        "ott-platform.triplelike.triplelike.0.click"
    )
    /**
     * Returns the same map when the event is not listed or operate_source is already set;
     * otherwise Kotlin's plus builds a new map, so the caller's map is never modified.
     */
    private fun Map<String, String>.withOperateSource(event: String): Map<String, String> {
        if (!operateSourceEvents.contains(event)) return this
        if (containsKey("operate_source")) return this
        return this + ("operate_source" to "tv_native")
    }
    fun reportClick(eventId: String?, params: Map<String, String>, checker: ((CheckConfig) -> Unit)? = null) {
        eventId ?: return
        // Operate source is added before teenager mode. For example, {"a":"1"} with the coin click
        // event becomes {"a":"1","operate_source":"tv_native","teenager_mode":<storage value>}.
        val paramsWithTeenager = params.withOperateSource(eventId).withTeenagerMode()
        Neurons.reportClick(true, eventId, paramsWithTeenager)
        BLog.d(TAG, "event=$eventId  params=$paramsWithTeenager")
        NeuronEventScanner.getInstance().release(eventId)
        ReportDispatcher.getInstance()
            .reportWithConfig(eventId, paramsWithTeenager, CheckConfigFactory.createCheckConfig(checker))
    }

    fun reportExposure(eventId: String?, params: Map<String, String> = emptyMap(), checker: ((CheckConfig) -> Unit)? = null) {
        eventId ?: return
        val paramsWithTeenager = params.withTeenagerMode()
        BLog.d(TAG, "event=$eventId  params=$paramsWithTeenager")
        Neurons.reportExposure(true, eventId, paramsWithTeenager)
        NeuronEventScanner.getInstance().release(eventId)
        ReportDispatcher.getInstance()
            .reportWithConfig(eventId, paramsWithTeenager, CheckConfigFactory.createCheckConfig(checker))
    }

    fun reportOther(eventId: String?, params: Map<String, String> = emptyMap(), checker: ((CheckConfig) -> Unit)? = null) {
        eventId ?: return
        val paramsWithTeenager = params.withTeenagerMode()
        Neurons.reportOther(true, eventId, paramsWithTeenager)
        BLog.d(TAG, "reportOther map${paramsWithTeenager}")
        NeuronEventScanner.getInstance().release(eventId)
        ReportDispatcher.getInstance().reportWithConfig(eventId, paramsWithTeenager, CheckConfigFactory.createCheckConfig(checker))
    }

    /**
     * Same flow as reportOther, except Neurons.report gets the integer 9, where reportCustom
     * passes 7.
     */
    fun reportPlayer(event: String?, params: Map<String, String>, checker: ((CheckConfig) -> Unit)? = null) {
        event ?: return
        val paramsWithTeenager = params.withTeenagerMode()
        Neurons.report(true, 9, event, paramsWithTeenager)
        BLog.d(TAG, "reportPlayer map${paramsWithTeenager}")
        NeuronEventScanner.getInstance().release(event)
        ReportDispatcher.getInstance().reportWithConfig(event, paramsWithTeenager, CheckConfigFactory.createCheckConfig(checker))
    }

    /**
     * Unlike its siblings, this method writes no debug log.
     */
    fun reportCustom(event: String?, params: Map<String, String>, checker: ((CheckConfig) -> Unit)? = null) {
        event ?: return
        val paramsWithTeenager = params.withTeenagerMode()
        Neurons.report(true, 7, event, paramsWithTeenager)
        NeuronEventScanner.getInstance().release(event)
        ReportDispatcher.getInstance()
            .reportWithConfig(event, paramsWithTeenager, CheckConfigFactory.createCheckConfig(checker))
    }

    /**
     * Builds its parameters from scratch instead of taking them from the caller: login is "1" or
     * "0", mid is added only when logged in, and teenager_mode is always set here. Only
     * operate_source is then added.
     */
    fun reportClick(event: String?, checker: ((CheckConfig) -> Unit)? = null) {
        event ?: return
        val baseParams = mutableMapOf<String, String>()
        baseParams["login"] = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            "1"
        } else {
            "0"
        }
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            baseParams["mid"] = "${BiliAccount.get(FoundationAlias.getFapp()).mid()}"
        }
        baseParams["teenager_mode"] = "${BiliConfig.getHomeModeStorage()}"
        val paramsWithOperate = baseParams.withOperateSource(event)
        Neurons.reportClick(true, event, paramsWithOperate)
        BLog.v(TAG, "event=$event")
        NeuronEventScanner.getInstance().release(event)
        ReportDispatcher.getInstance().reportWithConfig(event, paramsWithOperate, CheckConfigFactory.createCheckConfig(checker))
    }

    /**
     * A null id becomes an empty videoid. The detail event is not in operateSourceEvents, so the
     * map-taking reportClick adds only teenager_mode.
     */
    fun detailClickReport(type: String, id: String?, option: String) {
        val params = hashMapOf<String, String>()
        params["type"] = type
        params["videoid"] = id ?: ""
        params["option"] = option
        reportClick(
            "ott-platform.ott-detail.element-detail.all.click",
            params,
        )
    }

    /**
     * A caller-supplied teenager_mode is kept as is; for example, "0" stays "0" even if storage
     * holds another value.
     */
    private fun Map<String, String>.withTeenagerMode(): Map<String, String> {
        if (this.containsKey("teenager_mode")) return this
        return this + ("teenager_mode" to "${BiliConfig.getHomeModeStorage()}")
    }

    /**
     * A null Event is ignored, and a null eventId inside it is dropped by the delegated
     * reportExposure.
     */
    fun reportExposure(itemView: Event?, checker: ((CheckConfig) -> Unit)? = null) {
        itemView ?: return
        reportExposure(itemView.eventId, itemView.params, checker)
    }

    fun reportClick(itemView: Event?, checker: ((CheckConfig) -> Unit)? = null) {
        itemView ?: return
        reportClick(itemView.eventId, itemView.params, checker)
    }

    /**
     * Returns the result of PhoneIdHelper.getImei, or an empty string when the context or that
     * result is null, so callers never get null.
     */
    fun getIdfa(context: Context?): String {
        context ?: return ""
        return PhoneIdHelper.getImei(context) ?: ""
    }

    /**
     * Empty string when the context is null or no Wi-Fi MAC address is returned.
     */
    fun getMac(context: Context?): String {
        context ?: return ""
        return HwIdHelper.getWifiMacAddr(context) ?: ""
    }

    /**
     * Empty string when the context is null or no Android id is returned.
     */
    fun getOpenudid(context: Context?): String {
        context ?: return ""
        return PhoneIdHelper.getAndroidId(context) ?: ""
    }
}
