/*
 * Binds one followed-season card in a multi-type list. onCreateViewHolder inflates the card into a
 * BaseViewHolder. onBindViewHolder first hides the optional views, then fills the title, subtitle,
 * newest-episode text, corner mark and cover from the item's Follow, and shows each optional view
 * only when it has data. Focus changes swap the cover's corner rounding and the title's weight. A
 * click goes through the caller's clickAction, whose callback routes to the video play page for
 * the season.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DimenIds
import app.core.LayoutR
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabMyFollowCardItemBinding

class FollowCardDelegate(val clickAction: (BaseFollowViewData, (String?)->Unit) -> Unit) : ItemViewDelegate<FollowCardViewData, BaseViewHolder<*>>() {
    /**
     * Resets the optional views to gone so that a recycled holder does not keep values from an
     * earlier item, which is why onBindViewHolder calls this before filling data.
     */
    private fun initGone(binding: TabMyFollowCardItemBinding) {
        binding.apply {
            ViewUtil.letGone(tvInfo)
            ViewUtil.letGone(tvSubtitle)
            ViewUtil.letGone(cmvCornerMark)
        }
    }

    /**
     * When focused, the first two corner radii are set to px_8 and the other two to 0, and the
     * title is bold. When unfocused, every corner uses px_8 and the title is normal.
     */
    private fun setupViewWithFocusChanged(holder: BaseViewHolder<*>, isFocus: Boolean) {
        val binding = holder.binding as? TabMyFollowCardItemBinding
        if (binding != null) {
            if (isFocus) {
                binding.bivCover.genericProperties.roundingParams =
                    RoundingParams.fromCornersRadii(
                        res2Dimension(DimenIds.px_8).toFloat(),
                        res2Dimension(DimenIds.px_8).toFloat(),
                        0F,
                        0F
                    )

                binding.tvTitle.boldStyle()
            } else {
                binding.bivCover.genericProperties.roundingParams =
                    RoundingParams.fromCornersRadius(
                        res2Dimension(DimenIds.px_8)
                    )

                binding.tvTitle.normalStyle()
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: FollowCardViewData) {
        val binding = holder.binding as? TabMyFollowCardItemBinding
        if (binding != null) {
            initGone(binding)

            binding.apply {
                tvTitle.text = item.raw?.title

                // A null or empty showTitle leaves the subtitle gone, as initGone set it.
                item.raw?.userSeason?.showTitle?.takeIf { it.isNotEmpty() }?.let {
                    tvSubtitle.text = it
                    ViewUtil.letVisible(tvSubtitle)
                }

                item.raw?.newestTitle?.takeIf { it.isNotEmpty() }?.let {
                    tvInfo.text = it
                    ViewUtil.letVisible(tvInfo)
                }

                // A type of 2 is passed on to loadUrl, and any other result, null included,
                // becomes 1. The mark is only made visible when the type is non-null.
                val cornerMarcData = FollowViewHelper.getCornerMarkType(item.raw?.cornermark)
                cmvCornerMark.loadUrl(
                    if (cornerMarcData == 2) {
                        2
                    } else {
                        1
                    }, item.raw?.cornermark?.link
                )

                if (cornerMarcData != null) {
                    ViewUtil.letVisible(cmvCornerMark)
                }

                // The newest episode cover is preferred, and a null or empty one falls back to the
                // season cover.
                val cover = BiliImageLoader.with(holder.itemView.context).url(
                    item.raw?.newestEpCover?.takeIf { it.isNotEmpty()  }?: item.raw?.cover)
                cover.into(bivCover)

                // The listener reads holder.binding each time it fires, so it acts on whichever
                // binding the holder has at that moment.
                root.setOnFocusChangeListener { view, b ->
                    setupViewWithFocusChanged(holder, b)
                }

                root.setOnClickListener {
                    // Navigation happens only if clickAction invokes this callback, and the spmid
                    // argument it passes is not used here.
                    clickAction(item ){
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/videoPlay"))
                                .extras {
                                    put("bundle_season_id", item.raw?.seasonId.toString())
                                    // The report string from generateFrom is followed by a suffix:
                                    // type -1 gives the comic suffix, and any other type, null
                                    // included, gives the episode suffix.
                                    put("from", StringBuilder()
                                        .append(InfoEyesReportHelper.generateFrom("me", false, item.raw?.seasonId.toString(), null))
                                        .append(
                                            if (item.type == -1) {
                                                "ott-platform.ott-my-follow-comic.0.0"
                                            } else {
                                                "ott-platform.ott-my-follow-episode.0.0"
                                            }
                                        )
                                        .toString())
                                }
                                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .build(),
                            holder.itemView.context
                        )
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        val root =
            LayoutInflater.from(context).inflate(LayoutR.tab_my_follow_card_item, parent, false)

        return BaseViewHolder(root, TabMyFollowCardItemBinding::class.java)
    }
}
