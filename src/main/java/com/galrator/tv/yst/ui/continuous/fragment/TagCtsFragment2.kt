/*
 * Builds a tag's auto-play list from the label detail request for tagId. onCreate reads the tag id
 * and name from the arguments and sets spmid before loadData enqueues the request.
 * TagDetailCallback stops the API timer, maps every label in the result to an AutoPlayDisplay and
 * hands the list to onDataLoaded, or reports failures to onLoadError.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.video.DetailLabel
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.vallevan.lib.BundleUtil

/**
 * 话题标签轻沉浸Fragment
 *
 * 数据源：话题标签的视频内容
 */
class TagCtsFragment2 : BaseCtsFragment2() {

    private var tagId: Long = 0
    private var tagName: String? = null

    override fun getFrom(): Int = 0

    override fun isPlayerNotInTop(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tagId = BundleUtil.getLong(it, "tag_id")
            tagName = BundleUtil.getString(it, "name")
        }
        spmid = "ott-platform.ott-loopplay.loop-tag.all"
    }

    override fun loadData() {
        super.loadData()
        val params = BusinessPerfParams()
        // The timer ends only on success; an error leaves it running.
        params.viewApiNode.start()

        val mallService = ServiceGenerator.createService(BiliApiApiService::class.java)
        mallService.getDetailLabel(tagId).enqueue(TagDetailCallback(params, this))
    }

    /**
     * 将API响应数据转换为AutoPlayDisplay列表
     */
    private fun buildDisplayList(list: List<DetailLabel.Label>?): List<AutoPlayDisplay> {
        val labelList = mutableListOf<AutoPlayDisplay>()
        list?.forEach { result ->
            labelList.add(AutoPlayDisplay().apply {
                title = result.mTitle
                cover = result.mCover
                // Every tag item is treated as video type 1, whatever its content.
                videoType = 1
                autoPlay = result.cidList
                hot = MainHot()
                val cidList = result.cidList
                // A null or empty cid list leaves the MainHot fields at their defaults; otherwise
                // the first entry supplies the uploader, with a null name or face becoming an
                // empty string.
                if (cidList != null && cidList.size > 0) {
                    hot?.up_name = cidList[0].upper_name ?: ""
                    hot?.up_id = cidList[0].upper_id
                    hot?.up_face = cidList[0].upper_face ?: ""
                }
            })
        }
        return labelList
    }

    class TagDetailCallback(
        private val params: BusinessPerfParams,
        private val fragment: TagCtsFragment2
    ) : BiliApiDataCallback<DetailLabel>() {
        override fun onDataSuccess(result: DetailLabel?) {
            params.viewApiNode.end()
            // A null result or a null label list yields an empty display list, which is still
            // passed to onDataLoaded.
            fragment.onDataLoaded(fragment.buildDisplayList(result?.mList), params)
        }

        override fun onError(error: Throwable?) {
            fragment.onLoadError(error)
        }
    }
}
