/*
 * Binds search-word rows so that focusing one schedules a search for its word after a delay, read
 * from the "search_timewait" config with a 300 ms default. onBindViewHolder makes this object each
 * row's focus listener and tags the row with its holder. On focus gain, onFocusChange records
 * trace data, starts the marquee after one second, remembers the adapter position and reposts
 * itself on handler 0, cancelling any earlier post. run, the posted task, looks up the item at
 * that position and calls the fragment's search. Focus loss cancels both pending posts, and
 * flushPending runs the search at once.
 */
package app.core

import android.text.TextUtils
import android.view.View
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.galrator.tv.yst.ui.search.defaults.WordBinder
import com.galrator.tv.yst.ui.search.defaults.WordVh

class SearchWordFocusListener(private val searchFragment: SearchDefaultFragment) :
    WordBinder(),
    View.OnFocusChangeListener,
    Runnable {
    private var position: Int = 0
    /**
     * When set, the next focus loss leaves the view selected and clears the flag; in touch mode
     * the view also stays selected and the flag is cleared.
     */
    private var keepSelected = false
    private val timeWaitMs: Long = BLConfigManager.getLongLatency("search_timewait", 300L)
    private var runnable: Runnable? = null

    override fun onBindViewHolder(holder: WordVh, item: TvSuggestResult) {
        super.onBindViewHolder(holder, item)
        holder.itemView.onFocusChangeListener = this
        holder.itemView.setTag(R.id.tag_holder, holder)
    }

    override fun getFocusPosition() = 1

    fun setKeepSelected(keepSelected: Boolean) {
        this.keepSelected = keepSelected
    }

    fun flushPending() {
        runnable?.also { HandlerThreads.remove(0, it) }
        run()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Views not bound here carry no holder tag and are ignored.
        val vh =
            v?.getTag(R.id.tag_holder) as? WordVh ?: return

        if (hasFocus) {
            val item = (v.tag as TvSuggestResult)
            val searchWordTool = SearchTraceHelper.SearchWordTool
            if (!searchWordTool.fromKeyBoard) {
                // Example: itemType 4 gives 2, itemType 2 gives 3, any other gives 1;
                // keyboard-originated words keep their earlier trace values.
                searchWordTool.searchWordType = when (item.itemType) {
                    4 -> 2
                    2 -> 3
                    else -> 1
                }
                searchWordTool.searchWordPosition = item.modulePosition
            }
            val context = TvUtils.getWrapperActivity(v.context)
            if (context is SearchActivity && !context.isFinishing) {
                HandlerThreads.postDelayed(
                    0,
                    vh.delayMarquee, 1000L
                )

                v.removeCallbacks(this)
                // A holder without a position yields -1, which run's bounds check turns into no
                // search.
                position = vh.adapterPosition
                runnable?.also { runnable ->
                    HandlerThreads.remove(0, runnable)
                }
                runnable = this
                // Each new focus cancels the previous post, so moving quickly across rows searches
                // only for the word that keeps focus for timeWaitMs.
                HandlerThreads.getHandler(0).postDelayed(runnable!!, timeWaitMs)
                v.setSelected(true)

                (adapter as? HotWordsAdapter)?.reportSugClick(v.tag as TvSuggestResult)
                (adapter as? HotWordsAdapter)?.reportAssociationalWordClick(v.tag as TvSuggestResult)
            }

        } else {
            runnable?.also { runnable ->
                HandlerThreads.remove(0, runnable)
            }
            HandlerThreads.remove(0, vh.delayMarquee)
            vh.titleView.setEllipsize(TextUtils.TruncateAt.END)
            //未选中状态
            if (!keepSelected && !v.isInTouchMode) v.setSelected(false) else keepSelected = false
        }
    }

    override fun run() {
        val items: List<*> = adapterItems
        if (position >= 0 && position < items.size) {
            val param = items[position]
            var title: String? = null
            // Intervened suggestions search by searchKeyword, other suggestions by result, and
            // entries that are not TvSuggestResult trigger no search.
            if (items[position] is TvSuggestResult && (items[position] as TvSuggestResult).isIntervene) {
                title =
                    (items[position] as TvSuggestResult).searchKeyword
            } else if (items[position] is TvSuggestResult) {
                title = (items[position] as TvSuggestResult).result
            }
            if (title != null && param is TvSuggestResult) {
                searchFragment.search(title, param)
            }
        }
    }
}
