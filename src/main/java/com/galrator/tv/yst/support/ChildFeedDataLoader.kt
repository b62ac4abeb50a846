/*
 * Loads the child feed: requestFeedList starts an asynchronous request whose results go to
 * IndividuationCallback. addList tags each card with its scene page, feed display id and 1-based
 * position, then appends it to the shared loadList.
 */
package com.galrator.tv.yst.support

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainIndividuation

class ChildFeedDataLoader : AbsFeedDataLoader() {
    override fun requestFeedList(mapParams: HashMap<String, Any>): BiliCall<GeneralResponse<MainIndividuation>> {
        val withVideo = ServiceGenerator.createService(BiliApiApiService::class.java).getChildFeed(mapParams)
        // The callback captures the value of loadPage at the time the request is enqueued.
        withVideo.enqueue(IndividuationCallback(this, loadPage))
        return withVideo
    }

    override fun addList(list: List<AutoPlayCard>, individuation: MainIndividuation?, i: Int) {
        for (index in list.withIndex()) {
            index.value.scenePage = individuation?.recommendScenePage
            PlayDataFitHandler.fitChildFeed(index.value)
            index.value.feedDisplayId = i
            // Positions are 1-based within this batch, so the third card in the list gets 3.
            index.value.feedDisplayPos = index.index + 1
            loadList.add(index.value)
        }
    }
}
