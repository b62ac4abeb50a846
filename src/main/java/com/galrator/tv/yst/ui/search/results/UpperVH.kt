/*
 * Shows one uploader from an AutoPlayCard as a search-result tile: name, avatar, verification
 * badge and, when GrayConfig is enabled, a fan count. bind stores the card in itemView.tag, and
 * onClick reads it back from there. A click therefore does nothing until bind has run with an
 * AutoPlayCard; after that it routes to "/continuous" with search-context extras, records the
 * keyword in history and sends click reports. Focus changes switch the name and info texts between
 * a delayed marquee and end-ellipsis, and tell the fragment which adapter position is focused.
 */
package com.galrator.tv.yst.ui.search.results

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.GrayConfig
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchResultChildFragment
import com.galrator.tv.yst.util.CardTypeChecker
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView
import java.lang.ref.WeakReference

class UpperVH(itemView: View, wrf: WeakReference<SearchResultChildFragment>) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    View.OnFocusChangeListener {
    /**
     * A weak reference does not keep the fragment alive, so every get() below may return null and
     * each use falls back to an empty string or skips the step.
     */
    val fragmentRef: WeakReference<SearchResultChildFragment> = wrf
    private val avatarView: CircleImageView = itemView.findViewById(R.id.img)
    private val nameView: TextView = itemView.findViewById(R.id.name)
    private val verifyIconView: ImageView = itemView.findViewById(R.id.up_verify)
    private val infoView: TextView = itemView.findViewById(R.id.trends)
    /**
     * One runnable instance is reused so that HandlerHolder.remove in onFocusChange cancels
     * exactly the callback posted on focus gain.
     */
    private val marqueeRunnable = Runnable {
        nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
        infoView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    init {
        //添加长按监听
        (itemView.context as? View.OnLongClickListener)?.let {
            itemView.setOnLongClickListener(it)
        }
        itemView.setOnClickListener(this)
        itemView.setOnFocusChangeListener(this)
    }

    companion object {
        fun create(parent: ViewGroup, fragment: WeakReference<SearchResultChildFragment>): UpperVH {
            return UpperVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_search_upper, parent, false).apply {
                        // Inflating with the parent but attachToRoot false gives the view layout
                        // params generated by the parent, which the cast expects to be
                        // RecyclerView.LayoutParams. The width is then fixed to the px_260
                        // dimension, whatever the XML says.
                        val layoutParams = layoutParams as RecyclerView.LayoutParams
                        layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_260)
                    },
                fragment
            )
        }
    }

    fun getName(): TextView {
        return nameView
    }

    fun getInfo(): TextView {
        return infoView
    }

    /**
     * Data that is not an AutoPlayCard, including null, leaves every view and the previous tag
     * unchanged.
     */
    fun bind(data: Any?) {
        if (data is AutoPlayCard) {
            val card = data
            val uploader = card.uploader
            nameView.text = uploader?.upName
            avatarView.setBorder(TvUtils.getColor(R.color.transparent), TvUtils.getDimensionPixelSize(R.dimen.px_1))
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forAvatarIcon(card.uploader?.upFace), avatarView)
            TvUtils.setVerifyIcon(card.uploader?.officialInfo, verifyIconView)

            // A missing uploader or fan count is shown as NumberFormat.format(0L) followed by the
            // fans label.
            if (GrayConfig.isEnabled()) {
                infoView.visibility = View.VISIBLE
                infoView.text =
                    "${NumberFormat.format(card.uploader?.fans ?: 0L)}粉丝"
            } else {
                infoView.visibility = View.GONE
            }

            // onClick reads the card from this tag, because the click listener is registered on
            // itemView itself.
            itemView.tag = data
            // The flag lives on the card object, so exposure is reported once per card even when
            // the same card is rebound after scrolling back.
            if (!card.isReport) {
                card.isReport = true
                ReportHelper.reportExposure("ott-platform.ott-search.searchlist.0.show",
                    ReportUtils.buildReportParams(fragmentRef,
                        card.cardId.toString(),
                        "1",
                        null,
                        "${card.childPosition}",
                        "${card.groupPosition}",
                        "${card.partition}",
                        ReportUtils.getCardTypeFlag(card))
                )
            }
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        val activity = TvUtils.getWrapperActivity(v.context)
        // Clicks are ignored unless the tag holds a card and the view's context unwraps to an
        // activity.
        if (tag is AutoPlayCard && activity != null) {
            val autoPlayCard: AutoPlayCard = tag
            val f = fragmentRef.get()
            // If the fragment is gone, keyword is null: the search-key extra becomes "" and no
            // history entry is added.
            val keyword = f?.getSearchQuery()

            RouteDispatcher.routeTo(RouteRequest.Builder(RoutePaths.toUri("/continuous")).extras { params ->
                params.put("mid", autoPlayCard.uploader?.upMid.toString())
                params.put("type", "up")
                params.put("from_spmid", "ott-platform.ott-search.0.0")
                params.put("search_trace", SearchTraceHelper.getTrace())
                params.put("bundle_search_key", keyword ?: "")
                var inputValue = fragmentRef.get()?. getSearchInput2()
                if (inputValue == null) inputValue = ""
                params.put("bundle_search_input", inputValue)

                var searchFromValue = fragmentRef.get()?. getSearchFrom()
                if (searchFromValue == null) searchFromValue = ""
                params.put("bundle_keyword_from", searchFromValue)
                // bundle_sug_from is added only for suggestion-originated searches; it is looked
                // up in sugFromMap by keyword (key "" when null), and a missing entry gives "".
                if (fragmentRef.get()?.getSearchFrom() == "suggest") {
                    val h1 = SearchCache.getInstance().sugFromMap
                    val sugFromValue = h1.get(keyword ?: "") ?: ""
                    params.put("bundle_sug_from", sugFromValue)
                }
            }.build(), activity)
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildParams(autoPlayCard.uploader?.upMid.toString()))
            if (activity is SearchActivity && keyword != null) {
                activity.addSearchHistory(keyword)
            }

            // The card-type flag is "1" for auto-play or upper card types, else "0", whereas the
            // exposure report in bind uses ReportUtils.getCardTypeFlag.
            ReportHelper.reportClick("ott-platform.ott-search.searchlist.all.click",
                ReportUtils.buildReportParams(fragmentRef,
                    autoPlayCard.uploader?.upMid.toString(),
                    "1",
                    null,
                    "${autoPlayCard.childPosition}", "${autoPlayCard.groupPosition}",
                    "${autoPlayCard.partition}",
                    if (CardTypeChecker.isAutoPlayType(autoPlayCard.cardType) || CardTypeChecker.isUpperType(autoPlayCard.cardType))
                        "1" else "0"))
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val view = v
        (view as? IDrawView)?.setUpEnabled(hasFocus)
        // The marquee starts only after 1000 ms; losing focus earlier removes the pending
        // runnable, so the texts keep END ellipsis.
        if (hasFocus) {
            // start the marquee once the item has kept focus for a second
            HandlerHolder.postDelayed(0, marqueeRunnable, 1000L)
            nameView.typeface = Typeface.DEFAULT_BOLD
        } else {
            HandlerHolder.remove(0, marqueeRunnable)
            infoView.ellipsize = TextUtils.TruncateAt.END
            nameView.ellipsize = TextUtils.TruncateAt.END
            nameView.typeface = Typeface.DEFAULT
        }
        // TextView marquee scrolls only while the view is selected, so selection follows focus.
        infoView.isSelected = hasFocus
        nameView.isSelected = hasFocus

        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to an
        // adapter item, and it is passed on unchanged.
        fragmentRef.get()?.setFocusIndex(adapterPosition)
    }
}
