package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.droid.StringUtil
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

/**
 * The report fires only when the item tag yields a title, but the timetable route always runs.
 */
internal fun bangumiTableClick(
    holder: RecyclerView.ViewHolder,
    meta: CategoryMeta?,
) {
    val title =
        when (holder.itemView.tag) {
            is MainRecommendV3.Data -> (holder.itemView.tag as MainRecommendV3.Data).reportTitle
            is NewSection -> (holder.itemView.tag as NewSection).title?.reportName
            else -> null
        }
    title?.let {
        val reportParams = mapOf(
            "region" to (meta?.name ?: ""),
            "title" to it,
            "regionid" to  "${meta?.tid}"
        )

        // A recommend region reports the home event; any other or missing meta reports the region
        // event.
        if (meta?.isRecommend() == true) {
            NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", reportParams)
        } else {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.edition.all.click",
                reportParams
            )
        }
    }

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                    // moreType comes from a view tag and is sent as an empty string when that tag
                    // is absent.
                    put("moreType", (holder.itemView.getTag(Ids.more_type) ?: "").toString())
                    put("from_spmid",meta?.spmid?:"")
                }.build(), TvUtils.getWrapperActivity(holder.itemView.context))

}

internal fun bindSubContentHorizontalVHNew(
    viewHolder: SubContentHorizontalVH,
    data: MainRecommendV3.Data?,
    position: Int,
    isVip: Boolean = false,
    section: NewSection? = null,
    themeLayoutType: Int = position
) {
    viewHolder.bindThemeLayout(section,themeLayoutType)
    // An empty cover falls back to newEp's cover only when dataType is 1; otherwise an empty URL
    // is loaded.
    val cover = if (TextUtils.isEmpty(data?.cover)) {
        if (data?.dataType == 1) data.newEp?.cover ?: "" else ""
    } else {
        data?.cover
    }
    // With ab166CardEnlarge the background is transparent instead of the VIP or grey selector, and
    // a blank title hides textLayout3.
    if (TvUtils.ab166CardEnlarge){
        viewHolder.backFl.setBackgroundColor(TvUtils.getColor(Colors.transparent))
        if (!StringUtil.isNotBlank(data?.getTitle())){
            viewHolder.textLayout3.visibility = View.GONE
        }
    }else{
        if (isVip) {
            viewHolder.backFl.setBackgroundResource(Drawables.selector_personal_12corner_vip_solid)
        } else {
            viewHolder.backFl.setBackgroundResource(Drawables.selector_personal_12corner_grey_solid)
        }
    }

    BiliImageLoader.with(viewHolder.img.context)
        .url(cover)
        .enableAnimate(true).enableAutoPlayAnimation(true).into(viewHolder.img)
    // With no corner mark URL, the static badge shows and both marker views are hidden; a missing
    // dataType is treated as 0.
    if (data?.cornerMarkUrl.isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.ivMarkerDynamic?.visibility = View.INVISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        setVipHeadCornerMark(
            data!!.cornerMarkUrl,
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }
    // The comparison is against the empty string only, so a null overImg also enters this branch.
    if (data?.overImg != "") {
        BiliImageLoader.with(viewHolder.img2.context)
            .url(data?.overImg)
            .enableAnimate(true).enableAutoPlayAnimation(true).into(viewHolder.img)
    }

    viewHolder.bindTitle(data?.getTitle())
    // Negative positions return before the margin step, so the margin is left as it was. The title
    // and images above are still bound.
    if (position < 0) {
        return
    }
    val leftMargin: Int
    // Margin steps repeat every four positions: position 5 gives 5 % 4 = 1, so px_4; positions 0,
    // 4 and 8 get 0.
    when (position % 4) {
        1 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_4)
        }
        2 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        3 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_12)
        }
        else -> {
            leftMargin = 0
        }
    }
    val lp = viewHolder.itemView.layoutParams
    // Only RecyclerView.LayoutParams take the margin; any other layout params are left untouched.
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}


internal fun bindSubContentLandscapeHotVHNew(
    viewHolder: SubContentLandscapeHotVH,
    data: MainRecommendV3.Data?,
    position: Int,
) {
    TvImageLoader.get().displayImage(
        ImageUrlHelper.forHorizontalCover(
            if (data?.dataType == 1) {
                data!!.newEp?.cover
            } else data?.cover
        ), viewHolder.img
    )

    if (data?.cornerMarkUrl.isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        ChoicenessBusinesses.setDyanmicCornerMark(
            data!!.cornerMarkUrl,
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }

    viewHolder.title.text = data?.getTitle()

    if (position < 0) {
        return
    }
    val leftMargin: Int
    leftMargin = when (position % 4) {
        1 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_4)
        }
        2 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        3 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_12)
        }
        else -> {
            0
        }
    }
    val lp = viewHolder.itemView.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}


internal fun bindSubContentVerticalHotVHNew(
    viewHolder: SubContentVerticalHotVH,
    showType: Int,
    data: MainRecommendV3.Data?,
    position: Int
) {
    val type = viewHolder.type
    // Type 1 uses the horizontal cover but sets a vertical placeholder.
    if (type == 1) {
        BiliImageLoader.with(viewHolder.img.context)
            .url(data?.horizontalCover).enableAnimate(true).enableAutoPlayAnimation(true)
            .into(viewHolder.img)

viewHolder.img.genericProperties.setPlaceholderImage(Drawables.default_loading_vertical_big)
    } else {
        BiliImageLoader.with(viewHolder.img.context)
            .url(
            if (data?.dataType == 15) {
                data.externalPage.verticalCover
            } else data?.cover
        ).enableAnimate(true).enableAutoPlayAnimation(true)
            .into(viewHolder.img)
    }

    viewHolder.title.text = data?.title
    val subTitle = data?.subTitle
    // The subtitle is always hidden here. Its text is still reset, so a recycled holder never
    // keeps an old value.
    viewHolder.subTitle.visibility = View.GONE
    viewHolder.subTitle.text = subTitle ?: ""

    if (data?.cornerMarkUrl.isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.ivMarkerDynamic?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        ChoicenessBusinesses.setDyanmicCornerMark(
            data?.cornerMarkUrl,
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }
    when (showType) {
        // episode progress
        5 -> {
            if (!TextUtils.isEmpty(data?.newEp?.indexShow)) {
                viewHolder.progress.text = data?.newEp?.indexShow
                viewHolder.progress.visibility = View.VISIBLE
            } else {
                viewHolder.progress.visibility = View.GONE
            }
        }
        // my follow
        7 -> {
            viewHolder.title.text = data?.title
            // The last watched index takes precedence over the newest episode index; with neither,
            // progress is hidden.
            if (data != null && !TextUtils.isEmpty(data.lastEpIndex)) {
                viewHolder.progress.visibility = View.VISIBLE
                viewHolder.progress.text =
                    BangumiHelper.getWatchIndex(FoundationAlias.getFapp(), data.lastEpIndex, true)
            } else if (!TextUtils.isEmpty(data?.newestEpIndex)) {
                viewHolder.progress.text = BangumiHelper.getNewestIndexForOld(data, true)
                viewHolder.progress.visibility = View.VISIBLE
            } else {
                viewHolder.progress.visibility = View.GONE
            }
        }
        else -> {
            viewHolder.progress.visibility = View.GONE
        }
    }
    if (position < 0) {
        return
    }
    // Holders whose type is not 0 keep their current margin.
    if (viewHolder.type != 0) {
        return
    }
    val leftMargin: Int
    // Six-step margin cycle, used only for type 0: position 8 gives 8 % 6 = 2, so px_6.
    leftMargin = when (position % 6) {
        1 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_3)
        }
        2 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_6)
        }
        3 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        4 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_11)
        }
        5 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_14)
        }
        else -> {
            0
        }
    }
    val lp = viewHolder.itemView.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}

/**
 * Builds the card report map. Entries from map come first, and then the four scene keys, which
 * overwrite any extra entry with the same key. A null map yields only those four keys.
 */
fun buildCardReportParams(
    regionScenePage: String,
    regionModule: String,
    regionCard: String,
    scmid: String,
    map: Map<String, String>?
): Map<String, String> {
    // LinkedHashMap keeps insertion order, so the extras stay ahead of the scene keys.
    val params = LinkedHashMap<String, String>()
    // copy only complete entries of the extra params
    for ((key, value) in map ?: emptyMap()) {
        if (key != null && value != null) {
            params[key] = value
        }
    }
    params["region_scene_page"] = regionScenePage
    params["region_scene_module"] = regionModule
    params["region_scene_card"] = regionCard
    params["scmid"] = scmid
    return params
}

internal fun moreLandscapeClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    tid: Int,
    fromSpmid: String
) {
    HighlightUtils.hideHighlight(holder.itemView)
    val activity = TvUtils.getWrapperActivity(holder.itemView.context)
    // Only a wrapper activity whose simple class name is exactly "MainActivity" routes or reports;
    // any other activity makes this a no-op.
    if (activity?.javaClass?.simpleName == "MainActivity") {
        // A tid of 0 marks the click as coming from home; any other tid marks it as coming from an
        // area.
        val from = InfoEyesReportHelper.generateFrom(
            if (tid != 0) "area" else "home",
            false,
            null,
            tid.toString()
        )
        when (moreData.moreType) {
            1 -> {
                (activity as? IMain)?.go2Fragment(moreData.morePage)
                // When the target page is the one already shown, go2Fragment alone would not move
                // the view, so the list scrolls to top.
                if (tid == moreData.morePage) {
                    ViewUtils.scrollToTop(holder.itemView)
                }
            }
            2, 3 -> {
                // moreType 2 maps to cat type 1 with the PGC style id; moreType 3 maps to cat type
                // 2 with the UGC type id.
                val isPageIndex = moreData.moreType == 2
                val catType = if (isPageIndex) {
                    1
                } else {
                    2
                }
                val category = moreData.moreIndexCategory
                val styleId = if (isPageIndex) {
                    moreData.morePgcStyleId
                } else {
                    moreData.moreUgcTypeId
                }
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/index")).extras {
                        put("bundle_cat_type", catType.toString())
                        put("bundle_category", category.toString())
                        put("bundle_style_id", styleId.toString())
                        put("bundle_from", from)
                    }.build(), activity
                )
            }
            4, 5 -> {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                        put("moreType", moreData.moreType.toString())
                        put("from_spmid", fromSpmid)
                    }.build(), activity
                )
            }
            else -> {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/area")).extras {
                        put("subarea_id", moreData.morePage.toString())
                        put("bundle_from", from)
                    }.build(), activity
                )
            }
        }
        // The report is sent after routing for every moreType branch.
        handleReport(data, tid, "")
    }
}

internal fun moreTimelineClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    meta:CategoryMeta?
) {
    // Only moreType 4 routes and sends the click event. handleReport below runs for every
    // moreType.
    if (moreData.moreType == 4) {
        val uid = moreData.data[0]?.timeline?.id
        val from =
            if (meta != null) {
                // A null meta counts as "area", the same as a non-zero tid.
                if ((meta.tid == 0)) {
                    "home"
                } else {
                    "area"
                }
            } else {
                "area"
            }
        val reportFrom = InfoEyesReportHelper.generateFrom(from, false, null,  "${meta?.tid}")
        // Without a timeline id nothing is routed, but the click event is still reported.
        uid?.let {
            (
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/bangumi/timeline")).extras {
                        put("auth_space_mid", uid.toString())
                        put("bundle_from", reportFrom)
                    }.build(), holder.itemView.context
                )
            )
        }
        val reportParams = mapOf(
            "regionid" to "${meta?.tid}",
            "region" to "${meta?.name}",
            "title" to "${data?.reportName?:""}"
        )

        if (meta?.isRecommend() == true) {
            NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", reportParams)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", reportParams)
        }
    }

        // A null meta reports as tid 0, which is the home event.
        handleReport(data, meta?.tid ?: 0, "")
    }

internal fun moreVerticalClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    showType: Int,
    tid: Int,
    fromSpmid: String?
) {
    val view = holder.itemView
    val activity = TvUtils.getWrapperActivity(view.context)
    if (activity?.javaClass?.simpleName == "MainActivity") {
        val from = InfoEyesReportHelper.generateFrom(
            if (tid != 0) "area" else "home",
            false,
            null,
            tid.toString()
        )
        // my follow
        if (showType == 7) {
            BLRouter.routeTo(
                schemeUri("/bangumi/follow").toRouteRequest(),
                activity
            )
            InfoEyesReportHelper.reportGeneral("tv_home_click", "5")
        } else {
            when (moreData.moreType) {
                1 -> {
                    (activity as? IMain)?.go2Fragment(moreData.morePage)
                    if (moreData.morePage == tid) {
                        ViewUtils.scrollToTop(holder.itemView)
                    }
                }
                2, 3 -> {
                    val isPageIndex = moreData.moreType == 2
                    val catType = if (isPageIndex) {
                        1
                    } else {
                        2
                    }
                    val category = moreData.moreIndexCategory
                    val styleId = if (isPageIndex) {
                        moreData.morePgcStyleId
                    } else {
                        moreData.moreUgcTypeId
                    }
                    // These routes are built without an activity, unlike the follow route above.
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/index")).extras {
                            put("bundle_cat_type", catType.toString())
                            put("bundle_category", category.toString())
                            put("bundle_style_id", styleId.toString())
                            put("bundle_from", from)
                        }.build()
                    )
                }
                4, 5 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                            put("moreType", moreData.moreType.toString())
                            put("from_spmid", fromSpmid ?: "")
                        }.build()
                    )
                }
                else -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/area")).extras {
                            put("subarea_id", moreData.morePage.toString())
                            put("bundle_from", from)
                        }.build()
                    )
                }
            }
            handleReport(data, tid, "")
        }
    }
}

/**
 * Hides the static badge and shows exactly one of the two marker views.
 */
private fun setVipHeadCornerMark(
    cornerMarkUrl: String?,
    badge: View,
    marker: BiliImageView?,
    markerDynamic: LottieAnimationView?
) {
    badge.visibility = View.INVISIBLE
    BLog.i("vipHeadVh1", "str is: $cornerMarkUrl")
    // .json marks are Lottie animations, anything else is loaded as an image
    if (cornerMarkUrl != null && cornerMarkUrl.contains(".json")) {
        marker?.visibility = View.INVISIBLE
        markerDynamic?.visibility = View.VISIBLE
        ChoicenessBusinesses.setupMarkView(marker to markerDynamic, cornerMarkUrl)
    } else {
        marker?.visibility = View.VISIBLE
        markerDynamic?.visibility = View.GONE
        marker.loadUrlWithHeight(cornerMarkUrl)
    }
}

/**
 * Home clicks (tid 0) report without an id; area clicks report under a zone type derived from tid
 * and include the id.
 */
fun handleReport(data: MainRecommendV3?, tid: Int, id: String) {
    if (tid == 0) {
        InfoEyesReportHelper.reportGeneral("tv_home_click", data?.title)
    } else {
        InfoEyesReportHelper.reportGeneral(InfoEyesReportHelper.generateZoneType(tid, true), data?.title, id)
    }
}

fun contentJump(
    activity: Activity,
    data: MainRecommendV3.Data,
    position: Int,
    fromSpmid: String = "",
    isChild: Int = 0,
    bizType: Int = 0,
    repostType: Int? = 0,
    rprotStr: String? = null,
) {
    // Fixed flags true and false are passed in these two slots; the remaining arguments are
    // forwarded unchanged.
    data.jump(activity, position, true, fromSpmid, false, isChild, bizType, repostType, rprotStr)
}
