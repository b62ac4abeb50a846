/*
 * One callback for each direction lets observers tell a double-tap pause from a resume.
 */
package tv.danmaku.biliplayerv2.service

/**
 * 用于观察用户双击引起的暂停和播放
 */
interface IUserDoubleTapPauseAndResumeObserver{
    fun onUserDoubleTapPause()
    fun onUserDoubleTapResume()
}
