/*
 * Declares callbacks fired when the player enters or leaves whole-scene mode.
 */
package tv.danmaku.biliplayerv2.service.render.wholescene

interface WholeSceneModeChangeObserver {
    /**
     * 正在进入大片模式
     */
    fun onEnterWholeScene()

    fun onExitWholeScene()
}
