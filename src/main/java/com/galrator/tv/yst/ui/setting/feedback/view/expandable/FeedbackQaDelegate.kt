/*
 * Binds a question-and-answer item into a list cell and expands or collapses its answer. A full
 * bind sets the question text, updates the answer area and installs click and focus callbacks that
 * forward to the optional listener. A partial bind carrying the "just_expand_or_not" payload only
 * re-runs updateAnswerVisibility, so the question text and listeners stay as set. The answer text,
 * first image and corner view are shown only while the item is expanded, and all three are hidden
 * when it is collapsed.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.DimenRes2
import app.core.QAItemViewData
import app.core.ValueHolder4
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiItemFeedbackQaLayoutBinding
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.setting.feedback.data.QuestionAnswer
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.setVisible

class FeedbackQaDelegate(private val listener: ItemActionListener<ValueHolder4>?) :
    ItemViewDelegate<QAItemViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.ystui_item_feedback_qa_layout, parent, false)
        return BaseViewHolder(view, YstuiItemFeedbackQaLayoutBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: QAItemViewData) {
        // If the holder's binding is not this layout's binding type, nothing is bound and the
        // method returns silently.
        val binding = holder.binding as? YstuiItemFeedbackQaLayoutBinding ?: return
        binding.tvQuestion.text = item.getQuestion()
        updateAnswerVisibility(item, binding.tvAnswer, binding.feedbackImage, binding.feedbackRightBottomText)

        binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move without a rebind.
            listener?.onItemClick(item, holder.bindingAdapterPosition)
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            listener?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: QAItemViewData, payloads: List<Any>) {
        val binding = holder.binding as? YstuiItemFeedbackQaLayoutBinding
        if (binding != null && payloads.contains("just_expand_or_not")) { // only the expanded state changed, refresh the answer part
            updateAnswerVisibility(item, binding.tvAnswer, binding.feedbackImage, binding.feedbackRightBottomText)
        } else {
            // Any other payloads, or a mismatched binding, fall back to the delegate's default
            // handling.
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    private fun updateAnswerVisibility(
        item: QAItemViewData,
        answerView: TextView,
        imageView: BiliImageView,
        rightBottomView: View,
    ) {
        if (item.isExpanded()) {
            // The answer is visible only when its text is neither null nor blank.
            answerView.setVisible(!item.getAnswer().isNullOrBlank()) { setText(item.getAnswer()) }
            if (item.getValue() is QuestionAnswer) {
                if (!(item.getValue() as QuestionAnswer).images.isNullOrEmpty()) {
                    // Only the first image URL is used, loaded at a size taken from the px_760 by
                    // px_324 dimension resources.
                    val url = (item.getValue() as QuestionAnswer).images?.get(0)
                    imageView.setVisible( url?.isNotEmpty() == true) {
                        BiliImageLoader.with(context)
                            .url(url)
                            .resizeOption(
                                ResizeOption(TvUtils.getDimensionPixelSize(DimenRes2.px_760),
                                    TvUtils.getDimensionPixelSize(DimenRes2.px_324))
                            )
                            .into(this)
                    }
                }
                // The corner view is shown only when jumpInfo has a non-empty jumpScheme; a null
                // anywhere in that chain hides it.
                rightBottomView.setVisible((item.getValue() as QuestionAnswer).jumpInfo?.jumpScheme?.isNotEmpty() == true)
            }
        } else {
            // Collapsing hides all three views, whatever the item's value type.
            answerView.setVisible(false)
            imageView.setVisible(false)
            rightBottomView.setVisible(false)
        }
    }

}
