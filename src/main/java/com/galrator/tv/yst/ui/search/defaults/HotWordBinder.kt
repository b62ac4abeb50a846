/*
 * Binds hot-word rows on top of WordBinder, which sets the text, tag and margins; this binder adds
 * focus requests, corner marks and click routing. A corner mark is shown as a Lottie animation
 * when its URL contains ".json", and as a static image otherwise. A click passes an anti-shake
 * check, needs a SearchActivity and a TvSuggestResult tag, is reported through HotWordsAdapter,
 * and then takes one of three paths: it opens a video or live room, opens a schema URL, or starts
 * a keyword search. focusPosition is read only when a holder is created, so changing it affects
 * only holders created afterwards.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.content.Context
import android.view.View
import app.core.DimenRes
import bl.SuggestTextUtils
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ClickAntiShakeHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.setVisible

/**
 * Description:
 * 热词列表项的 Binder，点击后组装参数跳转播放页、直播间或发起搜索。
 */
class HotWordBinder(
    private val antiShakeHelper: ClickAntiShakeHelper,
    private val fragment: SearchDefaultFragment,
    private var focusPosition: Int,
) : WordBinder(), View.OnClickListener {
    override fun getFocusPosition() = focusPosition
    /**
     * Holders that already exist keep the focus position they were created with.
     */
    fun setFocusPosition(value: Int) { focusPosition = value }

    /**
     * Hands the room id, as a string, to LiveJumpHelper with map type 4 and the search spmid. When
     * the helper invokes the trailing lambda, it routes to /live/normal with the room id under
     * bundle_season_id and the live source extras.
     */
    private fun openLiveRoom(roomId: Long, context: Context) {
        val params = roomId.toString()
        val mapType = 4
        val spmid = "ott-platform.ott-search.0.0"
        
        LiveJumpHelper.jumpLiveSquareCompat(
                context, params, mapType, null, spmid
        ) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/live/normal"))
                    .extras { bundle ->
                        bundle.put("bundle_season_id", roomId.toString())
                        bundle.put("from", InfoEyesReportHelper.generateLiveFrom("detail", roomId.toString(), null, null))
                        bundle.put("BUNDLE_LIVE_NEURON_FROM", "in")
                        bundle.put("BUNDLE_LIVE_NEURON_RESOURCE", "detail")
                        bundle.put("BUNDLE_LIVE_NEURON_SPMID_FROM", spmid)
                    }.build(),
                context
            )
        }
    }

    override fun onBindViewHolder(holder: WordVh, item: TvSuggestResult) {
        // The super call must run first, because it sets the tag that onClick reads to find the
        // clicked item.
        super.onBindViewHolder(holder, item)

        holder.itemView.setOnClickListener(this)

        // Items flagged this way make the fragment move focus to this row's adapter position as
        // soon as it is bound.
        if (item.requireItemFocus) {
            fragment.requestFocusPosition(holder.bindingAdapterPosition)
        }

        if (!item.cornerMarkUrl.isNullOrEmpty()) {
            // Example: a mark URL ending in "mark.json" takes the Lottie path, while "mark.png"
            // takes the static image path below.
            if (item.cornerMarkUrl?.contains(".json") == true) {
                // Lottie 视图只在首次需要时 inflate
                if (holder.lottieMarkView == null) {
                    // The inflated view is cached on the holder, so a recycled holder reuses it.
                    // If the cast fails, the field stays null and the Lottie calls below are
                    // skipped.
                    holder.lottieMarkView = holder.vsLottieCornerMark?.inflate() as? LottieAnimationView
                }
                holder.lottieMarkView?.visibility = View.VISIBLE
                holder.cornerMarkView.visibility = View.GONE

                holder.lottieMarkView?.apply {
                    setVisible(true)
                    setAnimationFromUrl(item.cornerMarkUrl)
                    playAnimation()

                    // If the animation fails to load, the view is hidden and the failure reason is
                    // traced.
                    setFailureListener {
                        setVisible(false)
                        traceReport("Lottie animation load fail.", "reason" to it.toString())
                    }
                }
            } else {
                holder.cornerMarkView.visibility = View.VISIBLE
                holder.lottieMarkView?.visibility = View.GONE
                // "update" and "continue" marks get the px_46 width, and every other type gets
                // px_28.
                if (item.cornerMarkType == "update" || item.cornerMarkType == "continue") {
                    //如果是“更新”或“追更”，标签变宽
                    holder.cornerMarkView.layoutParams.width = TvUtils.getDimensionPixelSize(
                        DimenRes.px_46
                    )
                } else {
                    holder.cornerMarkView.layoutParams.width = TvUtils.getDimensionPixelSize(
                        DimenRes.px_28
                    )
                }
                TvImageLoader.get().displayImage(item.cornerMarkUrl, holder.cornerMarkView)
            }
        } else {
            // Both mark views are hidden so that a recycled holder shows no mark left over from an
            // earlier item.
            holder.cornerMarkView.visibility = View.GONE
            holder.lottieMarkView?.visibility = View.GONE
        }
    }

    override fun onViewAttachedToWindow(holder: WordVh) {
        super.onViewAttachedToWindow(holder)
        // The fragment is notified every time any word row attaches to the window.
        fragment.onWordItemAttached()
    }

    override fun onClick(v: View?) {
        // When the anti-shake helper reports a repeated click, the click is dropped before any
        // reporting or navigation.
        if (antiShakeHelper.checkShake()) return
        val activity = TvUtils.getWrapperActivity(v?.context)
        val clicked = v?.tag
        if (activity is SearchActivity && clicked is TvSuggestResult) {
            // 热词专用上报
            (adapter as? HotWordsAdapter)?.reportSugClick(clicked)
            (adapter as? HotWordsAdapter)?.reportSearchWordClick(clicked)

            // The stripped text is used both as the saved record and as the search key.
            val query = SuggestTextUtils.strip(clicked.result)
            val extra = clicked.extra
            if (extra?.isVideo() == true) {
                activity.saveSearchRecord(query!!)
                val mediaId = extra.id.toString()
                val isUgc = extra.isUgc
                if (extra.isLive) {
                    openLiveRoom(extra.id, activity)
                    (fragment.activity as? SearchActivity)?.setAutoRecommend(false)
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay")).extras { bundle ->
                            if (isUgc) bundle.put("bundle_avid", mediaId) else bundle.put("bundle_season_id", mediaId)
                            // Example: the generated from-string is followed directly by
                            // "ott-platform.ott-search.1.0".
                            bundle.put("from", InfoEyesReportHelper.generateFrom("search", isUgc, mediaId, null) + "ott-platform.ott-search.1.0")
                            bundle.put("search_trace", SearchTraceHelper.getTrace())
                            bundle.put("bundle_search_key", query)
                            bundle.put("bundle_keyword_from", extra.description)
                            bundle.put("internal_track_id", clicked.internalTrackId)
                        }.build()
                    )
                }
                (fragment.activity as? SearchActivity)?.setAutoRecommend(false)
            } else if (extra?.isSchema == true) {
                // Schema items are handed to RouteHelper as a URL string, with no search record
                // saved.
                RouteHelper(activity).handStrUrl(extra.schema.toString())
                (fragment.activity as? SearchActivity)?.setAutoRecommend(false)
            } else {
                // For a plain keyword, focus first moves to the activity's fake view, then the
                // suggestion is selected and searched.
                activity.getFakeView()?.requestFocus()
                activity.selectSuggestion(clicked)
                // The report source uses keyWordFrom first and falls back to the extra's
                // description, and a null reportType becomes an empty string.
                val reportSchema = clicked.keyWordFrom ?: extra?.description
                activity.searchSuggestionsFor(query, clicked.reportType ?: "", reportSchema)
            }
        }
    }

}
