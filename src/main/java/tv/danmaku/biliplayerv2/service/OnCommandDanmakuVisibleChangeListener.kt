/*
 * Callback receiving a boolean whenever danmaku visibility changes by command.
 */
package tv.danmaku.biliplayerv2.service

interface OnCommandDanmakuVisibleChangeListener {
    fun onVisibleChange(visible: Boolean)
}
