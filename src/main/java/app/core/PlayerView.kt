/*
 * Lists the callbacks a player screen adds to BaseView: loading and empty states, results, card
 * changes with a seconds countdown, and playing a card at an optional position.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface PlayerView : BaseView {
    fun onResult(success: Boolean, message: String?, source: Int?)
    fun onCardChanged(currentCard: AutoPlayCard, untilSeconds: Int)
    fun showAndPlay(card: AutoPlayCard, playPosition: Pair<Int, Long>?, from: String? = null)
    fun onResponse(response: GeneralResponse<Any>?)
    fun isRunning(): Boolean
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
}
