/*
 * Turns a mod-page response into one auto-play card. It keeps list entries whose type is 18, takes
 * the first data item of the first such entry, converts it with PlayDataFitHandler and reports it
 * to the listener. Each missing step reports a failure that carries whatever was found up to that
 * point.
 */
package com.vallevan.lib.loader

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.PlayDataFitHandler

class ModPageCardCallback(
	private val listener: CardResultListener?
) : ModPageApiCallback<List<MainRecommendV3>>() {

	override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
		val items = response?.data
		if (items == null) {
			listener?.onFailure(null, null, null, Throwable("result is null"))
			return
		}

		// A null list entry gives a null type, so it is dropped here.
		val finalBigCards = items.filter { it?.type == 18 }.toMutableList()
		if (finalBigCards.isEmpty()) {
			listener?.onFailure(response, null, null, Throwable("no find type = 18"))
			return
		}

		val dataList = finalBigCards[0]?.data
		if (dataList == null || dataList.isEmpty()) {
			listener?.onFailure(response, finalBigCards[0], null, Throwable("dataList is empty"))
			return
		}

		// Only the first data item of the first matching entry is used, and the card is then
		// flagged for the small window.
		val autoPlayCard = PlayDataFitHandler.fitFocusVideo(dataList[0])
		autoPlayCard.isSmallWindow = true
		listener?.onSuccess(response, finalBigCards[0], dataList[0], autoPlayCard)
	}

	override fun onError(e: Throwable?) {
		listener?.onFailure(null, null, null, e)
	}

	interface CardResultListener {
		fun onSuccess(
			response: ModPageResponse<List<MainRecommendV3>>?,
			item: MainRecommendV3?,
			data: MainRecommendV3.Data?,
			cardInfo: AutoPlayCard
		)

		fun onFailure(
			response: ModPageResponse<List<MainRecommendV3>>?,
			item: MainRecommendV3?,
			data: MainRecommendV3.Data?,
			error: Throwable?
		)
	}
}
