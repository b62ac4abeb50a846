/*
 * Gets each changed danmaku option name together with the whole DanmakuParams, plus a clear() call
 * that takes no arguments.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.DanmakuParams

interface IDanmakuSettingsChangedObserver {
   fun onParamChanged(name: DanmakuConfig.DanmakuOptionName, params: DanmakuParams)
   fun clear()
}
