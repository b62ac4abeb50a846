/*
 * Callback interface that receives the key string of a changed player setting.
 */
package tv.danmaku.biliplayerv2.service.setting

interface PlayerSettingChangeObserver {
    public fun onChange(key : String)
}
