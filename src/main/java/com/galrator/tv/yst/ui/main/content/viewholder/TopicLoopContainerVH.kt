/*
 * Wraps a TopicLoopView built in code as a full-width row and forwards section and category data
 * to it. create gives the view RecyclerView layout params and a fixed id. bindData stores the
 * section and category, then passes the title, scene page, view data and fragment reference to the
 * view.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.dynamic.topic.TopicLoopView
import java.lang.ref.WeakReference

class TopicLoopContainerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var category: CategoryMeta? = null
    private var topicContent: NewSection? = null

    companion object {
        fun create(parent: ViewGroup): TopicLoopContainerVH {
            val itemView = TopicLoopView(parent.context).apply {
                // The width matches the parent and the height wraps content, since no inflated
                // layout supplies params for this programmatic view.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                id = ViewIds.tab_id_loop_topic
            }

            return TopicLoopContainerVH(itemView)
        }
    }

    /**
     * A null section or category does not skip the bind; the view receives null fields instead.
     */
    fun bindData(topicContent: NewSection?, category: CategoryMeta?,fragment: WeakReference<Fragment>) {
        this.category = category
        this.topicContent = topicContent

        val itemView = itemView
        // Views built by create always pass this check, while a holder built directly around
        // another view only stores the data.
        if (itemView is TopicLoopView) {
            itemView.bindViewWithContext(topicContent?.title,category, topicContent?.regionScenePage ,topicContent?.viewData,fragment)
        }
    }
}
