/*
 * Builds the region auto-play list from a module page fetched by category id. onCreate reads
 * category id, module id and name from the arguments and sets spmid. loadData then sends the
 * request with the app channel and the account access key, so the arguments must be read before
 * loading. RegionModPageCallback stops the API timer, turns the response into AutoPlayDisplay
 * items through buildDisplayList and passes them with the timing to onDataLoaded, while failures
 * go to onLoadError.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.ChannelHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse

/**
 * 分区轻沉浸Fragment
 *
 * 数据源：按分区id请求的模块页内容
 */
class RegionCtsFragment2 : BaseCtsFragment2() {

    private var categoryId: Int = 0
    /**
     * Selects which type-20 module is shown; 0 accepts the first type-20 module found.
     */
    private var moduleId: Int = 0
    private var regionName: String = ""

    override fun getFrom(): Int = 0

    override fun isPlayerNotInTop(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = BundleUtil.getInteger(it, "category_id").toInt()
            moduleId = BundleUtil.getInteger(it, "module_id").toInt()
            regionName = BundleUtil.getString(it, "name")
        }
        spmid = "ott-platform.ott-loopplay.loop-oc.all"
    }

    override fun loadData() {
        super.loadData()
        val params = BusinessPerfParams()
        // The timer is stopped only in the success callback; onError leaves it running.
        params.viewApiNode.start()

        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
        val mallService = ServiceGenerator.createService(BiliApiApiService::class.java)
        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())

        mallService.modPage(categoryId, channel, accessKey)
            .enqueue(RegionModPageCallback(params, this))
    }

    /**
     * 将API响应数据转换为AutoPlayDisplay列表
     */
    private fun buildDisplayList(list: List<MainRecommendV3?>?): List<AutoPlayDisplay> {
        val neuronList = mutableListOf<AutoPlayDisplay>()
        list?.forEach { item ->
            // 只取第一个匹配的 type 为 20 的模块（moduleId 为 0 时不限模块）
            if (item != null && item.type == 20 && (moduleId == item.id || moduleId == 0)) {
                item.data?.forEach { data ->
                    neuronList.add(AutoPlayDisplay().apply {
                        title = data?.title
                        cover = data?.cover
                        // dataType 1 maps to videoType 2; any other value, including a null item,
                        // maps to 1.
                        videoType = if (data?.dataType == 1) 2 else 1
                        autoPlay = data?.cidList
                        hot = MainHot().apply {
                            // Uploader fields come from the first cid entry, falling back to 0 and
                            // empty strings when the list is null or empty.
                            up_id = data?.cidList?.firstOrNull()?.upper_id ?: 0L
                            up_face = data?.cidList?.firstOrNull()?.upper_face ?: ""
                            up_name = data?.cidList?.firstOrNull()?.upper_name ?: ""
                        }
                    })
                }
                return neuronList
            }
        }
        return neuronList
    }

    class RegionModPageCallback(
        private val params: BusinessPerfParams,
        private val fragment: RegionCtsFragment2
    ) : ModPageApiCallback<List<MainRecommendV3>>() {
        override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
            params.viewApiNode.end()
            @Suppress("UNCHECKED_CAST")
            val portlet = response?.data as List<MainRecommendV3?>?
            fragment.onDataLoaded(fragment.buildDisplayList(portlet), params)
        }

        override fun onError(throwable: Throwable?) {
            fragment.onLoadError(throwable)
        }
    }
}
