package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.ui.base.mvp.BaseView

/**
 * MVP view contract for the esport screen covering loading, errors and auto-play card delivery.
 */
interface EsportView : BaseView {
    fun hideLoading()

    /**
     * Both arguments may be omitted for an error without code or message.
     */
    fun showError(code: Int? = null, message: String? = null)

    fun showAutoPlayCard(card: AutoPlayCard, extra: DetailApiModel.RequestExtraData?)

    fun onAutoPlayLoaded(responseLoaded: GeneralResponse<AutoPlayCard>?)
}
