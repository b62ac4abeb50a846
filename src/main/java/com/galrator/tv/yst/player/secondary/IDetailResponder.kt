/*
 * Callbacks that report how a card-detail request ended: success with the card and extra request
 * data, a failure carrying the response, or an error with a message.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard

interface IDetailResponder {

    /**
     * This has an empty default body, so implementers need to override only the other three
     * methods.
     */
    fun detailResponseSuccess2(videoDetail: AutoPlayCard) {
    }
    fun detailResponseSuccess(videoDetail: AutoPlayCard, data: DetailApiModel.RequestExtraData?)

    fun detailResponseFail(
        response: GeneralResponse<AutoPlayCard>?,
        message: String?,
        hasMsg: Boolean?
    )

    fun detailRequestError(message: String?, hasMsg: Boolean?)
}
