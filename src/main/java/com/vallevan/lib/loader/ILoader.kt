/*
 * Contract for a loader that works asynchronously: the caller registers an ILoadCallback with
 * setLoadDataCallback, starts work with loadData and may stop it with cancel. Results arrive
 * through the success or failure method.
 */
package com.vallevan.lib.loader

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainRecommendV3

interface ILoader {
	fun loadData()

	fun cancel()

	fun setLoadDataCallback(callback: ILoadCallback?)

	interface ILoadCallback {
		fun onLoadVideoViewSuccess(
			response: ModPageResponse<List<MainRecommendV3>>?,
			originalMRV3: MainRecommendV3?,
			finalMRV3Data: MainRecommendV3.Data?,
			finalCard: AutoPlayCard
		)

		fun onLoadVideoViewFailure(
			response: ModPageResponse<List<MainRecommendV3>>?,
			originalMRV3: MainRecommendV3?,
			finalMRV3Data: MainRecommendV3.Data?,
			error: Throwable?
		)
	}
}
