/*
 * ViewModel holding two private Signal channels that carry nullable strings.
 */
package tv.danmaku.biliplayer.viewmodel

import android.arch.lifecycle.ViewModel

import bl.Signal

class PlayerFeedbackVideModel : ViewModel() {
    private val feedbackUgcData = Signal<String?>()

    private val feedbackPlayerSettingData=Signal<String?>()
}
