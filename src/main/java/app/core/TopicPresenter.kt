/*
 * Declares presenter operations that load, list and report a topic by its id.
 */
package app.core

import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.topic.TopicModel

interface TopicPresenter : BasePresenter<TopicView> {
    fun loadTopic(topicId: String)
    fun getTopicItems(model: TopicModel): List<DisplayItem>
    fun reportTopic(topicId: String)
}
