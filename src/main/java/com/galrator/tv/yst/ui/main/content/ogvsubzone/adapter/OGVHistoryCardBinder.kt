/*
 * Binds MainRecommendV3.Data items into watch-history cards for a MultiType list:
 * onCreateViewHolder inflates the card and sets the title up for marquee scrolling, and
 * onBindViewHolder fills the cover, progress bar, title, corner marker, subtitle, label and info
 * text. All focus styling lives in onFocusChanged, which runs once at the end of each bind and
 * again from the focus listener, so a recycled view picks up the focus state of its current item.
 * Each call builds new drawables for the card border, borderView, cover rounding and progress bar
 * layers. Clicks and focus changes are forwarded to the weakly held AdapterListener together with
 * the adapter position.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference

/**
 * The listener is held weakly and may be null; when it is null or has been collected, clicks and
 * focus changes are only styled and not reported.
 */
class OGVHistoryCardBinder(
    private val listener: WeakReference<AdapterListener>? = null,
) : ItemViewBinder<MainRecommendV3.Data, OGVHistoryCardBinder.ViewHolder>() {

    /**
     * Pixel sizes are resolved once per binder instance; coverWidth and coverHeight are the size
     * requested when the cover image is loaded.
     */
    private val coverWidth = TvUtils.getDimensionPixelSize(Dimens.px_320)
    private val coverHeight = TvUtils.getDimensionPixelSize(Dimens.px_180)
    private val cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_12).toFloat()
    private val coverCornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
    private val strokeWidth = TvUtils.getDimensionPixelSize(Dimens.px_5)

    override fun onBindViewHolder(holder: ViewHolder, item: MainRecommendV3.Data) {
        holder.ivCover.setHolderImageUrl(
            item.cover,
            coverWidth,
            coverHeight,
            true
        )
        // A negative progress is replaced by the duration, so such an item gets the duration as
        // its forceProgress string below (progress -1, duration 1200 gives "1200").
        if (item.progress < 0) {
            item.progress = item.duration
        }
        // The bar's value comes from the card extra, not from item.progress; a missing,
        // non-numeric or zero value gives 0 and hides the bar, while "45" shows it at 45.
        val progress = item.getCardExtra()?.get("extra_key_progress")?.toIntOrNull() ?: 0
        if (progress > 0) {
            holder.pbHistory.setVisible(true)
            holder.pbHistory.progress = progress
        } else {
            holder.pbHistory.setVisible(false)

        }

        // forceProgress is null unless progress is positive.
        item.forceProgress = item.progress.takeIf { it > 0 }?.toString()
        holder.tvTitle.text = item.title ?: ""

        // The marker view may be absent from the layout, so each access is null-safe; INVISIBLE
        // hides it while keeping its space.
        holder.ivMarker?.run {
            visibility = if (item.getCornerMarkUrl().isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        holder.ivMarker?.loadUrlWithWrapContent(item.getCornerMarkUrl())

        holder.tvSubtitle.setVisible(true)
        holder.tvSubtitle.text = buildSubtitle(item, item.watchPercentage)

        // Only the first label is shown; a null list, an empty list or empty text hides the label.
        val newLabel = item.labels?.getOrNull(0)
        if (!newLabel?.text.isNullOrEmpty()) {
            holder.tvLabel.setVisible(true)
            holder.tvLabel.text = newLabel?.text
        } else {
            holder.tvLabel.setVisible(false)
        }

        // Finished series show totalCount and others newestEpIndex; a null or empty value falls
        // back to a single space instead of empty text.
        val finishIndex = if (item.isFinish) {
            item.totalCount
        } else {
            item.newestEpIndex
        }

        val information = finishIndex.takeIf { !it.isNullOrEmpty() } ?: " "
        holder.tvInfo.setVisible(true)
        holder.tvInfo.text = information

        // Listeners are reassigned on every bind, and the position is read when the event fires,
        // so it follows the holder's current adapter position.
        holder.itemView.setOnClickListener {
            listener?.get()?.onItemClick(holder.bindingAdapterPosition, it)
        }
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(holder, hasFocus)
            listener?.get()
                ?.onFocusChange(holder.bindingAdapterPosition, holder.itemView, hasFocus)
        }
        // Applying the style immediately clears any focus styling left over from the item this
        // view showed before.
        onFocusChanged(holder, holder.itemView.isFocused)
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val view =
            inflater.inflate(Layouts.tab_item_ogv_subzone_history_card, parent, false)
        return ViewHolder(view).apply {
            // Marquee needs a single line; a limit of -1 repeats it without end, and it only runs
            // while onFocusChanged has the title selected.
            tvTitle.isSingleLine = true
            tvTitle.marqueeRepeatLimit = -1
        }
    }

    private fun onFocusChanged(holder: ViewHolder, isFocus: Boolean) {
        // Card 边框
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = this@OGVHistoryCardBinder.cornerRadius
            setColor(Color.TRANSPARENT)
            // A focused card gets a white stroke of strokeWidth; an unfocused one gets a
            // zero-width stroke, so no border shows.
            if (isFocus) {
                setStroke(strokeWidth, TvUtils.getColor(Colors.white_text))
            } else {
                setStroke(0, Color.TRANSPARENT)
            }
        }

        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the bottom corners of borderView are rounded; it is filled dark only while
        // focused.
        holder.borderView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii =
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    this@OGVHistoryCardBinder.cornerRadius,
                    this@OGVHistoryCardBinder.cornerRadius,
                    this@OGVHistoryCardBinder.cornerRadius,
                    this@OGVHistoryCardBinder.cornerRadius
                )
            if (isFocus) {
                setColor(Color.parseColor("#333333"))
            } else {
                setColor(Color.TRANSPARENT)
            }
        }


        // While focused the cover keeps rounded top corners and square bottom corners; otherwise
        // all four corners are rounded.
        val cornerRadiiFloat = if (isFocus) {
            floatArrayOf(
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                0f,
                0f,
                0f,
                0f
            )
        } else {
            floatArrayOf(
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius
            )
        }
        val genericdrawee = holder.ivCover.hierarchy
        // An existing RoundingParams is reused when present, and it is set back on the hierarchy
        // so the new radii apply.
        val roundingParams = holder.ivCover.hierarchy.roundingParams ?: RoundingParams()
        roundingParams.setCornersRadii(cornerRadiiFloat)
        genericdrawee.roundingParams = roundingParams

        // The progress bar's bottom corners follow the cover's: square when focused,
        // coverCornerRadius otherwise.
        val radius = if (isFocus) {
            0f
        } else {
            coverCornerRadius
        }
        updateProgressBarCorners(holder.pbHistory, radius)


        holder.tvTitle.setTextColor(
            TvUtils.getColor(
                if (isFocus) {
                    Colors.white_text
                } else {
                    Colors.grey_70
                }
            )
        )
        // Selecting the title starts the marquee while focused; unfocused titles are cut with an
        // ellipsis at the end.
        holder.tvTitle.ellipsize = if (isFocus) {
            TextUtils.TruncateAt.MARQUEE
        } else {
            TextUtils.TruncateAt.END
        }
        holder.tvTitle.isSelected = isFocus

        val info = TvUtils.getColor(
            if (isFocus) {
                Colors.grey_70
            } else {
                Colors.grey_40
            }
        )
        // The subtitle and the info text always share one color.
        holder.tvSubtitle.setTextColor(info)
        holder.tvInfo.setTextColor(info)
    }

    /**
     * The two parts are joined by a single space, so "EP5" and "30%" give "EP5 30%".
     */
    private fun buildSubtitle(data: MainRecommendV3.Data, watchPercentage: String): String {
        return "${data.lastEpIndex} $watchPercentage"
    }

    //更新进度条各个进度层的圆角
    private fun updateProgressBarCorners(progressBar: ProgressBar, cornerRadius: Float) {
        // The track and the secondary-progress layer share black_40, so any secondary progress
        // blends into the track and only the pink layer stands out.
        val progressBarBackgroundColor = TvUtils.getColor(Colors.black_40)
        val progressColor = TvUtils.getColor(Colors.pink)
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(progressBarBackgroundColor)
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        }

        val progressDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(progressColor)
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        }

        val secondaryProgress = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(progressBarBackgroundColor)
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        }

        // ProgressBar finds its layers by these ids; each ClipDrawable, clipped horizontally from
        // the start edge, reveals its layer in proportion to its level, so progress 45 of a max of
        // 100 shows the pink layer across 45% of the width.
        val progressDrawables = LayerDrawable(
            arrayOf(
                background,
                ClipDrawable(secondaryProgress, Gravity.START, ClipDrawable.HORIZONTAL),
                ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            )
        ).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.secondaryProgress)
            setId(2, android.R.id.progress)
        }

        // A new LayerDrawable is built on every focus change, since the corner radius depends on
        // focus.
        progressBar.progressDrawable = progressDrawables
    }


    /**
     * Views are looked up once when the holder is created; ivMarker is the only one typed as
     * nullable.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: SimpleDraweeView = itemView.findViewById(Ids.iv_cover)
        val pbHistory: ProgressBar = itemView.findViewById(Ids.pb_history)
        val tvTitle: TextView = itemView.findViewById(Ids.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(Ids.tv_subtitle)
        val tvLabel: BoldTextView = itemView.findViewById(Ids.tv_label)
        val tvInfo: TextView = itemView.findViewById(Ids.tv_info)
        val ivMarker: SimpleDraweeView? = itemView.findViewById(Ids.iv_marker)
        val borderView: View = itemView.findViewById(Ids.view_card_border)
    }
}
