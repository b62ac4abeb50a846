/*
 * Loads the mod page from the API and hands the resulting auto-play card to a registered
 * ILoadCallback. loadData uses the modPage endpoint when no tabId is given and modPageV2
 * otherwise. Both calls send the page index, the app channel and the account access key, and each
 * is enqueued with a ModPageCardCallback that reports back to this object. Its onSuccess and
 * onFailure pass their arguments on unchanged to the callback, so a callback set after the
 * response arrives gets nothing.
 */
package com.vallevan.lib.loader

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ChannelHelper

class ModPageV2Loader(
	private val pageIndex: Int = 1,
	private val tabId: Int? = null
) : ILoader, ModPageCardCallback.CardResultListener {

	/**
	 * Holds only the latest call: a second loadData replaces it, so cancel stops only the newest
	 * request.
	 */
	private var currentCall: BiliCall<ModPageResponse<List<MainRecommendV3>>?>? = null
	private var loadCallback: ILoader.ILoadCallback? = null

	override fun loadData() {
		if (tabId == null) {
			currentCall = ServiceGenerator.createService(
				BiliApiApiService::class.java
			).modPage(
				pageIndex,
				ChannelHelper.getChannel(fapp),
				BiliAccount.get(fapp).accessKey
			)
			currentCall?.enqueueSafe(ModPageCardCallback(listener = this))
		} else {
			currentCall = ServiceGenerator.createService(
				BiliApiApiService::class.java
			).modPageV2(
				tabId,
				pageIndex,
				ChannelHelper.getChannel(fapp),
				BiliAccount.get(fapp).accessKey
			)
			currentCall?.enqueueSafe(ModPageCardCallback(listener = this))
		}
	}

	override fun cancel() {
		currentCall?.cancel()
	}

	override fun onFailure(
		response: ModPageResponse<List<MainRecommendV3>>?,
		item: MainRecommendV3?,
		data: MainRecommendV3.Data?,
		error: Throwable?
	) {
		loadCallback?.onLoadVideoViewFailure(
			response = response,
			originalMRV3 = item,
			finalMRV3Data = data,
			error = error
		)
	}

	override fun onSuccess(
		response: ModPageResponse<List<MainRecommendV3>>?,
		item: MainRecommendV3?,
		data: MainRecommendV3.Data?,
		cardInfo: AutoPlayCard
	) {
		loadCallback?.onLoadVideoViewSuccess(
			response = response,
			originalMRV3 = item,
			finalMRV3Data = data,
			finalCard = cardInfo
		)
	}

	override fun setLoadDataCallback(callback: ILoader.ILoadCallback?) {
		loadCallback = callback
	}
}
