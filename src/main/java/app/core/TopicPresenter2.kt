/*
 * Sends topic and follow requests to YstSecondaryApiService and turns a TopicModel into a flat
 * list of DisplayItem rows for the view. Requests carry the current account's access key and are
 * answered asynchronously through the inner callbacks, which forward results or errors to the
 * view. getTopicItems emits a header row, then for each group a category row followed by card rows
 * whose type depends on the group's grid and flexible values.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.topic.TopicModel

class TopicPresenter2(override var view: TopicView) : BasePresenter<TopicView>, TopicPresenter {
    /**
     * An inner class, so it reaches whatever view the presenter holds when the reply arrives. A
     * null model is passed to showTopic unchanged.
     */
    inner class TopicCallback : BiliApiDataCallback<TopicModel>() {
        override fun onDataSuccess(model: TopicModel?) {
            view.showTopic(model)
        }

        override fun onError(e: Throwable?) {
            view.onError(e)
        }
    }

    /**
     * Success has no body; errors are shown as a toast rather than sent through onError.
     */
    inner class FollowCallback : BiliApiDataCallback<Void>() {
        override fun onDataSuccess(data: Void?) {
            view.onFollowSuccess()
        }

        override fun onError(e: Throwable?) {
            view.showErrorToast(e)
        }
    }

    /**
     * Sends a bangumiFollow request for topicId; its reply is handled by FollowCallback.
     */
    override fun loadTopic(topicId: String) {
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .bangumiFollow(BiliAccount.get(FoundationAlias.getFapp()).accessKey, topicId)
            .enqueue(FollowCallback())
    }

    override fun reportTopic(topicId: String) {
        // Sent as 1 or 0 with the vodTopic request, whose reply goes through TopicCallback to
        // showTopic.
        val support4K = if (TvUtils.isSupport4K()) 1 else 0
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .vodTopic(BiliAccount.get(FoundationAlias.getFapp()).accessKey, topicId, support4K)
            .enqueue(TopicCallback())
    }

    override fun getTopicItems(topic: TopicModel): MutableList<DisplayItem> {
        val items: MutableList<DisplayItem> = mutableListOf()

        // The header is always row 0 with type 0, and subtitle carries the head image. Every row
        // repeats the topic id and title in sequence and name.
        val header = DisplayItem().apply {
            type = 0
            title = topic.title
            subtitle = topic.headImg
            button = topic.button
            this.sequence = topic.id
            name = topic.title
            follow = topic.bangumiFollow
        }
        items.add(header)

        for (uncached in topic.groups.orEmpty()) {
            val category = DisplayItem().apply {
                // A category row is added for every group: type 4 when the group title is null or
                // blank, otherwise type 3. It is added even when the group's cards produce no
                // further rows.
                type = if (uncached.title.isNullOrBlank()) 4 else 3
                this.sequence = topic.id
                name = topic.title
                title = uncached.title
                description = uncached.title
            }
            items.add(category)

            if (uncached.grid == 1 && uncached.items != null) {
                // With flexible 1, each card gets its own type 1 row holding its index and the
                // group size. For example, three cards give positions 0, 1 and 2, each with size
                // 3.
                if (uncached.flexible == 1) {
                    for ((position, card) in uncached.items!!.withIndex()) {
                        card.fromPage = 20
                        items.add(
                            DisplayItem().apply {
                                type = 1
                                title = card.title
                                description = uncached.title
                                this.card = card
                                size = uncached.items!!.size
                                this.position = position
                                this.sequence = topic.id
                                name = topic.title
                            },
                        )
                    }
                } else if (uncached.items!!.isNotEmpty()) {
                    // Otherwise a non-empty group becomes a single type 2 row, with size 1 and
                    // position 0, that holds every card.
                    uncached.items!!.forEach { it.fromPage = 20 }
                    items.add(
                        DisplayItem().apply {
                            id = uncached.id
                            type = 2
                            title = uncached.title
                            description = uncached.title
                            hasMore = uncached.hasMore
                            // A new list is filled, so later changes to the group's own list do
                            // not change the row's cardList.
                            cardList = ArrayList<AutoPlayCard>().apply {
                                addAll(uncached.items!!)
                            }
                            size = 1
                            this.position = 0
                            this.sequence = topic.id
                            name = topic.title
                        },
                    )
                }
            } else if (uncached.grid == 5 && uncached.items != null && uncached.items!!.isNotEmpty()) {
                items.add(
                    DisplayItem().apply {
                        id = uncached.id
                        type = 5
                        title = uncached.title
                        description = uncached.title
                        hasMore = uncached.hasMore
                        cardList = ArrayList<AutoPlayCard>().apply {
                            addAll(uncached.items!!)
                        }
                        size = 1
                        position = 0
                        this.sequence = topic.id
                        name = topic.title
                    },
                )
            }
        }
        return items
    }
}
