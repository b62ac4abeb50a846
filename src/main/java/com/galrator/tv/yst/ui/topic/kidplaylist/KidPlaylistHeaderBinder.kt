/*
 * Builds and binds the header row of the list: a banner image, a gradient fading it to black, and
 * a help entry in the top-right corner. onCreateViewHolder builds all views in code, sized from
 * dimension resources. onBindViewHolder fills the banner and help label from KidPlaylistContent
 * and connects the click to openHelp. The help entry's id is the one the focus navigator looks up
 * to find and recognize it.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bl.DimenResources
import bl.IdRes
import bl.KidPlaylistContent
import bl.StringResources
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils

class KidPlaylistHeaderBinder(
    private val openHelp: () -> Unit,
    private val onHelpShow: () -> Unit,
) : ItemViewBinder<KidPlaylistContent, KidPlaylistHeaderBinder.Holder>() {
    override fun onBindViewHolder(holder: Holder, item: KidPlaylistContent) {
        // A blank URL hides the banner and skips image loading.
        holder.getBanner().isVisible = item.bannerUrl.isNotBlank()
        if (item.bannerUrl.isNotBlank()) {
            TvImageLoader.get().displayImage(item.bannerUrl, holder.getBanner())
        }
        holder.getHelpView().setLabel(
            item.helpText.ifBlank {
                holder.getHelpView().context.getString(StringResources.kid_playlist_help)
            },
            anim = true,
        )
        holder.getHelpView().setOnClickListener { openHelp() }
        // Called on every bind, so a rebind of the same row reports the help entry again.
        onHelpShow()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = FrameLayout(context).apply {
            // Turning clipping off lets children such as the banner draw past the root's own
            // height.
            clipChildren = false
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, px(DimenResources.px_397))
        }
        val banner = SimpleDraweeView(context).apply {
            // FIT_XY stretches the image to fill the banner without keeping its aspect ratio.
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
            root.addView(
                this,
                FrameLayout.LayoutParams(MATCH_PARENT, px(DimenResources.px_480)),
            )
        }
        // Gradient overlay fading the bottom of the banner to black.
        root.addView(
            View(context).apply {
                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.TRANSPARENT, Color.BLACK),
                )
            },
            FrameLayout.LayoutParams(MATCH_PARENT, px(DimenResources.px_112)).apply {
                topMargin = px(DimenResources.px_368)
            },
        )
        val helpView = HelpEntryView(context, kind = HelpEntryView.Kind.HELP).apply {
            // KidPlaylistFocusNavigator uses this id both to find the view and to map focus back
            // to the help target.
            id = IdRes.kid_playlist_help_entry
            setMinimumWidth(px(DimenResources.px_322))
            // The initial label shows until onBindViewHolder sets the content's text.
            setLabel(context.getString(StringResources.kid_playlist_help), anim = true)
            root.addView(
                this,
                FrameLayout.LayoutParams(WRAP_CONTENT, px(DimenResources.px_60), Gravity.TOP or Gravity.RIGHT).apply {
                    topMargin = px(DimenResources.px_60)
                    rightMargin = px(DimenResources.px_90)
                },
            )
        }
        return Holder(root, banner, helpView)
    }

    class Holder(root: View, private val banner: SimpleDraweeView, private val helpView: HelpEntryView) :
        RecyclerView.ViewHolder(root) {
        fun getBanner() = banner

        fun getHelpView() = helpView
    }

    /**
     * Converts a dimension resource id to pixels through TvUtils.
     */
    private fun px(resId: Int): Int {
        return TvUtils.getDimensionPixelSize(resId)
    }
}
