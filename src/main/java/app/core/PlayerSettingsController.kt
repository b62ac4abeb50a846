/*
 * Holds an IPlayerSettingService and an enabled flag, true by default, that setEnabled overwrites.
 */
package app.core

import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService

class PlayerSettingsController(private val settingService: IPlayerSettingService) {
    private var enabled = true
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
