/*
 * Binds search-result cards: SearchCardVh wraps a LargeCardItemBinder and its CardHolder, lets the
 * binder draw the base card, then overwrites the title, subtitle, portrait and info views
 * according to the card type. Titles get pink spans from the item's highLightList and, for card
 * type 16, a leading CornerMarkSpan. One AdapterListener held by the companion is shared by every
 * card through a WeakReference; it shows the plain title while a card has focus and rebuilds the
 * highlighted title when focus leaves. Binding and clicks both report to the host activity's
 * SearchViewModel. Build holders through create, which wires the click handler and the shared
 * listener.
 */
package com.galrator.tv.yst.ui.search.vh

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.CornerMarkSpan
import app.core.DimenRes4
import app.core.IdRes5
import bl.ItemClickData
import bl.SearchShowEvent
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import java.lang.ref.WeakReference

/**
 * The itemView passed in is the card holder's own itemView (see create), so this holder and
 * cardHolder share one view and one adapter position.
 */
class SearchCardVh(
    itemView: View,
    private val delagateBinder: LargeCardItemBinder,
    private val cardHolder: BaseVideoInfoItemBinder.CardHolder
) : RecyclerView.ViewHolder(itemView) {
    // 人脸的大小
    private val portraitSize: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_30)


    /**
     * Turns a server colour string such as "#FF4081" into an ARGB int. When the string is null or
     * Color.parseColor throws on an unparseable value, the colour resource is used instead, so a
     * card with no cornermark colours still draws with color_tag_card.
     */
    @ColorInt
    private fun resolveColor(context: Context, color: String?, @ColorRes colorResId: Int): Int {
        val parsedColor = try {
            color?.let { Color.parseColor(it) }
        } catch (e: Exception) {
            null
        }
        return parsedColor ?: ContextCompat.getColor(context, colorResId)
    }

    /**
     * Lets the delegate binder draw the full card first, then replaces parts of it. Every
     * visibility change below is made on each bind, because holders are recycled and would
     * otherwise keep state from an earlier card.
     */
    fun bind(item: AutoPlayCard) {
        // Stored under search_item_data so the companion's focus listener can read the card back
        // from the view alone.
        cardHolder.itemView.setTag(IdRes5.search_item_data, item)
        // Must be set before onBindViewHolder so the delegate reads the value for this card; it is
        // also checked again in the UGC branch below.
        delagateBinder.showUpFace = !AutoPlayUtils.isOGV(item.cardType) && !AutoPlayUtils.isSerial(item.cardType)
        delagateBinder.onBindViewHolder(cardHolder, item)
        val highLightList = item.highLightList?.takeIf { it.isNotEmpty() }
        if (highLightList != null) {
            val title = SpannableStringBuilder(item.getCardTitle())
            var isHighlight = false
            // A range is used only when 0 <= beginning < ending <= title length. For the title
            // "Hello" (length 5), beginning 1 and ending 3 colours "el", while ending 6 is
            // rejected. The span end is exclusive, so an ending equal to the length reaches the
            // last character.
            highLightList.forEach { highLight ->
                if (highLight.beginning >= 0 && highLight.ending > 0 && highLight.ending > highLight.beginning && highLight.ending <= item.getCardTitle()?.length ?: 0) {
                    isHighlight = true
                    // TODO lastIndex 需要处理
                    if (highLight.ending == (item.getCardTitle()?.length ?: 0) - 1) {
                        highLight.ending = (item.getCardTitle()?.length ?: 0) - 1
                    }
                    Log.i("test", "Item ending ${highLight.ending} && length:${item.getCardTitle()?.length}, title is ${item.getCardTitle()}")
                    title.setSpan(
                        ForegroundColorSpan(TvUtils.getColor(ColorRes5.pink)),
                        highLight.beginning,
                        highLight.ending,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // A rejected range writes the plain title at once. If another range in the
                    // list is accepted, the spanned title set after the loop replaces it.
                    cardHolder.tvTitle.setHolderText(item.getCardTitle())
                    Log.e("teat", "Item ending ${highLight.ending} && length:${item.getCardTitle()?.length}, title is ${item.getCardTitle()}")
                }
            }

            // The title is only replaced when at least one span was applied. If every range was
            // rejected, the plain title written in the loop stays.
            if (isHighlight) {
                cardHolder.tvTitle.setText(title, TextView.BufferType.SPANNABLE)
            }
        } else {
            cardHolder.tvTitle.setHolderText(item.getCardTitle())
        }

        if (item.cardType == 16) {
            // 角标
            item.cornermark?.text?.takeIf { it.isNotEmpty() }?.let {
                // Builds on whatever tvTitle shows now, highlighted or plain, so the mark is
                // placed in front of the spans that were already applied. The CornerMarkSpan
                // covers only the mark's characters, from 0 to the mark length.
                val spannableString = SpannableStringBuilder(it).append(cardHolder.tvTitle.text)
                spannableString.setSpan(
                    CornerMarkSpan(
                        resolveColor(cardHolder.itemView.context, item.cornermark?.textColor, ColorRes5.color_tag_card),
                        resolveColor(cardHolder.itemView.context, item.cornermark?.borderColor, ColorRes5.color_tag_card),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_18),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_4),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_1),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_10),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_5),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_5),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_5),
                        cardHolder.itemView.context.resources.getDimensionPixelSize(DimenRes4.px_5)
                    ),
                    0,
                    it.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                cardHolder.tvTitle.text = spannableString
                // INVISIBLE rather than GONE, so the badge still takes up its space in the layout.
                cardHolder.badge.visibility = View.INVISIBLE
            }

            cardHolder.tvSubTitle.setHolderText(item.desc, !TextUtils.isEmpty(item.desc))
        }

        // Only the first two searchSubTitles entries are used. Entry 0 fills the subtitle and
        // portrait, and entry 1 fills tvInfo.
        if (AutoPlayUtils.isUGC(item.cardType)) {
            val hasSearchSubTitles = !item.ugcExt?.searchSubTitles.isNullOrEmpty()
            if (hasSearchSubTitles) {
                val firstSubTitle = item.ugcExt?.searchSubTitles?.get(0)
                if (firstSubTitle != null) {
                    val iconUrl = firstSubTitle.icon
                    cardHolder.tvSubTitle.setHolderText(firstSubTitle.text)
                    // The card-extra flag hides both the portrait and the subtitle, even though
                    // the subtitle text was written just above.
                    if (item.getCardExtra()?.get("extra_key_not_show_up_face") == "true") {
                        cardHolder.ivPortrait.visibility = View.GONE
                        cardHolder.tvSubTitle.visibility = View.GONE
                    } else {
                        cardHolder.ivPortrait.visibility = View.VISIBLE
                        cardHolder.ivPortrait.setHolderImageUrl(iconUrl, portraitSize, portraitSize)
                    }
                    // Runs after the branch above, so a card with showUpFace off, or with an empty
                    // icon URL, never shows a portrait, even when the extra flag would allow it.
                    if (!delagateBinder.showUpFace || TextUtils.isEmpty(iconUrl)) {
                        cardHolder.ivPortrait.visibility = View.GONE
                    }
                } else {
                    cardHolder.ivPortrait.visibility = View.GONE
                    cardHolder.tvSubTitle.visibility = View.GONE
                }
                if (item.ugcExt?.searchSubTitles?.size ?: 0 > 1) {
                    if (item.ugcExt?.searchSubTitles?.get(1) != null) {
                        item.ugcExt?.searchSubTitles?.get(1)?.let {
                            if (delagateBinder.showInfo) {
                                cardHolder.tvInfo.setHolderText(it.text)
                            } else {
                                cardHolder.tvInfo.visibility = View.GONE
                            }
                        }
                    } else {
                        cardHolder.tvInfo.visibility = View.GONE
                    }
                } else {
                    cardHolder.tvInfo.visibility = View.GONE
                }
            } else {
                cardHolder.tvInfo.visibility = View.GONE
                cardHolder.ivPortrait.visibility = View.GONE
                cardHolder.tvSubTitle.visibility = View.GONE
            }
        }
        // Every label passing isLiveType writes tvInfo in turn, so the last matching label is the
        // one shown.
        if (AutoPlayUtils.isLive(item.cardType)) {
            cardHolder.ivPortrait.visibility = View.GONE
            cardHolder.tvSubTitle.setHolderText(item.catalog?.catalogPname)
            item.labels?.forEach {
                if (it.isLiveType()) {
                    cardHolder.tvInfo.setHolderText(it.text)
                }
            }
            cardHolder.spaceInfo.visibility = View.VISIBLE
        }

        (getActivityFromView(itemView) as? FragmentActivity)?.let {
            // Reports which position became bound. The card is read from the item_data tag, a key
            // separate from search_item_data set at the top of bind, and a host that is not a
            // FragmentActivity reports nothing.
            SearchViewModel.getInstance(it).setShowData(
                SearchShowEvent(bindingAdapterPosition, itemView.getTag(IdRes5.item_data) as? AutoPlayCard, SearchCardType.Card)
            )
        }

        if (TvUtils.ab166CardEnlarge) {
            // Posted so that the title is measured first. lineCount is only reliable after layout,
            // and would read 0 if checked during bind.
            cardHolder.tvTitle.post {
                adjustCardHeight(this)
            }
        }
    }

    companion object {

        /**
         * This one object serves every SearchCardVh. Because the companion holds it strongly, the
         * WeakReference below keeps a live target.
         */
        private val listener = object : AdapterListener {
            override fun onItemClick(position: Int, view: View?) {
            }

            override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
                super.onFocusChange(position, view, hasFocus)
                // Both the card and the title view are read from the view itself, since the
                // listener has no holder of its own.
                val itemData = view?.getTag(IdRes5.search_item_data) as? AutoPlayCard
                val titleText = view?.findViewById<TextView>(IdRes5.tv_title)
                itemData?.let {
                    val title = titleText ?: return
                    // The existing CornerMarkSpan is captured before the title text is replaced,
                    // because setting new text drops the old span.
                    val markSpan = (title.text as? Spanned)?.let { s -> s.getSpans(0, s.length, CornerMarkSpan::class.java).firstOrNull() }
                    // With focus the title is plain text with no highlight. Without focus it is
                    // rebuilt with the same range rules that bind uses.
                    if (hasFocus) {
                        title.setHolderText(it.getCardTitle())
                    } else {
                        val highLightList = it.highLightList?.takeIf { it.isNotEmpty() }
                        if (highLightList != null) {
                            val spannableString = SpannableStringBuilder(it.getCardTitle())
                            var isHighlight = false
                            highLightList.forEach { highLight ->
                                if (highLight.beginning >= 0 && highLight.ending > 0 && highLight.ending > highLight.beginning && highLight.ending <= it.getCardTitle()?.length ?: 0) {
                                    isHighlight = true
                                    // TODO lastIndex 需要处理
                                    if (highLight.ending == (it.getCardTitle()?.length ?: 0) - 1) {
                                        highLight.ending = (it.getCardTitle()?.length ?: 0) - 1
                                    }
                                    Log.i("test", "Item ending ${highLight.ending} && length:${it.getCardTitle()?.length}, title is ${it.getCardTitle()}")
                                    spannableString.setSpan(
                                        ForegroundColorSpan(TvUtils.getColor(ColorRes5.pink)),
                                        highLight.beginning,
                                        highLight.ending,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                } else {
                                    title.setHolderText(it.getCardTitle())
                                    Log.e("teat", "Item ending ${highLight.ending} && length:${it.getCardTitle()?.length}, title is ${it.getCardTitle()}")
                                }
                            }

                            if (isHighlight) {
                                title.setText(spannableString, TextView.BufferType.SPANNABLE)
                            }
                        } else {
                            title.setHolderText(it.getCardTitle())
                        }
                    }
                    // A card that showed a corner mark keeps it in front of the rebuilt title.
                    val mark = it.cornermark?.text
                    if (it.cardType == 16 && markSpan != null && !mark.isNullOrEmpty()) {
                        title.text = SpannableStringBuilder(mark).append(title.text).apply {
                            setSpan(markSpan, 0, mark.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }

            override fun onItemLongClick(position: Int, view: View?): Boolean {
                return super.onItemLongClick(position, view)
            }

            override val deleteMode: Boolean
                get() = super.deleteMode

            override fun onItemShow(position: Int, view: View?) {
                super.onItemShow(position, view)
            }
        }
        /**
         * Handed to each binder created by create, so all cards report to the same listener.
         */
        private val listenerRef = WeakReference<AdapterListener>(listener)

        /**
         * A title wrapping onto more than one line gets the taller px_428 height; a single line
         * gets px_402.
         */
        private fun adjustCardHeight(vh: SearchCardVh) {
            if (vh.cardHolder.tvTitle.lineCount > 1) {
                vh.cardHolder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes4.px_428)
            } else {
                vh.cardHolder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes4.px_402)
            }
        }

        /**
         * A null view is ignored. Otherwise the card is read from the item_data tag and posted,
         * with this holder's current adapter position, to the host activity's SearchViewModel.
         */
        private fun handleCardClick(cardHolder: BaseVideoInfoItemBinder.CardHolder, view: View?) {
            if (view == null) {
                return
            }
            val itemData = view.getTag(IdRes5.item_data) as? AutoPlayCard
            (getActivityFromView(view) as? FragmentActivity)?.let {
                SearchViewModel.getInstance(it).setClickDataEvent(
                    ItemClickData(cardHolder.bindingAdapterPosition, itemData, SearchCardType.Card)
                )
            }
        }

        /**
         * Each call makes a new binder but passes it the same shared listener reference. The click
         * handler captures the card holder so that the position is read when the click happens,
         * not when the holder is created.
         */
        fun create(parent: ViewGroup): SearchCardVh {
            val itemBinder = SearchCardItemBinder(getListenerRef())
            return itemBinder.onCreateViewHolder(parent.context, parent).let { cardHolder ->
                cardHolder.itemView.setOnClickListener { handleCardClick(cardHolder, it) }
                ViewDebugHelper.debugVH(cardHolder.itemView, "searchCardVh")
                SearchCardVh(cardHolder.itemView, itemBinder, cardHolder)
            }
        }

        private class SearchCardItemBinder(listener: WeakReference<AdapterListener>) : LargeCardItemBinder(listener) {
            override fun supportRichSpan(): Boolean {
                return true
            }
        }

        fun getListenerRef(): WeakReference<AdapterListener> {
            return listenerRef
        }
    }
}
