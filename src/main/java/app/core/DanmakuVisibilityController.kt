/*
 * Two-call contract through which callers hide or show danmaku.
 */
package app.core

interface DanmakuVisibilityController {
    fun hideDanmaku()
    fun showDanmaku()
}
