package app.core

import tv.danmaku.biliplayerv2.PlayerContainer

/** Whether a tip hidden while the activity was paused may come back on resume. */
object PlayerResumeChecker {

    /** Only while the player holds a started video (see PlayerStateHelper.isPlayerActive). */
    @JvmStatic
    fun canResume(container: PlayerContainer?): Boolean = PlayerStateHelper.isPlayerActive(container)
}
