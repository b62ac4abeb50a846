package app.core

import android.content.Context
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.google.gson.JsonObject
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.TopSpeedHelper

/**
 * SpeedJsBridge - Speed configuration bridge for JS
 */
open class SpeedJsBridge(private val context: Context) : DynamicJsBridgeDelegate {

    /**
     * 设置自动选择状态
     * @param params changed 为 1 时表示自动选择
     */
    fun changeAutoChoiced(params: JsonObject) {
        // Only a missing key falls back to 0. An explicit JSON null or a non-numeric value makes
        // asInt throw. Only exactly 1 means true, so 2 means false.
        val changed = params.get("changed")?.asInt ?: 0
        TopSpeedHelper.changeAutoChoiced(changed == 1)
    }

    /**
     * 设置用户手动改变状态
     * @param params changed 为 1 时表示已改变
     */
    fun changeByUser(params: JsonObject) {
        // The same parsing rules as changeAutoChoiced apply: only 1 is true.
        val changed = params.get("changed")?.asInt ?: 0
        TopSpeedHelper.changeByUser(changed == 1)
    }

    /**
     * 获取 4K 实验室状态
     * @return state
     */
    fun get4KState(params: JsonObject): JsonObject {
        val state = TvPreferenceHelper.getLab4KState(context)
        return JsonObject().apply { addProperty("state", state) }
    }

    /**
     * 获取当前账号模式
     * @return mode
     */
    fun getCurrentAccountMode(): JsonObject {
        // This replies under the same "mode" key as AccountJsBridge.getCurrentAccountMode.
        val mode = HomeModeStorage.getInstance().currentAccountMode
        return JsonObject().apply { addProperty("mode", mode) }
    }

    /**
     * 获取互动状态
     * @return state
     */
    fun getInteractionState(params: JsonObject): JsonObject {
        val state = TvPreferenceHelper.getInteractionState(context)
        return JsonObject().apply { addProperty("state", state) }
    }

    /**
     * 获取无登录模式设置开关
     * @return switch: 0=关闭, 1=开启
     */
    fun getSettingHomeModeSwitch(): JsonObject {
        val switch = TvPreferenceHelper.getSettingHomeModeSwitch(context)
        // The boolean goes out as 1/0 to mirror setSettingHomeModeSwitch, which treats only 1 as
        // on.
        return JsonObject().apply { addProperty("switch", if (switch) 1 else 0) }
    }

    /**
     * 获取播放器拉速实验状态
     * @return state
     */
    fun getSpeedState(params: JsonObject): JsonObject {
        val state = TvPreferenceHelper.getLabSpeedState(context)
        return JsonObject().apply { addProperty("state", state) }
    }

    /**
     * 获取 topSpeedOnline
     * @return topSpeedOnline
     */
    fun getTopSpeedOnline(): JsonObject {
        val topSpeed = TopSpeedHelper.topSpeedOnline
        return JsonObject().apply { addProperty("topSpeedOnline", topSpeed) }
    }

    /**
     * 获取拉速实验状态 (TopSpeedHelper)
     * @return status: 拉速实验状态
     */
    fun getTopSpeedStatus(params: JsonObject): JsonObject {
        val status = TopSpeedHelper.getTopSpeedStatus()
        return JsonObject().apply { addProperty("status", status) }
    }

    /**
     * 获取是否自动选择
     * @return isAutoChoiced: 是否自动选择
     */
    fun isAutoChoiced(params: JsonObject): JsonObject {
        val isAutoChoiced = TopSpeedHelper.isAutoChoiced()
        return JsonObject().apply { addProperty("isAutoChoiced", isAutoChoiced) }
    }

    /**
     * 获取是否用户手动改变
     * @return isChangeByUser: 是否用户改变
     */
    fun isChangeByUser(params: JsonObject): JsonObject {
        val isChangeByUser = TopSpeedHelper.isChangeByUser
        return JsonObject().apply { addProperty("isChangeByUser", isChangeByUser) }
    }

    /**
     * 重置拉速状态
     */
    fun reset(params: JsonObject) {
        // 重置 labSpeedState
        TvPreferenceHelper.setLabSpeedState(context, -1)

        // 重置 4K状态
        TvPreferenceHelper.setLab4KState(context, -1)

        // 重置互动状态
        TvPreferenceHelper.setInteractionState(context, 0)

        // 重置拉速配置
        TopSpeedManager.reset(context)

        // 使能拉速实验
        TopSpeedManager.setEnabled(true)
    }

    /**
     * 设置 4K 实验室状态
     * @param params state
     */
    fun set4KState(params: JsonObject) {
        // A missing state stores 0, not the -1 that reset writes, so omitting the key does not
        // restore the reset value.
        val state = params.get("state")?.asInt ?: 0
        TvPreferenceHelper.setLab4KState(context, state)
    }

    /**
     * 设置互动状态
     * @param params state: 互动状态
     */
    open fun setInteractionState(params: JsonObject) {
        // A missing state stores 0, the same value reset writes for interaction.
        val state = params.get("state")?.asInt ?: 0
        TvPreferenceHelper.setInteractionState(context, state)
    }

    /**
     * 设置无登录模式开关
     * @param params switch: 1=开启, 其他=关闭
     */
    fun setSettingHomeModeSwitch(params: JsonObject) {
        val switch = params.get("switch")?.asInt ?: 0
        // Any value other than 1, including a missing key, turns the switch off.
        TvPreferenceHelper.setSettingHomeModeSwitch(context, switch == 1)
    }

    /**
     * 设置播放器拉速实验状态
     * @param params state
     */
    fun setSpeedState(params: JsonObject) {
        val state = params.get("state")?.asInt ?: 0
        TvPreferenceHelper.setLabSpeedState(context, state)
    }

    /**
     * 设置拉速实验状态 (TopSpeedHelper)
     * @param params state: 拉速实验状态
     */
    fun setTopSpeedStatus(params: JsonObject) {
        // Input is read from "state", but getTopSpeedStatus replies under "status".
        val status = params.get("state")?.asInt ?: 0
        TopSpeedHelper.playerLabTopSpeedStatus = status
    }
}
