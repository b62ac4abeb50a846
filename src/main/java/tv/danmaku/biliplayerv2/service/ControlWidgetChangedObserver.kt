/*
 * Listener called, with no arguments, when controller widgets change.
 */
package tv.danmaku.biliplayerv2.service

interface ControlWidgetChangedObserver {
    fun onControllerWidgetChanged()
}
