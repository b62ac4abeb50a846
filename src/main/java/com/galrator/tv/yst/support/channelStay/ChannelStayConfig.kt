/*
 * A process-wide singleton that holds mutable flags, timestamps, guide data and dialog LiveData
 * shared by the channel-stay code, along with parameter-name constants. It also reads an exit
 * timeout from remote config. getChannelStayTimeOut reads the JSON string stored under
 * "app_exit_config", then takes its "exit_time_out" field.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.config.AppRemoteConfig
import com.vallevan.lib.lifecycle.LiveDataInitializer

import tv.danmaku.android.log.BLog

object ChannelStayConfig {

    @JvmField
    var mIsFromChannel: Boolean = false

    @JvmField
    var mIsStayWindowCllick: Boolean = false


    var otherTime: Long = 0

    var mLastTime: Long = 0

    var mIsFromChannelNew: Boolean = false

    var data: GuideV2? = null

    val mDefaultDialog: MutableLiveData<Boolean> by LiveDataInitializer<Boolean>()
    /**
     * Returns the LiveData's current value directly, without observing it.
     */
    val mShowDefaultDialog: Boolean? get() = mDefaultDialog.value

    val mExitDialog: MutableLiveData<Boolean> by LiveDataInitializer<Boolean>()
    val mShowExitDialog: Boolean? get() = mExitDialog.value

    var bootUrl: String? = ""

    var mTimeOut: Long? = 500L

    const val FROM_SPMID = "from_spmid"
    const val SPMID = "spmid"
    const val PAGE = "page"
    const val TAG_ID = "tag_id"

    /**
     * Any exception thrown while looking up or parsing the config is logged and becomes null.
     */
    private fun loadExitConfig(): JSONObject? {
        return try {
            val strTitle: String? = AppRemoteConfig.getInstance().getString("app_exit_config")
            JSON.parseObject(strTitle)
        } catch (e: Exception) {
            BLog.e("ChannelStayConfig",e)
            null
        }
    }

    fun getChannelStayTimeOut(): Long? {
        return try {
            val remoteConfig = loadExitConfig()
            // getLong returns null when the key is absent. A value that cannot be converted
            // throws, and the catch below also turns that into null.
            if (remoteConfig != null) remoteConfig.getLong("exit_time_out") else null
        } catch (e: Exception) {
            BLog.e("ChannelStayConfig", e)
            null
        }
    }

}
