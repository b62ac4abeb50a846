/*
 * Callback with no arguments, fired when the player viewport is tapped.
 */
package tv.danmaku.biliplayerv2.service.business

interface IViewportClickListener {
    fun onClicked()
}
