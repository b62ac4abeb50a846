/*
 * Holds shared channel-return state through IChannelReturnConfig and reads an exit timeout from
 * remote config. It registers itself for activity lifecycle callbacks as soon as it is
 * constructed. It clears the stay-window click flag when the last activity becomes invisible. The
 * timeout is not cached: each read parses the "app_exit_config" JSON again.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.BiliContext
import com.bilibili.lib.config.AppRemoteConfig
import com.galrator.tv.yst.api.channelStay.GuideV2
import com.vallevan.lib.tribe.IChannelReturnConfig
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class ChannelStayConfig : BiliContext.AppActivityLifecycleListener() , IChannelReturnConfig {
    override var channelReturnData: GuideV2? = null

    override var mStay: String? = null
    override var mIsFromChannelNew: Boolean = false
    override var mIsFromChannel: Boolean = false
    override var bootUrl: String? = ""
    override var mIsStayWindowCllick: Boolean = false
    override var mLastTime: Long = 0
    private var exitTimeOutMillis: Long? = 500

    init {
        BiliContext.registerActivityStateCallback(this)
    }

    override fun onLastActivityInvisible() {
        mIsStayWindowCllick = false
    }

    /**
     * Parse errors are logged and yield null, so callers treat a malformed config the same way as
     * a missing one.
     */
    private fun parseExitConfig(): JSONObject? {
        return try {
            JSON.parseObject(AppRemoteConfig.getInstance().getString("app_exit_config"))
        } catch (e: Exception) {
            BLog.e("ChannelStayConfig", e)
            null
        }
    }

    /**
     * Null when the config is unreadable or lacks exit_time_out; an exception from converting that
     * field to Long is also logged and turned into null.
     */
    override val channelStayTimeOut: Long? get() {
        return try {
            parseExitConfig()?.getLong("exit_time_out")
        } catch (e: Exception) {
            BLog.e("ChannelStayConfig", e)
            null
        }
    }

    companion object
}
