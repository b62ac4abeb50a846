/*
 * Reads the remote p2p_config JSON to supply a button label and to decide whether the P2P setting
 * is shown. Once if_show has been seen as true, a local preference is set, so later calls return
 * true whatever the remote config says.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper

object P2PConfig {
    fun getButtonTitle(): String {
        var config = AppRemoteConfig.getInstance().getString("p2p_config", "")
        // An empty config or a missing button_title both give the built-in default label.
        if (config == null || config.isEmpty()) return "视频加速"
        var jsonObject = JSON.parseObject(config)
        var text = jsonObject?.getString("button_title")
        if (text == null || text.isEmpty()) return "视频加速"
        return text
    }

    fun shouldShowP2PSetting(): Boolean {
        if (TvPreferenceHelper.isP2PSettingShown(FoundationAlias.getFapp())) {
            return true
        }
        var config = AppRemoteConfig.getInstance().getString("p2p_config", "")
        if (config == null || config.isEmpty()) return false
        var jsonObject = JSON.parseObject(config)
        if (jsonObject == null) return false
        var ifShow = jsonObject.getBooleanValue("if_show")
        if (!ifShow) return false
        TvPreferenceHelper.setP2PSettingShown(FoundationAlias.getFapp())
        return true
    }

}
