/*
 * A MultiTypeAdapter showing question-answer items and contact-service items, with the same
 * listener passed to both delegates. collapseAll and toggleExpanded change the expanded state
 * stored on each QAItemViewData in place, then notify so bound views redraw. Items that are not
 * QAItemViewData are skipped.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import app.core.ContactServiceItemViewData
import app.core.FeedbackContactServiceDelegate
import app.core.QAItemViewData
import app.core.ValueHolder4
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener

class QuestionAnswerAdapter(listener: ItemActionListener<ValueHolder4>?) :
    MultiTypeAdapter() {

    init {
        // 1. 初始化空列表
        items = ArrayList()

        // 2. 注册 Delegate
        register(
            QAItemViewData::class.java,
            FeedbackQaDelegate(listener)
        )

        register(
            ContactServiceItemViewData::class.java,
            FeedbackContactServiceDelegate(listener)
        )
    }


    fun collapseAll() {
        items.forEachIndexed { i, value ->
            val qa = value as? QAItemViewData
            if (qa != null && qa.isExpanded()) {
                qa.setExpanded(false)
                notifyItemChanged(i)
            }
        }

    }
    /**
     * Works as an accordion: the item at position flips its state and every other QA item
     * collapses. If that item is already open and a callback is given, the callback runs and the
     * item stays open. For example, with items 0 and 2 open, position 2 and a callback, item 0
     * closes and item 2 stays open.
     */
    fun toggleExpanded(position: Int, expandCallback: (() -> Unit)?) {
        items.forEachIndexed { i, value ->
            val qa = value as? QAItemViewData
            qa?.apply {
                if (i == position) {
                    if (isExpanded() && expandCallback != null) {
                        // 再次点击已展开的 item 时交给回调处理
                        expandCallback?.invoke()
                        return@apply
                    }
                    setExpanded(!isExpanded())
                } else {
                    setExpanded(false)
                }
            }
        }
        // Notifies every row with a payload that delegates can use to update only the expanded
        // state. A position outside the list just collapses all items.
        notifyItemRangeChanged(0, items.size, "just_expand_or_not")
    }
}
