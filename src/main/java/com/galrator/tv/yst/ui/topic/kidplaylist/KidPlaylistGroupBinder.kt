package com.galrator.tv.yst.ui.topic.kidplaylist

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.KidPlaylistCard
import bl.KidPlaylistTheme
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

/**
 * One theme row of the kid-playlist page: its title with the "add all" button (the row's header,
 * a focus target of its own), then the theme's cards in a horizontal list. A bind with a payload
 * refreshes only the add states of the button and the cards.
 */
internal class KidPlaylistGroupBinder(
    private val states: KidPlaylistStatusProvider,
    private val addAll: (KidPlaylistTheme) -> Unit,
    private val open: (KidPlaylistCard, Long, Int) -> Unit,
    private val add: (KidPlaylistCard, Long, Int) -> Unit,
) : ItemViewBinder<KidPlaylistTheme, KidPlaylistGroupBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(px(R.dimen.px_90), px(R.dimen.px_30), 0, 0)
        }
        val titleRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val title = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px(R.dimen.px_36).toFloat())
        }
        titleRow.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val header = HelpEntryView(context, showSuccessTint = true).apply { minimumWidth = px(R.dimen.px_156) }
        titleRow.addView(
            header,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px(R.dimen.px_48)).apply { leftMargin = px(R.dimen.px_24) },
        )
        root.addView(titleRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val cardBinder = KidPlaylistCardBinder(states, open, add)
        val cardAdapter = MultiTypeAdapter().apply { register(KidPlaylistCard::class.java, cardBinder) }
        val cardList = RecyclerView(context).apply {
            clipChildren = false
            clipToPadding = false
            itemAnimator = null
            isFocusable = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = cardAdapter
            setPadding(0, px(R.dimen.px_18), px(R.dimen.px_90), px(R.dimen.px_18))
        }
        root.addView(cardList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(root, title, header, cardList, cardAdapter, cardBinder)
    }

    override fun onBindViewHolder(holder: Holder, item: KidPlaylistTheme) {
        holder.title.text = item.title
        holder.cardBinder.setItemId(item.reportId)
        holder.cardAdapter.items = item.cards
        holder.cardAdapter.notifyDataSetChanged()
        updateHeader(holder, item)
    }

    override fun onBindViewHolder(holder: Holder, item: KidPlaylistTheme, payloads: List<Any>) {
        if (payloads.isEmpty()) return onBindViewHolder(holder, item)
        holder.cardAdapter.notifyItemRangeChanged(0, item.cards.size, payloads.first())
        updateHeader(holder, item)
    }

    private fun updateHeader(holder: Holder, item: KidPlaylistTheme) {
        val status = states.getGroupStatus(item.cards.map(KidPlaylistCard::id))
        val label = when (status) {
            KidPlaylistStatusProvider.AddStatus.ADDED -> item.addedButtonText
            KidPlaylistStatusProvider.AddStatus.ADDING -> holder.itemView.context.getString(R.string.kid_playlist_adding)
            else -> item.buttonText
        }
        holder.getHeader().setState(label, status == KidPlaylistStatusProvider.AddStatus.AVAILABLE, status == KidPlaylistStatusProvider.AddStatus.ADDED)
        holder.getHeader().setOnClickListener { addAll(item) }
    }

    private fun px(resId: Int): Int = TvUtils.getDimensionPixelSize(resId)

    class Holder internal constructor(
        root: View,
        val title: TextView,
        private val header: HelpEntryView,
        private val cardList: RecyclerView,
        internal val cardAdapter: MultiTypeAdapter,
        internal val cardBinder: KidPlaylistCardBinder,
    ) : RecyclerView.ViewHolder(root) {
        fun getHeader(): HelpEntryView = header

        fun getCardList(): RecyclerView = cardList
    }
}
