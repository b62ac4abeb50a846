/*
 * Applies danmaku (on-screen comment) menu choices made in a DanmakuSettingView, and reports menu
 * use to analytics. onItemClick is the entry point: it reports the click, then routes by the
 * outline item's type to one apply function. Each apply function parses the option value, asks the
 * player's danmaku proxy service to set and save it, and only on success updates the menu
 * selection and calls updateRemote. updateRemote posts the choice to the server asynchronously.
 * getMaxOptionValue reads the largest type-5204 option from remote config, and the two report
 * functions build shared analytics fields.
 */
package app.core

import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.MemUtil
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.menu.danmaku_setting.DanmakuSettingView
import com.galrator.tv.yst.player.menu.danmaku_setting.DanmakuSubmitData
import com.galrator.tv.yst.player.menu.danmaku_setting.DanmakuSubmitRequest
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService

/**
 * Finds the config entry whose type is 5204, the type onItemClick routes to applyArea, and returns
 * the largest numeric "value" among its options. For example, options "0.25", "0.5" and "1.0" give
 * 1.0. An entry with an empty options list gives 0, and values that are not numbers count as 0. A
 * missing 5204 entry returns 1, and any exception thrown while parsing also returns 1.
 */
fun getMaxOptionValue(): Float {
    // 远程配置中弹幕区域(5204)选项的最大值, 找不到配置或读取失败时返回 1
    return try {
        val configArray = JSON.parseArray(BLConfigManager.getStringLatency("danmaku_menu_options"))
        val optionObj = configArray.find { (it as? JSONObject)?.getIntValue("type") == 5204 } ?: return 1f
        var max = 0f
        for (option in (optionObj as JSONObject).getJSONArray("options")) {
            val value = (option as? JSONObject)?.getString("value")?.toFloatOrNull() ?: 0f
            max = max.coerceAtLeast(value)
        }
        max
    } catch (e: Throwable) {
        1f
    }
}

/**
 * Each apply function follows the same steps: a value that does not parse logs an error and
 * returns with nothing changed. The selection is updated and synced to the server only when the
 * service returns true. A null result, such as when there is no container or service, counts as a
 * failure and shows a toast.
 */
fun DanmakuSettingView.applySpeed(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val speed = inlineItem.value.toIntOrNull() ?: let {
        BLog.e("DanmakuSettingView", "applySpeed value == null, $inlineItem ---|--- $outlineItem")
        return
    }
    // The menu holds speed in the KVO form, so it is converted to the player's local form before
    // it is set.
    val translateSpeed = PlayerKVOService.translateKVOSpeedToLocal(speed)
    val res = playerContainer?.getDanmakuProxyService()?.setSpeedAndSave(translateSpeed)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setSpeedAndSave res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applyFont(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val font = inlineItem.value.toFloatOrNull() ?: let {
        BLog.e("DanmakuSettingView", "applyFont value == null, $inlineItem ---|--- $outlineItem")
        return
    }
    val res = playerContainer?.getDanmakuProxyService()?.setFontAndSave(font)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setFontAndSave res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applyOpacity(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val opacity = inlineItem.value.toFloatOrNull() ?: let {
        BLog.e("DanmakuSettingView", "opacity value == null, $inlineItem ---|--- $outlineItem")
        return
    }
    val res = playerContainer?.getDanmakuProxyService()?.setOpacityAndSave(opacity)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setOpacityAndSave res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applyArea(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val area = inlineItem.value.toFloatOrNull() ?: let {
        BLog.e("DanmakuSettingView", "area value == null, $inlineItem ---|--- $outlineItem")
        return
    }

    val res = playerContainer?.getDanmakuProxyService()?.setAreaAndSave(area)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setAreaAndSave res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applySwitchSave(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    // Strict parsing accepts only exactly "true" or "false", so any other text is rejected as
    // unparseable.
    val switchSave = inlineItem.value.toBooleanStrictOrNull() ?: let {
        BLog.e("DanmakuSettingView", "switchSave value == null, $inlineItem ---|--- $outlineItem")
        return
    }

    val res = playerContainer?.getDanmakuProxyService()?.setSwitchSave(switchSave)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setSwitchSave res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applyBottomBlank(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val hideBottomBlank = inlineItem.value.toBooleanStrictOrNull() ?: let {
        BLog.e("DanmakuSettingView", "applyBottomBlank value == null, $inlineItem ---|--- $outlineItem")
        return
    }

    // Formats the maximum to two decimals with a fixed US locale, so 1f becomes "1.00" on every
    // device. It is then compared as text with the value of the selected area option.
    val maxAlpha = String.format(Locale.US, "%.2f", getMaxOptionValue())
    // Reads the currently selected value of the type-5204 (area) group from the view's current
    // list. The result is null if that group or a selection is missing, which makes isMaxAlpha
    // false.
    val curAlpha = currentList.find { it.type == 5204 }?.list?.find { it.select }?.value
    val isMaxAlpha = curAlpha == maxAlpha

    val res = playerContainer?.getDanmakuProxyService()?.setBottomBlank(hideBottomBlank, isMaxAlpha, maxAlpha)
    if (res == true) {
        updateOptionSelection(inlineItem, outlineItem)
        updateRemote(arrayListOf(inlineItem))
    } else {
        BLog.e("DanmakuSettingView", "setBottomBlank res = $res")
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "设置失败")
    }
}

fun DanmakuSettingView.applyDanmakuSwitch(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    val danmakuOn = inlineItem.value.toBooleanStrictOrNull() ?: let {
        BLog.e("DanmakuSettingView", "applyDanmakuSwitch value == null, $inlineItem ---|--- $outlineItem")
        return
    }

    // The value is parsed first and the service checked second, so either failure stops the
    // function before the danmaku is shown or hidden.
    val danmakuProxyService = playerContainer?.getDanmakuProxyService() ?: let {
        BLog.e("DanmakuSettingView", "applyDanmakuSwitch danmakuProxyService == null")
        return
    }

    when (danmakuOn) {
        true -> danmakuProxyService.showDanmaku()
        else -> danmakuProxyService.hideDanmaku()
    }
    // The switch is applied locally, and unlike the other apply functions it does not call
    // updateRemote.
    updateOptionSelection(inlineItem, outlineItem)
}

fun DanmakuSettingView.onItemClick(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
    // The click is reported before any checks, so clicks on an option that is already selected are
    // reported too.
    reportClick?.invoke(inlineItem, outlineItem)
    if (inlineItem.select) {
        BLog.i("DanmakuSettingView", "already selected, $inlineItem ---|--- $outlineItem")
        return // already selected.
    }

    var type = outlineItem.type

    // An outline item with type -1 is rejected before routing and is logged.
    if (type == -1) {
        BLog.e("DanmakuSettingView", "type == -1, $inlineItem ---|--- $outlineItem")
        return
    }

    BLog.i("DanmakuSettingView", "click $type, $inlineItem ---|--- $outlineItem")

    when (type) {
        5201 -> applySpeed(inlineItem, outlineItem)
        5202 -> applyFont(inlineItem, outlineItem)
        5203 -> applyOpacity(inlineItem, outlineItem)
        5204 -> applyArea(inlineItem, outlineItem)
        5205 -> applySwitchSave(inlineItem, outlineItem)
        5206 -> applyBottomBlank(inlineItem, outlineItem)
        5207 -> applyDanmakuSwitch(inlineItem, outlineItem)
        else -> {
            BLog.e("DanmakuSettingView", "invalid type")
        }
    }
}

/**
 * Builds the analytics fields for a click inside the danmaku panel, using the same field building
 * as reportPanelShow plus the menu and option names.
 */
fun reportMenuClick(reportData: CommonData.ReportData?, card: AutoPlayCard?, menu: String, option: String, isProjection: Boolean) {
    // If the card or its id is null, the string template turns this into the text "null". The cid
    // instead falls back to an empty string.
    val avId = card?.cardId?.toString()
    val cid = card?.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
    // Projection is checked first, so it takes priority over the card type. A card type that
    // matches none of the checks reports an empty type.
    val type = when {
        isProjection -> "projection"
        AutoPlayUtils.isUGC(card?.cardType) -> "ugc"
        AutoPlayUtils.isOGV(card?.cardType) -> "ogv"
        AutoPlayUtils.isLive(card?.cardType) -> "live"
        AutoPlayUtils.isClass(card?.cardType) -> "class"
        else -> ""
    }
    // The spmid from the play route is preferred, and the report data's fromSpmid is used only
    // when that is null.
    val reportFromSpmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid
    val params = mapOf(
        "avid" to "$avId",
        "cid" to "$cid",
        "type" to "$type",
        "spmid" to "${reportData?.spmid}",
        "from_spmid" to "$reportFromSpmid",
        "menu" to menu,
        "option" to option,
    )
    NeuronReportHelper.reportClick("ott-platform.set.danmuku.panel.click", params)
}

/**
 * Sends two events when the panel is shown: a click on the play-control entry and an exposure of
 * the panel.
 */
fun reportPanelShow(reportData: CommonData.ReportData?, card: AutoPlayCard?, isProjection: Boolean) {
    val avId = card?.cardId?.toString()
    val cid = card?.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
    val type = when {
        isProjection -> "projection"
        AutoPlayUtils.isUGC(card?.cardType) -> "ugc"
        AutoPlayUtils.isOGV(card?.cardType) -> "ogv"
        AutoPlayUtils.isLive(card?.cardType) -> "live"
        AutoPlayUtils.isClass(card?.cardType) -> "class"
        else -> ""
    }
    val reportFromSpmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid
    val params = mapOf(
        "avid" to "$avId",
        "cid" to "$cid",
        "type" to "$type",
        "spmid" to "${reportData?.spmid}",
        "from_spmid" to "$reportFromSpmid",
    )
    // 点击上报带上广告参数, 曝光上报使用原始参数
    val clickParams = params.toMutableMap()
    // Ad parameters are added only to the copy. The exposure below therefore sends the original
    // fields without them.
    EffectAdReportHelper.appendEffectAdParams(clickParams, card, true)
    NeuronReportHelper.reportClick("ott-platform.play-control.set.danmuku.click", clickParams)
    NeuronReportHelper.reportExposure("ott-platform.set.danmuku.panel.show", params)
}

/**
 * Sends the chosen options to the server as JSON, along with device and app fields passed as one
 * query string. The call is enqueued and returns at once. Only failures are shown to the user.
 */
private fun updateRemote(inlineSelection: List<MenuInlineItem>) {
    val mutable = mutableMapOf<String, String>()
    // All the common fields are collected in one try block. If a getter throws, the fields after
    // it are skipped, but the request is still sent with the fields gathered so far.
    try {
        mutable["platform"] = "android"
        BiliConfig.getMobiApp().let { mutable["mobi_app"] = it }
        BiliConfig.getAppKey().let { mutable["appkey"] = it }
        mutable["build"] = BiliConfig.getBiliVersionCode().toString()
        BiliConfig.getChannel().let { mutable["channel"] = it }
        mutable["sys_ver"] = Build.VERSION.SDK_INT.toString()
        mutable["brand"] = Build.BRAND
        BiliConfig.getModel().let { mutable["model"] = it }
        mutable["uid"] = BiliConfig.getBrandUid().toString()
        BiliConfig.getBrand().let { mutable["tv_brand"] = it }
        mutable["memory"] = MemUtil.getMemoryInfo(Foundation.instance().app).toString()
        mutable["mode_switch"] = BiliConfig.homeModeSwitch.toString()
    } catch (e: Throwable) {
        BLog.e("DanmakuSettingView", "updateRemote, common params get failed, e=$e")
    }

    // Each item becomes one entry holding its type and value, in the same order as the selection
    // list.
    val dataList: List<DanmakuSubmitData> = ArrayList<DanmakuSubmitData>().apply {
        for (item in inlineSelection) {
            add(DanmakuSubmitData(item.type, item.value))
        }
    }
    // The menu version from remote config goes in the request next to the data list.
    val version = BLConfigManager.getIntLatency("danmaku_menu_version")
    val request = DanmakuSubmitRequest(dataList.toMutableList(), version)
    val json = JSON.toJSONString(request)
    val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    val call = ServiceGenerator.createService(VideoApiService::class.java).submitDanmakuSettings(
        requestBody, BiliAccount.get(FoundationAlias.getFapp()).accessKey, BiliConfig.touristAccessKey, mutable.toString()
    )
    call.enqueue(object : BiliApiDataCallback<Void>() {
        override fun onError(throwable: Throwable?) {
            val message = throwable?.message ?: ""
            // The server's error message is shown when it has one, and otherwise a generic "sync
            // failed" toast. The local setting saved earlier is not rolled back.
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), if (message.isBlank()) "同步失败" else message)
            BLog.e("DanmakuSettingView", "updateRemote fail, body=${requestBody}, exp = ${throwable?.toString()}")
        }

        override fun onDataSuccess(data: Void?) {
            BLog.i("DanmakuSettingView", "updateRemote success, body=${requestBody.toString()}")
        }

    })
}
