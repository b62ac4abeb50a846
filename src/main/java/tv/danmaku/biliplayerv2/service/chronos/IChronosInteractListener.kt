/*
 * Callback for top view controller visibility changes, with an optional command.
 */
package tv.danmaku.biliplayerv2.service.chronos

interface IChronosInteractListener {

    fun onTopViewControllerChanged(visible: Boolean, command: String?)

}
