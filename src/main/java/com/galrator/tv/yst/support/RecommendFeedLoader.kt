/*
 * Loads the recommendation feed. requestFeedList builds the individuation request from the given
 * params and enqueues it with an IndividuationCallback for the current loadPage. addList appends
 * each returned card to the shared loadList after setting fields on it: the scene page, its page
 * and position within the page, ad tracking fields, and its guide components sorted into demand,
 * live and like/follow lists.
 */
package com.galrator.tv.yst.support

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.ui.main.content.IndividualHelper

class RecommendFeedLoader : AbsFeedDataLoader() {

    override fun addList(list: List<AutoPlayCard>, individuation: MainIndividuation?, page: Int) {
        list.forEachIndexed { pos, autoPlayCard ->
            val card = autoPlayCard.apply {
                scenePage = individuation?.recommendScenePage
            }
            PlayDataFitHandler.fitIdv(card, !IndividualHelper.isPrimary(feedId))
            card.adExt?.apply {
                this.feedPage = page
                // feedPosition is taken before this card is added, so it is a 1-based overall
                // index. With 20 cards already loaded, the third card of this page gets 23, and
                // feedCurPos gets 3.
                this.feedPosition = loadList.size + 1
                this.feedCurPos = pos + 1
                this.feedId = this@RecommendFeedLoader.feedId ?: ""
                this.inlineRequestId = individuation?.ottRequestId
            }
            card.feedDisplayId = page
            card.feedDisplayPos = pos + 1
            // triggerType 为 1 或 3 的组件进入点播列表，为 2 或 3 的进入直播列表
            card.guideComponents?.let { components ->
                val eventInfo = components.filter { it.triggerType == 1 || it.triggerType == 3 }
                card.flexibleListDemand.addAll(eventInfo)
            }
            card.guideComponents?.let { components ->
                val eventInfo = components.filter { it.triggerType == 2 || it.triggerType == 3 }
                card.flexibleListLive.addAll(eventInfo)
            }
            // Only an interaction component whose triggerType is 1 or 3 is added to
            // likeFollowList. Any other value, or a missing adExt, adds nothing.
            card.adExt?.interactionComponent?.let { componentData ->
                val eventInfo = componentData.triggerType == 1 || componentData.triggerType == 3
                if (eventInfo) componentData else null
            }?.let { componentData -> card.likeFollowList.add(componentData) }
            loadList.add(card)
        }
    }

    override fun requestFeedList(mapParams: HashMap<String, Any>): BiliCall<GeneralResponse<MainIndividuation>> {
        // Both JIT flags are true only on the first load of the main recommend feed while feed
        // optimization is enabled.
        val canUseJIT = StartupOptConfig.enableFeedOpt() && firstLoad && isMainRecommend
        return ServiceGenerator.createService(BiliApiApiService::class.java)
            .getIndividuation(mapParams)
            .also {
                it.enqueue(IndividuationCallback(this, loadPage), canUseJIT, canUseJIT)
            }

    }
}
