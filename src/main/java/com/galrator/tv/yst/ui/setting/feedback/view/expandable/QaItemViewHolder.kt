/*
 * Shows a question row whose answer can be expanded or collapsed. A full bind sets the question
 * text, shows or hides the answer, and forwards clicks and focus changes to the listener. A bind
 * whose payloads hold the expand marker reruns only the answer step and skips everything else. Any
 * other payload goes to the base class.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.view.View
import android.widget.TextView
import app.core.BaseViewHolder2
import app.core.QuestionItem
import app.core.ValueHolder
import com.galrator.tv.yst.databinding.YstuiItemFeedbackQaLayoutBinding
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible

class QaItemViewHolder(
    itemView: View,
    private val position: Int,
    private val listener: ItemActionListener<ValueHolder>?
) : BaseViewHolder2(itemView, position, listener) {

    private val binder = ViewBindingBinder(YstuiItemFeedbackQaLayoutBinding::class.java) { itemView }
    val binding by binder

    /**
     * Both binds call this, so the answer's visibility follows the item's expanded flag in one
     * place.
     */
    private fun showAnswer(questionItem: QuestionItem?, view: TextView) {
        orFalse(questionItem?.isExpanded).let { isExpanded ->
            if (isExpanded) {
                // Even when the item is expanded, a null or blank answer keeps the view hidden;
                // for example, an answer of "  " shows nothing.
                view.setVisible(!questionItem?.answer.isNullOrBlank()) {
                    text = questionItem?.answer
                }
            } else {
                view.setVisible(false)
            }
        }
    }

    override fun bind(item: ValueHolder) {
        val questionItem = item as? QuestionItem
        binding?.let {
            it.tvQuestion.text = questionItem?.question
            val answerView = it.tvAnswer
            showAnswer(questionItem, answerView)
            it.root.setOnClickListener { view ->
                listener?.onItemClick(item, position)
            }
            // Focus changes send the same item and position along with the new focus state.
            it.root.setOnFocusChangeListener { view, hasFocus ->
                listener?.onItemFocusChanged(item, position, hasFocus)
            }
        }
    }

    override fun bind(
        item: ValueHolder, payloads: List<Any>
    ) {
        val questionItem = item as? QuestionItem
        binding?.let {
            // Expand/collapse only refreshes the answer view.
            if (payloads.contains("just_expand_or_not")) {
                val answerView = it.tvAnswer
                showAnswer(questionItem, answerView)
                // Returning here skips the call to the base class, so the question text and
                // listeners from the earlier full bind stay as they are.
                return
            }
        }
        // This is reached when there is no binding or when the payloads lack the expand marker.
        super.bind(item, payloads)

    }
}
