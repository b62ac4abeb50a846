/*
 * View holder for a play card. The constructor looks up the child views and rounds the cover
 * image, and the holder registers itself as the item's focus, click and long-click listener. Each
 * event is passed to onClickListener along with bindingAdapterPosition. When
 * springPositiveCompleteListener is set, a focus change also recolors the subtitle and status
 * text, drives a spring that writes the item's scale and elevation, and re-tints the Lottie icon.
 * startAnimation is gated by a remote flag that each holder reads once, at construction.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import app.core.R
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.PuzzleView
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier

/**
 * If springPositiveCompleteListener is null, onFocusChange only forwards the event and applies no
 * focus styling.
 */
class PlayCardHolder(
    itemView: View,
    private val springPositiveCompleteListener: ((PlayCardHolder) -> Unit)? = null
) : BaseHolder(itemView), View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener {
    val bgView: View
    val tvTitle: TextView
    val cover: BiliImageView
    val lvPlay: LottieAnimationView
    val tvSubtitle: TextView
    val ogvV3Puzzle: PuzzleView
    val tvCardStatus: TextView

    private val colorNormal = Color.parseColor("#FF6186")
    private val colorFocused = Color.parseColor("#212121")
    private val colorFocusedNew = Color.parseColor("#eeeeee")
    /**
     * Lazy because lvPlay is assigned in init, which runs after the property initializers; an
     * eager initializer here would read an unassigned lvPlay.
     */
    private val lottieColorHandle: LottieColorHandle by lazy {
        LottieColorHandle(lvPlay, colorNormal, colorFocused, colorFocusedNew)
    }

    // 远程关闭动效播放
    private val remoteDisableAnimation = BLConfigManager.getBoolean("disable_animation",false)

    /**
     * Lazy for the same reason, so it is built on first focus change. The lambdas apply each
     * spring value to itemView, and the last lambda reports completion with this holder.
     */
    private val springCardAmplifier: SpringCardAmplifier by lazy {
        SpringCardAmplifier(
            //缩放（focused Attach View）
            { scale ->
                itemView.scaleX = scale
                itemView.scaleY = scale
            },
            // 阴影（focused Attach View）
            { elevation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The View.elevation setter exists only from Lollipop onward, so the guard
                    // skips it on older devices.
                    itemView.elevation = elevation
                }
            },
            false,
            1.09f,
            {
                springPositiveCompleteListener?.invoke(this@PlayCardHolder)
            }
        )
    }
    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        bgView = itemView.findViewById(R.id.bgView)
        tvTitle = itemView.findViewById(R.id.tv_title)
        cover = itemView.findViewById(R.id.cover)
        lvPlay = itemView.findViewById(R.id.lv_play)
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle)
        ogvV3Puzzle = itemView.findViewById(R.id.auto_play_card_ogvv3Puzzle)
        tvCardStatus = itemView.findViewById<TextView>(R.id.tv_card_status)

        val cornerRadius = TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()
        // The radius goes to the first and last corner arguments, and the middle two corners stay
        // square.
        cover.genericProperties.roundingParams =
            RoundingParams.fromCornersRadii(cornerRadius, 0f, 0f, cornerRadius)
    }

    var needDelayShowLottie: Boolean = false

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Forwarded first, and even when no focus styling is applied.
        onClickListener?.onFocusChange(bindingAdapterPosition, view, hasFocus)
        if (springPositiveCompleteListener != null) {
            if (hasFocus) {
                tvSubtitle.setTextColor(TvUtils.getColor(R.color.black_grey_70))
                tvCardStatus.setTextColor(TvUtils.getColor(R.color.black_grey_70))
            } else {
                tvSubtitle.setTextColor(TvUtils.getColor(R.color.white_40))
                tvCardStatus.setTextColor(TvUtils.getColor(R.color.white_40))
            }

            springCardAmplifier.onFocusChange(hasFocus)

            // Only colorFocused or colorNormal is set here; colorFocusedNew is passed only to the
            // handle's constructor.
            lottieColorHandle.setColor(if (hasFocus) colorFocused else colorNormal)
        }
    }

     fun startAnimation() {
         if(!remoteDisableAnimation) {
             // post defers playback to a later message on the view's queue, and nothing runs while
             // the remote flag is true.
             lvPlay.post { lvPlay.playAnimation() }
         }
    }

    override fun onClick(view: View?) {
        onClickListener?.onClick(bindingAdapterPosition, view)
    }

    var onClickListener: BaseHolder.HolderClickListener? = null

    /**
     * Returns false with no listener, so the long press is not consumed.
     */
    override fun onLongClick(view: View?) = onClickListener?.onLongClick(bindingAdapterPosition, view) ?: false

    fun setLottieColor(color: Int) {
        lottieColorHandle.setColor(color)
    }

    fun setLottieColorNormal() {
        lottieColorHandle.setColor(colorNormal)
    }

    fun stopAnimation() {
        // Pauses rather than cancels, and does not check the remote flag.
        lvPlay.pauseAnimation()
    }
}
