/*
 * Binds AutoPlayCard items to cover cards in a RecyclerView list through the MultiType
 * ItemViewBinder API, and provides the holder that handles focus and clicks. onBindViewHolder sets
 * each card's title, cover image, corner mark, time and subtitle text, play animation and album
 * info, then bindCard stores the item, its selected state and display mode as view tags. The
 * holder reads those tags back in onClick, to pass the card to the AutoPlayCallback, and in
 * onFocusChange, to restyle the card. Optional views sit in ViewStubs and are inflated on first
 * use, so their holder fields stay null until then.
 */
package com.galrator.tv.yst.video.unite.ui.item

import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCallback
import app.core.BaseColors
import app.core.BaseDimens
import app.core.BaseDrawables
import app.core.Colors
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import app.core.IntValueHolder
import app.core.Layouts
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.ui.BottomListAdapter
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.setVisible

/**
 * card is the item drawn as selected: onBindViewHolder compares each bound item with it.
 * displayMode picks the title source, the cover source and the time text. useEpisodeStyle,
 * hideSubtitle and showProjSubtitle switch the time and subtitle rows.
 */
class ImagePlayCardBinder(
    private val card: AutoPlayCard?,
    private val clickListener: AutoPlayCallback,
    private val displayMode: Int?,
    private val tabCallback: TabModuleView.TabPlayInfo?,
    private val moduleType: Int = 0,
    private val playSceneModule: String = "",
    private val useEpisodeStyle: Boolean = false,
    private val hideSubtitle: Boolean = false,
    private val showProjSubtitle: Boolean = false
): ItemViewBinder<AutoPlayCard, ImagePlayCardBinder.ImagePlayHolder>(), IntValueHolder {
    /**
     * Width and height are sent with the cover URL to ImageUrlHelper.forCustom, so the cover is
     * requested at the px_320 by px_180 size.
     */
    private var coverWidth: Int = fapp.resources.getDimensionPixelOffset(Dimens.px_320)
    private var coverHeight: Int = fapp.resources.getDimensionPixelOffset(Dimens.px_180)
    override var value: Int = 0

    /**
     * The steps run in a fixed order. Later steps overwrite earlier ones: the episode style resets
     * the title text, hideSubtitle hides the time row, and channel cards show the subtitle. The
     * album info step comes last because it can return early.
     */
    override fun onBindViewHolder(holder: ImagePlayHolder, item: AutoPlayCard) {
        // This uses equals between the binder's card and the item, so only the item equal to card
        // is styled as selected. A null card matches no item.
        val isSelected = card == item
        val title = getDisplayTitle(item)

        // 选中时标题首行缩进
        if (title != null && title.isNotEmpty() && isSelected) {
            // Only the first line gets the px_30 indent (the rest margin is 0). The indent is
            // added under the same selected condition in which updateMarkerAnimation shows the
            // playing animation.
            val ssb = SpannableStringBuilder(title)
            ssb.setSpan(LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(Dimens.px_30), 0), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.tvTitle.text = ssb
        } else {
            holder.tvTitle.text = title
        }

        val cardUrl = getCoverUrl(item)

        TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(cardUrl, coverWidth, coverHeight),
                holder.svCover
        )

        //show marker
        if (item.cornermark?.link.isNullOrEmpty()) {
            // With no corner mark link, the badge view is used and both URL-based markers are
            // hidden. The image marker is set INVISIBLE, so it keeps its space, while the Lottie
            // marker is set GONE.
            holder.ivMarker?.visibility = View.INVISIBLE
            holder.animationMarker?.visibility = View.GONE
            bindCornerBadge(holder, item.cornermark, isSelected)
        } else {
            // Style 4 links are played as a Lottie animation. Any other style with a link is
            // loaded as an image marker, and the two unused marker views are hidden.
            if (item.cornermark?.style == 4) {
                holder.ivMarker?.visibility = View.GONE
                holder.badgeView?.visibility = View.INVISIBLE
                bindAnimationMarker(holder, item.getCornerMarkUrl().orEmpty())
            } else {
                bindMarker(holder, item.getCornerMarkUrl().orEmpty())
                holder.badgeView?.visibility = View.INVISIBLE
                holder.animationMarker?.visibility = View.GONE
            }
        }

        // set time && title
        if (useEpisodeStyle) {
            // Episode style always shows the time row and puts the plain title back. This removes
            // any first-line indent set above, and updateMarkerAnimation shows no animation in
            // this style.
            holder.tvTime.visibility = View.VISIBLE
            holder.tvTitle.text = title
            if (showProjSubtitle) {
                val projEpisodeSubtitle = item.getProjEpisodeSubtitle()
                // 设置时间大小
                holder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(BaseDimens.px_22).toFloat())
                // 设置时间颜色
                holder.tvTime.setTextColor(Color.parseColor("#66eeeeee"))
                // An empty or null projection subtitle hides the time row instead of showing blank
                // text. The size and colour set above still stay on the view for later binds.
                if (projEpisodeSubtitle != null && projEpisodeSubtitle.isNotEmpty()) {
                    holder.tvTime.text = projEpisodeSubtitle
                } else {
                    holder.tvTime.visibility = View.GONE
                }
            } else {
                holder.tvTime.text = item.getEpisodeSubtitle()
            }
        } else {
            // Modes 2 and 13 show subtitle2. Modes 11 and 4 show the UGC list subtitle, or an
            // empty string when it is missing. Every other mode, including a null displayMode,
            // hides the time row.
            when (displayMode) {
                2, 13 -> {
                    holder.tvTime.visibility = View.VISIBLE
                    holder.tvTime.text = item.subtitle2
                }

                11, 4 -> {
                    holder.tvTime.visibility = View.VISIBLE

                    if (item.ugcExt != null) {
                        holder.tvTime.text = item.ugcExt?.listSubtitle?.text ?: ""
                    } else {
                        holder.tvTime.text = ""
                    }
                }

                else -> {
                    holder.tvTime.visibility = View.GONE
                }
            }
        }

        // This runs after both branches above, so hideSubtitle hides the time row in every mode.
        if (hideSubtitle) {
            holder.tvTime.visibility = View.GONE
        }

        //set subtitle visibility & text
        holder.videoSubtitle.visibility = if (hideSubtitle) View.VISIBLE else View.GONE
        // The text is set whatever the visibility. Channel cards further down force the view
        // visible and turn a null subtitle2 into an empty string.
        holder.videoSubtitle.text = item.subtitle2

        // This is applied on every bind because holders are reused between items that may or may
        // not be in experiment group 2.
        holder.applyExpGroupStyle(PlayControl186Config.isExpGroup2(item))
        //bind playing animation
        holder.updateMarkerAnimation(isSelected, useEpisodeStyle)

        //toggle title style if selected
        holder.toggleTitleStyle(isSelected)

        // This runs after updateMarkerAnimation so the Lottie view already exists when bindCard
        // applies its margins. For an unselected card that has never been selected, the margin
        // step does nothing.
        holder.bindCard(item, isSelected, displayMode)

        //卡片放大
        if (TvUtils.ab166CardEnlarge) {
            // Only an unselected title is set to grey_70 here, so a selected title keeps the
            // colour given to it earlier.
            if (!holder.tvTitle.isSelected) {
                holder.tvTitle.setTextColor(TvUtils.getColor(Colors.grey_70))
            }
            holder.cardBg.background =
                TvUtils.getDrawable(Drawables.selector_bottom_border_8corner)
            holder.coverBg.setBackgroundColor(TvUtils.getColor(BaseColors.transparent))

            // This is posted so tvTitle has been laid out and lineCount is real. It also runs
            // after the visibility changes below, which updateCardHeight checks.
            holder.tvTitle.post {
                updateCardHeight(holder)
            }
        } else {
            holder.cardBg.setBackgroundColor(TvUtils.getColor(BaseColors.transparent))
        }

        // Channel cards always show the subtitle row, even when hideSubtitle asked for it to be
        // hidden.
        if (AutoPlayUtils.isChannel(item.cardType)) {
            holder.videoSubtitle.setVisible(true)
            holder.videoSubtitle.text = item.subtitle2 ?: ""
        }

        // Without album info the cover gets padding on all four sides. The early return skips the
        // album views. paddingEnabled=false stops onFocusChange from changing this padding.
        if (!shouldShowAlbumInfo(item)) {
            holder.paddingEnabled = false
            holder.albumInfoView?.setVisible(false)
            holder.coverBg.setPadding(holder.coverPadding, holder.coverPadding, holder.coverPadding, holder.coverPadding)
            holder.albumInfo?.setVisible(false)
            return
        }
        // With album info the cover's top padding is 0, which leaves room for the album info above
        // the cover. onFocusChange switches between full padding and this padding when
        // paddingEnabled is set.
        holder.paddingEnabled = true
        inflateAlbumInfo(holder)
        holder.albumInfoView = holder.albumShadowsStub
        holder.coverBg.setPadding(holder.coverPadding, 0, holder.coverPadding, holder.coverPadding)
        holder.albumInfoView?.setVisible(true)
        holder.albumInfo?.setVisible(true)
        // A null tvTotalAlbumNumber, for example when inflation failed, just skips setting the
        // text.
        holder.tvTotalAlbumNumber?.text = getTotalDescription(item)
    }

    /**
     * In modes 7 and 9 the title comes from the first cid: its title, plus a space and its
     * longTitle when that is not blank. For example, title "1" and longTitle "Pilot" give "1
     * Pilot". An empty cid list gives null.
     */
    private fun getDisplayTitle(item: AutoPlayCard): String? {
        if (displayMode !in listOf(7, 9)) {
            return item.title
        }
        val longCid = item.autoPlay?.cidList?.firstOrNull()
        return if (longCid?.longTitle.isNullOrBlank()) {
            longCid?.title
        } else {
            "${longCid?.title ?: ""} ${longCid?.longTitle ?: ""}"
        }
    }

    /**
     * In modes 7 and 9 the cover comes from the first cid's horizontalUrl, or an empty string when
     * there is no cid. Other modes use the card's own horizontalUrl.
     */
    private fun getCoverUrl(it: AutoPlayCard): String {
        return if (displayMode !in listOf(7, 9)) {
            it.horizontalUrl
        } else {
            it.autoPlay?.cidList?.firstOrNull()?.horizontalUrl ?: ""
        }
    }

    /**
     * This is the Lottie failure callback. It hides the marker and does not use the error.
     */
    private fun hideAnimationMarker(holder: ImagePlayHolder, e: Throwable?) {
        holder.animationMarker?.visibility = View.GONE
    }

    /**
     * 角标是动画
     */
    private fun bindAnimationMarker(holder: ImagePlayHolder, animationUrl: String) {
        // A ViewStub can be inflated once, so the stub is inflated only while the field is null. A
        // freshly inflated view is already visible, while a reused one was hidden earlier and must
        // be shown again.
        if (holder.animationMarker == null) {
            holder.animationMarker = holder.animationMarkerStub.inflate().findViewById(Ids.iv_animation_marker)
        } else {
            holder.animationMarker?.visibility = View.VISIBLE
        }
        holder.animationMarker?.run {
            setAnimationFromUrl(animationUrl)
            playAnimation()
            setFailureListener {
                hideAnimationMarker(holder, it)
            }
        }
    }

    /**
     *  角标是图片
     */
    private fun bindMarker(holder: ImagePlayHolder, cornerMarkUrl: String) {
        // This follows the same pattern as bindAnimationMarker: inflate the stub on the first
        // bind, and on later binds show the view that an earlier bind hid.
        if (holder.ivMarker == null) {
            holder.ivMarker = holder.markerStub.inflate().findViewById(Ids.iv_marker)
        } else {
            holder.ivMarker?.visibility = View.VISIBLE
        }
        holder.ivMarker.loadUrlWithWrapContent(cornerMarkUrl)
    }

    /**
     * 展示角标
     */
    private fun bindCornerBadge(holder: ImagePlayHolder, cornermark: Cornermark?, isSameCard: Boolean) {
        // isSameCard is the selected flag from onBindViewHolder. The badge view is inflated from
        // its stub on first use and shown again on later binds.
        if (holder.badgeView == null) {
            val badgeLayout: View = holder.badgeStub.inflate()
            holder.badgeView = badgeLayout.findViewById(Ids.video_bv)
        } else {
            holder.badgeView?.visibility = View.VISIBLE
        }
        holder.bindCornerMark(cornermark, isSameCard)
    }

    /**
     * The view is inflated from the parent's context with attachToRoot false, so RecyclerView
     * attaches it. The inflater argument is not used.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImagePlayHolder {
        val view = LayoutInflater.from(parent.context).inflate(Layouts.player_image_play_card, parent, false)
        ViewDebugHelper.debugVH(view, "ImagePlayCardBinder")
        return ImagePlayHolder(view, clickListener, tabCallback, playSceneModule)
    }

    /**
     * The holder also acts as its own focus and click listener. It shares its view fields with the
     * binder, which fills them in during binding.
     */
    class ImagePlayHolder constructor(
        itemView: View,
        private val clickListener: AutoPlayCallback,
        private val tabCallback: TabModuleView.TabPlayInfo?,
        private val playSceneModule: String
    ) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        val svCover: SimpleDraweeView = itemView.findViewById(Ids.video_sv_cover)

        /**
         * The stub fields are set once. The matching view fields below stay null until the binder
         * inflates that stub.
         */
        var markerStub: ViewStub = itemView.findViewById(Ids.iv_marker_stub)
            private set
        var ivMarker: SimpleDraweeView? = null

        var animationMarkerStub: ViewStub = itemView.findViewById(Ids.iv_animation_marker_stub)
            private set
        var animationMarker: LottieAnimationView? = null

        var badgeStub: ViewStub = itemView.findViewById(Ids.video_bv_stub)
            private set
        var badgeView: ItemBadgeView? = null

        /**
         * This view is only shown when the card is in experiment group 2 and has focus.
         * setFocusBgVisible controls it.
         */
        private val focusBackground: View = itemView.findViewById(Ids.v_exp_group2_focus_bg)
        private val cardContainer: LinearLayout = itemView.findViewById(Ids.card_container)
        val coverBg: FrameLayout = itemView.findViewById(Ids.fl_cover_bg)
        val cardBg: LinearLayout = itemView.findViewById(Ids.card_bg)
        val tvTitle: TextView = itemView.findViewById(Ids.video_tv_title)
        val tvTime: TextView = itemView.findViewById(Ids.video_tv_time)
        val videoSubtitle: TextView = itemView.findViewById(Ids.videoSubtitle)
        private var second: TextView = itemView.findViewById(Ids.second)
        private var secondBg: View = itemView.findViewById(Ids.second_bg)

        /**
         * The album stubs may be missing from the layout, so they are nullable. inflateAlbumInfo
         * fills albumInfo and tvTotalAlbumNumber.
         */
        val vsAlbumInfo: ViewStub? = itemView.findViewById(Ids.vs_album_info)
        var albumShadowsStub: ViewStub? = itemView.findViewById(Ids.album_shadows)
            private set

        var albumInfoView: View? = null
        var albumInfo: View? = null
        var tvTotalAlbumNumber: TextView? = null

        /**
         * coverPadding exposes this value to the binder, so both sides use the same px_8 cover
         * padding.
         */
        private var paddingPx: Int = fapp.resources.getDimensionPixelOffset(Dimens.px_8)
        val coverPadding: Int
            get() = paddingPx

        /**
         * This is set by the binder for each bind. When it is true, focus changes swap the cover's
         * top padding and the album info visibility.
         */
        var paddingEnabled: Boolean = false

        /**
         * This stays null until a selected card calls initLottieView. colorHandle is only set once
         * this view exists.
         */
        private var videoLottieView: LottieAnimationView? = null
        private var colorHandle: LottieColorHandle? = null
        private var focusDelay: Long = 10000
        /**
         * The first callback scales the whole card. The second sets elevation only on API 21 and
         * above, because View.elevation does not exist before then.
         */
        private val focusScaleAnimator = FocusScaleAnimator(
                { scale ->
                    itemView.apply {
                        scaleX = scale
                        scaleY = scale
                    }
                },
                { elevation ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        itemView.elevation = elevation
                    }
                }
        )
        private val focusColorLight: Int = Color.parseColor("#b2eeeeee")
        private val focusColorDark: Int = Color.parseColor("#212121")

        init {

            // Focus and click both go through this holder. Both handlers read itemView.tag, so
            // they depend on bindCard having run.
            itemView.onFocusChangeListener = this
            itemView.setOnClickListener(this)
        }

        /**
         * The stub is looked up and inflated only while the field is null. colorHandle is made
         * again on each call, from the same view and the two focus colours.
         */
        private fun initLottieView() {
            if (videoLottieView == null) {
                videoLottieView = itemView.findViewById<ViewStub>(Ids.vs_video_lav)?.inflate() as? LottieAnimationView
            }
            videoLottieView?.let { colorHandle = LottieColorHandle(it, focusColorLight, focusColorDark) }
        }


        private fun setRoundRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, imageView: SimpleDraweeView) {
            // Existing rounding params are reused when there are some, so only the corner radii
            // change and the other rounding settings stay.
            val roundingParams = imageView.hierarchy.roundingParams ?: RoundingParams()
            roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft)
            imageView.hierarchy.roundingParams = roundingParams
        }

        private fun setFocusBgVisible(isExpGroup2: Boolean, focused: Boolean) {
            focusBackground.visibility = if (isExpGroup2 && focused) View.VISIBLE else View.GONE
        }

         /**
          * Experiment group 2 puts the stroke selector on the whole card container. Other cards
          * put it on the cover frame. A resource id of 0 clears the other view's background.
          */
         fun applyExpGroupStyle(isExpGroup2: Boolean) {
            setBackgroundRes(cardContainer, if (isExpGroup2) BaseDrawables.selector_player_menu_item_ba_stroke5_while else 0)
            setBackgroundRes(coverBg, if (!isExpGroup2) BaseDrawables.selector_player_menu_item_ba_stroke5_while else 0)
            setFocusBgVisible(isExpGroup2, itemView.hasFocus())
        }

        /**
         * The perf node is started before the callback and ended after it, so its span covers
         * onAutoPlayCard. The params are also attached to the card for the callback to use.
         */
        override fun onClick(view: View?) {
            val perfParams = BusinessPerfParams().apply {
                keyEventNode.start()
            }
            // The tag is cast without a null check, so a click before bindCard has set the tag
            // would throw.
            val card = itemView.tag as AutoPlayCard
            // An empty or missing cid list gives null, so the recommend flag passed below becomes
            // false.
            val firstCid = if (card.autoPlay?.cidList?.isNotEmpty() == true) {
                card.autoPlay?.cidList?.get(0)
            } else {
                null
            }
            card.perfParams = perfParams
            clickListener.onAutoPlayCard(
                card,
                adapterPosition,
                itemView.isSelected,
                itemView.getTag(Ids.list_type) as Int?,
                tabCallback?.getEpType() ?: -1,
                BottomListAdapter.isEnabled,
                playSceneModule,
                firstCid?.isRecommend == true)
            perfParams.keyEventNode.end()
        }

        /**
         * There are three styling paths: experiment group 2, the card-enlarge test, and neither.
         * In all of them the title style and the album padding are updated afterwards.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            val card = itemView.tag as AutoPlayCard
            val isExpGroup2 = PlayControl186Config.isExpGroup2(card)
            // The group 2 path sets padding, text sizes and the time colour again on each focus
            // change because the view is reused. Focus never scales the card in this path.
            if (isExpGroup2) {
                setFocusBgVisible(true, hasFocus)
                val px16 = Dimens.px_16
                applyTitlePadding()
                applyTimeStyle()
                // 卡片 padding 为 0, 16, 0, 8
                cardBg.setPadding(0, TvUtils.getDimensionPixelSize(px16), 0, TvUtils.getDimensionPixelSize(Dimens.px_8))
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(BaseDimens.px_22).toFloat())
                videoSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_22).toFloat())
                val px_8 = Dimens.px_8
                // 聚焦态只有左上和右上为圆角
                setRoundRadius(
                        TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        if (hasFocus) 0f else TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        if (hasFocus) 0f else TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        svCover
                )
                // updateTimeColor ranks selected above focused, so a selected card keeps the pink
                // time colour even while it has focus.
                val isSelected = itemView.isSelected
                updateTimeColor(hasFocus, isSelected)
            } else if (TvUtils.ab166CardEnlarge) {
                colorHandle?.setColor(
                        when {
                            hasFocus -> focusColorDark
                            view?.isSelected == true -> TvUtils.getColor(Colors.pink)
                            else -> focusColorLight
                        }
                )
                tvTitle.setTextColor(
                        TvUtils.getColor(
                                when {
                                    hasFocus -> Colors.black_grey_100
                                    view?.isSelected == true -> Colors.pink
                                    else -> Colors.grey_70
                                }
                        )
                )
                tvTime.setTextColor(
                        TvUtils.getColor(
                                when {
                                    hasFocus -> BaseColors.black_grey_70
                                    else -> BaseColors.grey_40
                                }
                        )
                )
                videoSubtitle.setTextColor(
                    TvUtils.getColor(
                        when {
                            hasFocus -> BaseColors.black_grey_70
                            else -> BaseColors.grey_40
                        }
                    )
                )
                // The focused sizes are the normal sizes divided by 1.1. For example, 16 px
                // padding becomes (16 / 1.1).toInt() = 14 px, and 28 px text becomes about 25.45
                // px.
                if (hasFocus) {
                    val px16 = Dimens.px_16
                    val it = (TvUtils.getDimensionPixelSize(px16) / 1.1).toInt()
                    cardBg.setPadding(it, it, it, it)

                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_28) / 1.1f)
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(BaseDimens.px_22) / 1.1f)
                    videoSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_22) / 1.1f)
                    //聚焦态只有左上和右上为圆角
                    val px_8 = Dimens.px_8
                    setRoundRadius(
                        TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(px_8).toFloat(),
                        0f,
                        0f,
                        svCover
                    )
                } else {
                    // The unfocused state restores the full sizes and rounds all four cover
                    // corners. Both branches set every value again because the holder is reused.
                    val px16 = Dimens.px_16
                    cardBg.setPadding(
                            0,
                            TvUtils.getDimensionPixelSize(px16),
                            0,
                            TvUtils.getDimensionPixelSize(px16)
                    )
                    tvTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            TvUtils.getDimensionPixelSize(Dimens.px_28).toFloat()
                    )
                    tvTime.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            TvUtils.getDimensionPixelSize(BaseDimens.px_22).toFloat()
                    )
                    videoSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_22).toFloat())
                    val px_8 = Dimens.px_8
                    setRoundRadius(TvUtils.getDimensionPixelSize(px_8).toFloat(),
                            TvUtils.getDimensionPixelSize(px_8).toFloat(),
                            TvUtils.getDimensionPixelSize(px_8).toFloat(), TvUtils.getDimensionPixelSize(
                            px_8
                    ).toFloat(), svCover)
                }
                // Scale and elevation follow focus only in the card-enlarge path. The focus
                // background is always hidden there.
                focusScaleAnimator.setFocused(hasFocus)
                setFocusBgVisible(false, false)
            }

            //toggle title style if focused or selected
            toggleTitleStyle(hasFocus || itemView.isSelected)

            // Album padding is only changed for cards bound with album info. Focus hides the album
            // info and gives the cover its full top padding. Losing focus brings both back.
            if (paddingEnabled) {
                if (hasFocus) {
                    albumInfoView?.setVisible(false)
                    coverBg.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                } else {
                    albumInfoView?.setVisible(true)
                    coverBg.setPadding(paddingPx, 0, paddingPx, paddingPx)
                }
            }
        }

        /**
         * 展示顶部的角标
         */
        fun bindCornerMark(cornermark: Cornermark?, show: Boolean) {
            if (show) {
                if (cornermark?.text?.contains("出品") != true &&
                    cornermark?.text?.contains("独家") != true
                ) {
                    badgeView?.setBadge(cornermark)
                } else {
                    badgeView?.setBadge(cornermark)
                }
            } else {
                badgeView?.setBadge(cornermark)
            }
        }

        /**
         * 根据选中状态展示播放动画
         */
        fun updateMarkerAnimation(selected: Boolean, useEpisodeStyle: Boolean) {
            // Episode style always hides and pauses the animation. Otherwise it shows only for the
            // selected card, and the Lottie view is inflated on first use.
            if (useEpisodeStyle) {
                //剧集样式不展示动画
                videoLottieView?.visibility = View.GONE
                videoLottieView?.pauseAnimation()
            } else {
                //选中时展示动画
                if (selected) {
                    initLottieView()
                    videoLottieView?.visibility = View.VISIBLE
                    // When the disable_animation config flag is set, the view stays visible but
                    // paused, so it shows a still frame.
                    if (!BLConfigManager.getBoolean("disable_animation", false)) {
                        videoLottieView?.playAnimation()
                    } else {
                        videoLottieView?.pauseAnimation()
                    }
                } else {
                    videoLottieView?.visibility = View.GONE
                    videoLottieView?.pauseAnimation()
                }
            }
        }

        /**
         * The tags set here are the only source onClick and onFocusChange use for the card, its
         * selected state and its list type.
         */
        fun bindCard(item: AutoPlayCard, isSelected: Boolean, displayMode: Int?) {
            itemView.isSelected = isSelected
            itemView.tag = item
            itemView.setTag(Ids.list_type, displayMode)

            // Group 2 margins are left px_22 and top px_11. Other cards get left 0 and top px_5.
            // Nothing changes while the Lottie view has not been inflated.
            applyMarkerMargins(PlayControl186Config.isExpGroup2(item))
            if (PlayControl186Config.isExpGroup2(item)) {
                applyTitlePadding()
                applyTimeStyle()
                updateTimeColor(itemView.hasFocus(), isSelected)
            }
        }

        private fun applyMarkerMargins(isExpGroup2: Boolean) {
            // If the Lottie view is missing, or its params are not FrameLayout params, the method
            // returns without changing the margins.
            val params = videoLottieView?.layoutParams as? FrameLayout.LayoutParams ?: return
            params.leftMargin = if (isExpGroup2) TvUtils.getDimensionPixelSize(Dimens.px_22) else 0
            params.topMargin = if (isExpGroup2) TvUtils.getDimensionPixelSize(Dimens.px_11) else TvUtils.getDimensionPixelSize(Dimens.px_5)
            videoLottieView?.layoutParams = params
        }

        /**
         * Layout is not affected by translationY, so the time row moves by the px_minus_6
         * dimension without changing the card's measured height.
         */
        private fun applyTimeStyle() {
            val px_16 = TvUtils.getDimensionPixelSize(Dimens.px_16)
            tvTime.setPadding(px_16, 0, 0, 0)
            val px_6 = TvUtils.getDimensionPixelSize(Dimens.px_minus_6).toFloat()
            tvTime.translationY = px_6
        }

        private fun applyTitlePadding() {
            val px_16 = TvUtils.getDimensionPixelSize(Dimens.px_16)
            tvTitle.setPadding(px_16, 0, px_16, 0)

        }

        /**
         * A resource id of 0 clears the background instead of looking up a drawable.
         */
        private fun setBackgroundRes(view: View, @DrawableRes resId: Int) {
            view.background = if (resId == 0) null else TvUtils.getDrawable(resId)
        }

        /**
         * Selected comes first, then focus, then normal. For example, a focused unselected card
         * gets white_text_70.
         */
        private fun updateTimeColor(hasFocus: Boolean, isSelected: Boolean) {
            tvTime.setTextColor(
                TvUtils.getColor(
                    when {
                        isSelected -> Colors.pink
                        hasFocus -> Colors.white_text_70
                        else -> BaseColors.grey_40
                    }
                )
            )
        }

        /**
         * onBindViewHolder passes the selected state. onFocusChange passes focus or selected, so a
         * focused card is styled like a selected one.
         */
        fun toggleTitleStyle(isSelected: Boolean) {
            tvTitle.toggleStyle(isSelected)
        }
    }

    /**
     * 获取集数简介
     */
    private fun getTotalDescription(it: AutoPlayCard): String? {
        // This is null when the card has no serialExt, and shouldShowAlbumInfo treats that as no
        // album info.
        val serialExt = it.serialExt
        return serialExt?.totalDesc
    }

    /**
     * 卡片放大模式更新card高度
     */
    private fun updateCardHeight(holder: ImagePlayHolder) {
        // The height depends on how many lines the title has and how many of the two subtitle rows
        // are visible. For example, a two-line title with the time row visible and the subtitle
        // row gone takes the mixed case, px_355. A one-line title with both rows gone gets px_265.
        when {
            holder.tvTitle.lineCount > 1 -> {
                when {
                    (holder.videoSubtitle.visibility == View.GONE) && (holder.tvTime.visibility == View.GONE) -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_305)
                    }

                    (holder.videoSubtitle.visibility == View.VISIBLE) && (holder.tvTime.visibility == View.VISIBLE) -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_385)
                    }

                    else -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_355)
                    }
                }
            }

            else -> {
                when {
                    (holder.videoSubtitle.visibility == View.GONE) && (holder.tvTime.visibility == View.GONE) -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_265)
                    }

                    (holder.videoSubtitle.visibility == View.VISIBLE) && (holder.tvTime.visibility == View.VISIBLE) -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_345)
                    }

                    else -> {
                        holder.itemView.layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_315)
                    }
                }
            }
        }
    }

    /**
     * Each stub is inflated inside runCatching, so a failed or repeated inflate is ignored instead
     * of stopping the bind. A ViewStub throws when it is inflated after it has left its parent.
     */
    private fun inflateAlbumInfo(holder: ImagePlayHolder) {
        if (holder.albumInfoView == null) {
            kotlin.runCatching {
                holder.albumShadowsStub?.inflate()
            }
        }
        // The lookups run again while either field is still null. If inflate throws first, the
        // lookups are skipped and the fields stay null.
        if ((holder.albumInfo == null) || (holder.tvTotalAlbumNumber == null)) {
            kotlin.runCatching {
                holder.vsAlbumInfo?.inflate()
                holder.albumInfo = holder.itemView.findViewById(Ids.album_info)
                holder.tvTotalAlbumNumber = holder.itemView.findViewById(Ids.tv_total_album_number)
            }
        }
    }

    /**
     * Album info needs display mode 13, showNewStyle set, and a non-empty total description. A
     * null displayMode counts as 0, so it never shows album info.
     */
    private fun shouldShowAlbumInfo(it: AutoPlayCard): Boolean {
        val totalDescription = getTotalDescription(it)
        val showNewStyle = it.serialExt?.showNewStyle ?: false
        // The infix and is Kotlin's non-short-circuit Boolean operator, so all three conditions
        // are evaluated. The result matches && because none of them has side effects.
        return ((displayMode ?: 0) == 13) and showNewStyle and
                !totalDescription.isNullOrEmpty()
    }
}
