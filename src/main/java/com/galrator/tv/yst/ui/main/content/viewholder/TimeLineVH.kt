/*
 * Binds one timeline card in a RecyclerView, showing a season's cover, title, update state, corner
 * mark and a follow button, and handles its focus, click and follow actions. setData fills the
 * views from a MainRecommendV3.Data, while both click paths read the same Data back from
 * itemView.tag, so a click does nothing unless the tag holds that object. A follow tap flips the
 * content's follow status right away, relabels the button and sends a favorite or unfavorite
 * request. FavoriteCallback then undoes the flip on failure and clears the isSubscribing guard.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import app.core.StringResources3
import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.TimelineModule
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TimelineHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * mCategoryMeta decides how reports are labelled: tid 0 counts as home, and any other tid or a
 * null meta counts as a zone. showHighlight turns the focus highlight on or off.
 */
class TimeLineVH(
    itemView: View,
    private val mCategoryMeta: CategoryMeta?,
    private val showHighlight: Boolean = false
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    private val updateTx: TextView = itemView.findViewById(IdRes6.update_tx)
    private val updateImg: ImageView = itemView.findViewById(IdRes6.update_img)
    private val updatePoint: View = itemView.findViewById(IdRes6.update_point)
    val img: ScalableImageView = itemView.findViewById(IdRes6.img)
    val title: TextView = itemView.findViewById(IdRes6.title)
    /**
     * Both branches of setData hide this view, so it never shows once data is bound.
     */
    private val updateState: TextView = itemView.findViewById(IdRes6.update_state)

    /**
     * setData shows this only for bangumi content and uses GONE otherwise, so the layout closes
     * the gap.
     */
    private val progressLayout: View = itemView.findViewById(IdRes6.progress_layout)
    val progress: TextView = itemView.findViewById(IdRes6.progress)
    val badge: BadgeView = itemView.findViewById(IdRes6.tv_badge)

    //角标
    val ivMarker: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker)

    //角标 动态
    val ivMarkerDynamic: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic)

    /**
     * The card root takes focus and clicks; onClick and onFocusChange tell it apart from the
     * follow frame by its item_layout id.
     */
    val content: View = itemView.findViewById(IdRes6.item_layout)
    val button: TextView = itemView.findViewById(IdRes6.follow_button)

    /**
     * Set true before a follow request and cleared by FavoriteCallback on success or failure, so a
     * second tap during a pending request is ignored.
     */
    var isSubscribing = false
    /**
     * Corner radius in pixels. All four corners use it when the card is unfocused, and only the
     * top two when it is focused.
     */
    val px8 = TvUtils.getDimensionPixelSize(DimenRes5.px_8).toFloat()

    /**
     * The card and the follow frame share this holder as click listener, so onClick must branch on
     * the view id.
     */
    init {
        content.onFocusChangeListener = this
        content.setOnClickListener(this)
        itemView.findViewById<FrameLayout>(IdRes6.fl_follow).setOnClickListener(this)
    }

    /**
     * A null content or a user who is not logged in sends no request. A logged-out user gets a
     * report, a toast and the login screen with request code 101.
     */
    private fun addFavorite(activity: Activity, content: TimelineModule.TimelineContent?) {
        if (content == null) {
            return
        }
        val fapp = FoundationAlias.getFapp()
        val isLogin = BiliAccount.get(fapp).isLogin
        if (!isLogin) {
            InfoEyesReportHelper.reportGeneral(
                "tv_home_click",
                if (content.moduleType == 1) "18" else "17",
                content.buildId()
            )
            TvToastHelper.showToastShort(fapp, StringResources3.bangumi_not_login)
            AccountHelper.login(activity, 101, "5")
            return
        }
        // Checked only after the login step, so a logged-out user reaches the login screen even
        // while a request is pending.
        if (isSubscribing) {
            return
        }
        isSubscribing = true
        // The local status is flipped right after the request is queued and before any reply
        // arrives. The button therefore shows the new state at once, and FavoriteCallback reverts
        // it if the call fails.
        if (content.isFollow) {
            val callback = ServiceGenerator.createService(BiliApiApiService::class.java)
                .unfavorite(
                    BiliAccount.get(fapp).accessKey, content.seasonId
                        .toString()
                )
            callback.enqueue(FavoriteCallback(WeakReference(this), WeakReference(activity), content))
            content.setFollowStatus(false)
            // Unfollow reports use "19" for moduleType 1 and "20" otherwise. For example,
            // unfollowing a moduleType 1 item with tid 0 reports ("tv_home_click", "19").
            if (mCategoryMeta != null && mCategoryMeta!!.tid == 0) {
                InfoEyesReportHelper.reportGeneral(
                    "tv_home_click", if (content.moduleType == 1) "19" else "20",
                    content.buildId()
                )
            } else {
                InfoEyesReportHelper.reportGeneral(
                    InfoEyesReportHelper.generateZoneType(if (mCategoryMeta != null) mCategoryMeta!!.tid else 0, true),
                    if (content.moduleType == 1) "19" else "20", content.buildId()
                )
            }
        } else {
            val callback = ServiceGenerator.createService(BiliApiApiService::class.java)
                .favorite(
                    BiliAccount.get(fapp).accessKey, content.seasonId
                        .toString()
                )
            callback.enqueue(FavoriteCallback(WeakReference(this), WeakReference(activity), content))
            content.setFollowStatus(true)
            // Follow reports use "18" for moduleType 1 and "17" otherwise, matching the codes sent
            // when the user is not logged in.
            if (mCategoryMeta != null && mCategoryMeta!!.tid == 0) {
                InfoEyesReportHelper.reportGeneral(
                    "tv_home_click", if (content.moduleType == 1) "18" else "17",
                    content.buildId()
                )
            } else {
                InfoEyesReportHelper.reportGeneral(
                    InfoEyesReportHelper.generateZoneType(if (mCategoryMeta != null) mCategoryMeta!!.tid else 0, true),
                    if (content.moduleType == 1) "18" else "17", content.buildId()
                )
            }
        }
        // Set for every request that is sent, whether or not it later succeeds.
        RefreshHelper.needPgcFollowRefresh = true
        markFavoriteButton(content)
    }

    /**
     * Picks the bangumi or movie string pair, then the followed or follow label from the current
     * isFollow.
     */
    private fun markFavoriteButton(content: TimelineModule.TimelineContent) {
        if (TimelineHelper.isBangumi(content)) {
            button.setText(if (content.isFollow) StringResources3.bangumi_followed else StringResources3.bangumi_follow)
        } else {
            button.setText(if (content.isFollow) StringResources3.movie_followed else StringResources3.movie_follow)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            IdRes6.item_layout -> {
                val activity = TvUtils.getWrapperActivity(view.context)
                // Data comes from the view tag and not from a field, so whoever binds the holder
                // must also set itemView.tag.
                val content = if (itemView.tag is MainRecommendV3.Data) (itemView.tag) as MainRecommendV3.Data else null
                val timelineContent = if (content != null) content.timelineContent else null
                if (timelineContent != null) {
                    // When meta is null, the first argument is "area" and the tid argument is the
                    // string "null", because toString on a null Int? yields "null".
                    val f: String = InfoEyesReportHelper.generateFrom(
                        if (mCategoryMeta != null && mCategoryMeta!!.tid == 0)
                            "home"
                        else
                            "area",
                        false,
                        timelineContent.seasonId.toString(),
                        mCategoryMeta?.tid.toString()
                    )

                    // Unlike the follow branch, this route runs even if getWrapperActivity
                    // returned null.
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", timelineContent.seasonId.toString())
                                put("from", f)
                            }
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .build(),
                        activity
                    )
                    if (mCategoryMeta != null && mCategoryMeta!!.tid == 0) {
                        InfoEyesReportHelper.reportGeneral(
                            "tv_home_click",
                            timelineContent.moduleTitle, timelineContent.buildId()
                        )
                    } else {
                        InfoEyesReportHelper.reportGeneral(
                            InfoEyesReportHelper.generateZoneType(if (mCategoryMeta != null) mCategoryMeta!!.tid else 0, true),
                            timelineContent.moduleTitle, timelineContent.buildId()
                        )
                    }
                    // reportTitle falls back to an empty string. With a null meta, both "regionid"
                    // and "region" become the text "null".
                    val title = content?.reportTitle ?: ""
                    val params: Map<String, String> = mapOf(
                        "regionid" to mCategoryMeta?.tid.toString(),
                        "region" to mCategoryMeta?.name.toString(),
                        "title" to title
                    )
                    // The Neuron event is chosen by isRecommend, while the InfoEyes report above
                    // is chosen by tid == 0, so the two can disagree.
                    if (mCategoryMeta != null && mCategoryMeta!!.isRecommend) {
                        NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", params)
                    } else {
                        NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", params)
                    }
                }
            }
            IdRes6.fl_follow -> {
                val activity = TvUtils.getWrapperActivity(view.context)
                val data = if (itemView.tag is MainRecommendV3.Data) (itemView.tag) as MainRecommendV3.Data else null
                val timelineContent = if (data != null) data.timelineContent else null
                // A follow needs both the bound content and a resolvable Activity; without either,
                // the tap is dropped.
                if (timelineContent != null && activity != null) {
                    addFavorite(activity, timelineContent)
                }
            }
        }
    }

    /**
     * Only the card root reacts. It scales to 1.12 while focused, and the title's selected state
     * follows focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == IdRes6.item_layout) {
            title.isSelected = hasFocus
            ScaleUtils.onScaleViewWithFocus(v, 1.12f, hasFocus)
            if (hasFocus) {
                // While focused, only the top corners are rounded, leaving the bottom edge square.
                img.setRoundRadius(px8, px8, 0f, 0f)
                if (showHighlight) {
                    HighlightUtils.showHighlight(v)
                }
            } else {
                img.setRoundRadius(px8, px8, px8, px8)
                if (showHighlight) {
                    HighlightUtils.hideHighlight(v)
                }
            }
        }
    }

    /**
     * A null Data or a null timelineContent returns early and leaves the views as they were, so a
     * recycled holder keeps its old content.
     */
    fun setData(data: MainRecommendV3.Data?) {
        if (data == null) return
        val tc = data.timelineContent ?: return
        // This text is overwritten with "已更新" below when status is 2.
        updateTx.text = tc.update
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forVerticalCover(tc.vcover),
            img
        )
        title.text = tc.title

        // With no corner mark URL, both marker views become INVISIBLE (which keeps their space)
        // and the static badge shows. Otherwise the helper decides between badge, image and
        // animation.
        if (data.getCornerMarkUrl().isNullOrEmpty()) {
            if (ivMarker != null) {
                ivMarker.visibility = View.INVISIBLE
            }
            if (ivMarkerDynamic != null) {
                ivMarkerDynamic.visibility = View.INVISIBLE
            }
            badge.visibility = View.VISIBLE
            badge.setBadge(data.dataType, data.badge)
        } else {
            ChoicenessBusinesses.setDyanmicCornerMark(data.getCornerMarkUrl(), badge, ivMarker, ivMarkerDynamic)
        }

        if (TimelineHelper.isBangumi(tc)) {
            progressLayout.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
        } else {
            progressLayout.visibility = View.GONE
        }

        // Status 2 is the updated case. With index 12, progress reads "更新至第12话" and updateTx is
        // dimmed to white_70. Any other status shows "即将更新第12话" in full white.
        if (tc.status == 2) {
            updateTx.text = "已更新"
            progress.text = "更新至第" + tc.index + "话"
            updateImg.setImageResource(DrawableResources.h_updated)
            updatePoint.setBackgroundResource(DrawableResources.shape_oval_white_70)
            updateState.visibility = View.GONE
            updateTx.setTextColor(TvUtils.getColor(ColorRes2.white_70))
        } else {
            progress.text = "即将更新第" + tc.index + "话"
            updateImg.setImageResource(DrawableResources.h_to_update)
            updatePoint.setBackgroundResource(DrawableResources.shape_oval_white)
            updateState.visibility = View.GONE
            updateTx.setTextColor(TvUtils.getColor(ColorRes2.white))
        }
        // Needed so a recycled holder does not keep the previous item's follow label.
        markFavoriteButton(tc)
    }

    /**
     * Holds weak references, so a pending request keeps neither the holder nor the Activity alive.
     * The content is held strongly, so a revert still updates the data model after the holder is
     * gone.
     */
    private class FavoriteCallback(
        val vh: WeakReference<TimeLineVH>, val activity: WeakReference<Activity>,
        var content: TimelineModule.TimelineContent
    ) : BiliApiCallback<BangumiApiResponse<JSONObject>>() {

        /**
         * The request counts as cancelled once the Activity is collected, destroyed or finishing.
         */
        override fun isCancel(): Boolean {
            val activity = this.activity.get()
            return activity == null || TvUtils.isActivityDestroy(activity) || activity.isFinishing
        }

        /**
         * Undoes the flip made before the request: a null follow becomes not followed, and any
         * other value is flipped back. The button is relabelled only if the holder still exists.
         */
        override fun onError(t: Throwable) {
            vh.get()?.isSubscribing = false
            if (content.follow == null) {
                content.setFollowStatus(false)
            } else {
                content.setFollowStatus(!content.isFollow)
            }
            vh.get()?.markFavoriteButton(content)
        }

        /**
         * A null or unsuccessful response is reverted the same way as a network error.
         */
        override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
            if (response == null || !response.isSuccess) {
                vh.get()?.isSubscribing = false
                if (content.follow == null) {
                    content.setFollowStatus(false)
                } else {
                    content.setFollowStatus(!content.isFollow)
                }
                vh.get()?.markFavoriteButton(content)
                return
            }
            ChidBroadcastHelper.handleFavouriteBroadcast(response.result)
            vh.get()?.isSubscribing = false
            // With no follow value, there is no toast to show.
            if (content.follow == null) {
                return
            }
            if (content.isFollow) {
                if (TimelineHelper.isBangumi(content)) {
                    TvToastHelper.showToastShort(
                        FoundationAlias.getFapp(),
                        StringResources3.bangumi_subscribe_success
                    )
                } else {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringResources3.movie_subscribe_success)
                }
            } else {
                // Unfollowing always uses the bangumi message, even for movies.
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    StringResources3.bangumi_unsubscribe_success
                )
            }
        }
    }

    companion object {

        /**
         * The view is inflated with attachToRoot false because the RecyclerView attaches item
         * views itself.
         */
        fun create(parent: ViewGroup, meta: CategoryMeta?, showHighlight: Boolean = false): TimeLineVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_time_line, parent, false)
            return TimeLineVH(view, meta, showHighlight)
        }
    }
}
