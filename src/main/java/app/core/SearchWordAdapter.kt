/*
 * Binds search suggestion words and turns keeping focus on a word into a delayed search. When a
 * word gains focus, applyFocus records trace values, stores selectedPosition and schedules this
 * adapter, which is itself the Runnable, on handler 0 after 500 ms. Losing focus cancels that run.
 * run then sends ranked items to the HotWordsAdapter listener as a click, or asks the fragment to
 * search the item's keyword. runNow skips the delay, and notifyTitlePink with onBindPayloads
 * recolours only the selected title through a partial rebind.
 */
package app.core

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.galrator.tv.yst.ui.search.unistrand.view.WordsViewHolder
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.setVisible

class SearchWordAdapter(private val fragment: SearchDefaultFragment) : ItemBinderAdapter<SearchSuggestItem, WordsViewHolder>(), Runnable {

    /**
     * Time a word must keep focus before its search runs.
     */
    private val delayMillis = 500L

    /**
     * When true, the next focus loss leaves the view selected; it is reset after that single use.
     */
    var ignoreFocusChange = false
    /**
     * Adapter position of the last focused word; both run and notifyTitlePink read it.
     */
    var selectedPosition = 0
    /**
     * Holds at most one scheduled search; each new focus cancels the previous one first.
     */
    private var pendingRunnable: Runnable? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): WordsViewHolder {
        return WordsViewHolder(LayoutInflater.from(context).inflate(R.layout.secondary_search_tab_word_item_layout, parent, false))
    }


    override fun onBindViewHolder(holder: WordsViewHolder, item: SearchSuggestItem) {
        val binding = holder.binding ?: return
        binding.tvTabText.text = Html.fromHtml(item.suggestResult?.result.orEmpty())

        // Views are recycled, so selection and colour are reset on every bind.
        holder.itemView.isSelected = false
        holder.binding?.tvTabText?.setTextColor(
            res2ColorStateList(R.color.focus_text_color_pink_default_white_70_new)
        )
        holder.itemView.tag = item.suggestResult
        // Set again on every bind, so the listener always sees the item currently bound.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            applyFocus(view, hasFocus, holder, item)
            val hotWordsAdapter = adapter as? HotWordsAdapter
            hotWordsAdapter?.apply {
                actionListener?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
            }
        }
        if (item.suggestResult?.requireItemFocus.orFalse()) {
            fragment.setFocusPosition(holder.bindingAdapterPosition)
        }
        if (item.suggestResult?.cornerMarkUrl.isNullOrEmpty().not()) {
            // A corner mark URL containing .json is played as a Lottie animation; any other URL is
            // loaded as an image.
            if (item.suggestResult?.cornerMarkUrl?.contains(".json").orFalse()) {
                binding.lottieTagView.visibility = View.VISIBLE
                binding.bivLabel.visibility = View.GONE
                binding.lottieTagView.setVisible(true)
                binding.lottieTagView.setAnimationFromUrl(item.suggestResult?.cornerMarkUrl)
                binding.lottieTagView.playAnimation()
                binding.lottieTagView.setFailureListener { hideLottieOnError(binding.lottieTagView) }

            } else {
                binding.bivLabel.visibility = View.VISIBLE
                binding.lottieTagView.visibility = View.GONE

                // equals on a nullable string returns false for null, so a missing type falls to
                // the narrower px_28 width.
                if (item.suggestResult?.cornerMarkType.equals("update")) {
                    binding.bivLabel.layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_46)
                } else if (item.suggestResult?.cornerMarkType.equals("continue")) {
                    binding.bivLabel.layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_46)
                } else {
                    binding.bivLabel.layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_28)
                }
                BiliImageLoader.with(binding.root.context).url(item.suggestResult?.cornerMarkUrl.orEmpty()).into(binding.bivLabel)
            }
        } else {
            binding.bivLabel.visibility = View.GONE
            binding.lottieTagView.visibility = View.GONE
        }
        // The flag is cleared after use, so a later rebind does not take focus again.
        if (item.selected) {
            binding.root.let {
                if (ViewCompat.isAttachedToWindow(it)) {
                    it.post(FocusRunnable(it))
                } else {
                    // Not yet attached: focus is posted once the view is attached.
                    it.addOnAttachStateChangeListener(FocusAttachListener(it))
                }
            }
            item.selected = false
        }
    }

    private class FocusRunnable(private val view: View) : Runnable {
        override fun run() {
            view.requestFocus()
        }
    }

    private class FocusAttachListener(private val anchor: View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Removes itself so the focus request happens only on the first attach.
            anchor.removeOnAttachStateChangeListener(this)
            view.post(FocusRunnable(view))
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private fun applyFocus(view: View?, hasFocus: Boolean, holder: WordsViewHolder, item: SearchSuggestItem) {
        val result = item.suggestResult ?: return
        if (view == null) return
        if (hasFocus) {
            // Maps itemType to the traced word type: 2 gives 3, 3 gives 1, 4 gives 2, 5 gives 5,
            // and anything else gives 1.
            val type = when (result.itemType) {
                2 -> 3
                3 -> 1
                4 -> 2
                5 -> 5
                else -> 1
            }
            SearchTraceHelper.SearchWordTool.searchWordType = type
            SearchTraceHelper.SearchWordTool.searchWordPosition = result.modulePosition
            fragment.setWordSearched(false)
            val activity = TvUtils.getWrapperActivity(view.context)
            // The side effects below run only when the wrapper activity is a SearchActivity that
            // is not finishing.
            if (activity is SearchActivity) {
                if (!activity.isFinishing) {
                    HandlerThreads.postDelayed(0, holder.delayMarquee, 1000)
                    view.removeCallbacks(this)
                    selectedPosition = holder.bindingAdapterPosition
                    holder.binding?.tvTabText?.setTextColor(
                        res2ColorStateList(R.color.focus_text_color_pink_default_white_70_new)
                    )
                    // Cancelling before rescheduling means focusing two words within 500 ms
                    // searches only the second.
                    pendingRunnable?.let { HandlerThreads.remove(0, it) }
                    pendingRunnable = this
                    HandlerThreads.getHandler(0)
                        .postDelayed(pendingRunnable!!, delayMillis)
                    view.isSelected = true
                    val adapter = adapter as? HotWordsAdapter
                    adapter?.reportHotWordClick(item)
                }
            }
        } else {
            // Losing focus cancels the marquee and the pending search, so moving quickly across
            // words starts no search.
            HandlerThreads.remove(0, holder.delayMarquee)
            pendingRunnable?.let {
                HandlerThreads.remove(0, it)
            }
            (holder.binding?.tvTabText)?.ellipsize = TextUtils.TruncateAt.END
            // In touch mode, or when ignoreFocusChange is set, the view keeps its selected state;
            // the flag is cleared here.
            if (ignoreFocusChange || view.isInTouchMode) {
                ignoreFocusChange = false
                return
            }
            view.isSelected = false
        }
    }

    /**
     * Cancels the scheduled run and searches at once on the calling thread.
     */
    fun runNow() {
        pendingRunnable?.let { HandlerThreads.remove(0, it) }
        run()
    }

    fun notifyTitlePink() {
        // The payload pairs a marker with selectedPosition; with selectedPosition 3, only the
        // holder at position 3 turns pink.
        adapter.notifyItemRangeChanged(0, adapterItems.size, "makeTitlePink" to selectedPosition)
    }

    override fun onBindPayloads(
        holder: WordsViewHolder,
        item: SearchSuggestItem,
        payloads: List<Any>
    ) {
        if (payloads.contains("makeUnselectedTitleDefault")) {
            // Pinned items keep their current colour; all others go back to the default colour
            // list.
            if (!item.pinned) {
                holder.binding?.tvTabText?.setTextColor(
                    res2ColorStateList(R.color.focus_text_color_pink_default_white_70_new)
                )
            }
            return
        }

        // Only the first pair whose first value is makeTitlePink is used; other payloads are
        // ignored.
        val payload = payloads.firstOrNull { (it as? Pair<*, *>)?.first == "makeTitlePink" }
        val pair = payload as? Pair<*, *>
        if (pair != null) {
            if (holder.bindingAdapterPosition == (pair.second as Number).toInt()) {
                holder.binding?.tvTabText?.setTextColor(res2Color(R.color.pink))
            } else {
                holder.binding?.tvTabText?.setTextColor(
                    res2ColorStateList(R.color.focus_text_color_pink_default_white_70_new)
                )
            }
        }
    }

    override fun run() {
        // The bounds check guards against a stale position after the list shrinks.
        if (selectedPosition in adapterItems.indices) {
            val item = adapterItems[selectedPosition] as? SearchSuggestItem
            // Items with a rankCategory are handled as a listener click; all others run a keyword
            // search.
            if (item?.rankCategory != null) {
                (adapter as? HotWordsAdapter)?.actionListener?.onItemClick(item, selectedPosition)
                fragment.setWordSearched(true)
            } else {
                val isIntervene = item?.suggestResult?.isIntervene.orFalse()
                // Intervened items search their searchKeyword, others their displayed result; an
                // empty keyword searches nothing and leaves the searched flag unchanged.
                val keyword = if (isIntervene) item?.suggestResult?.searchKeyword else item?.suggestResult?.result
                if (!keyword.isNullOrEmpty() && item != null && item.suggestResult != null) {
                    fragment.searchWord(keyword, item.suggestResult, "1", item.suggestResult.keyWordFrom)
                    fragment.setWordSearched(true)
                }
            }
        }

    }

    companion object {
        /**
         * Used as the Lottie failure listener, so a corner mark that fails to load is hidden
         * instead of left blank.
         */
        private fun hideLottieOnError(lottieView: LottieAnimationView) {
            lottieView.setVisible(false)
        }


    }

}
