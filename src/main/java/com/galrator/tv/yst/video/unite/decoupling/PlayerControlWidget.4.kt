package com.galrator.tv.yst.video.unite.decoupling

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.Ids
import app.core.MenuDataItem
import app.core.MenuContext
import app.core.ModuleData2
import app.core.PanelController
import app.core.RecommendItem
import com.bilibili.api.BiliConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleViewV2
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import com.galrator.tv.yst.player.service.LiveStateListener
import com.vallevan.lib.util.setVisible
import tv.danmaku.biliplayerv2.service.IQualityChangedListener

class PlayerControlWidget :
    PlayerUniteControlWidget(),
    PanelController<MenuDataItem>,
    IQualityChangedListener,
    LiveStateListener {
    private var imageView: ImageView? = null
    private var titleLayout: PlayerControlTitleLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adLabelView: TextView? = null
    private var statusFlag: Boolean = false
    private var adLayoutApplied: Boolean = false
    private var menuStrategy: MenuContext? = null
    private var infoTextView: TextView? = null
    private var panelState: Int = 2
    private val adapterLazy = lazy {
        MultiTypeAdapter()
    }
    private val cardAdapter: ModuleDataStore = ModuleDataStore()

    /**
     * Called after the early returns set adLayoutApplied to false, so the flag is true only on the
     * two branches that position both the title and the ad label.
     */
    private fun applyAdLayout(
        card: AutoPlayCard?,
        fromAuto: Boolean,
    ) {
        adLayoutApplied = false
        // For the V186 ad style or ad subtypes "161" and "162", only the label is hidden and the
        // title layout is left unchanged.
        if (adStyleV186() ||
            card?.adExt?.adSubType == "161" ||
            card?.adExt?.adSubType == "162"
        ) {
            adLabelView?.setVisible(false)
            return
        }
        if (fromAuto) {
            if (!AutoPlayUtils.isUriAd(card)) {
                adLabelView?.setVisible(false)
                titleLayout?.resetSubTitleMargin()
                return
            }
            if (card?.adExt?.hasFullPlayTag() != true) {
                adLabelView?.setVisible(false)
                titleLayout?.resetSubTitleMargin()
                return
            }
            showAdMark(card)
            // measure(0, 0) uses UNSPECIFIED specs, so measuredWidth is the label's natural width
            // even before it has been laid out.
            adLabelView?.measure(0, 0)
            // Indent the title by the ad label's width
            titleLayout?.apply {
                val width = adLabelView?.measuredWidth ?: 0
                // If the label measures 90px and px_16 resolves to 16px, the title is indented
                // 106px.
                setTitleIndent(width + TvUtils.getDimensionPixelSize(Dimens.px_16))
            }
            titleLayout?.let { title ->
                val params = title.layoutParams as ConstraintLayout.LayoutParams
                // Each branch sets only one vertical edge; the other edge keeps whatever
                // constraint it already had.
                if (PlayControl186Config.isExpGroup1OrAbove(card)) {
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_60)
                } else {
                    params.bottomToTop = Ids.fl_seek_tag_container
                    params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_40)
                }
                // Reassigning layoutParams requests a new layout; changing the params object alone
                // would not be applied.
                title.layoutParams = params
            }

            adLabelView?.let { label ->
                val adParams = label.layoutParams as ConstraintLayout.LayoutParams
                // The label aligns to the title's top, and the parent-bottom anchor set by the
                // non-auto branch is cleared.
                adParams.topToTop = Ids.player_control_title
                adParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_8)
                adParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                label.layoutParams = adParams
            }
            adLayoutApplied = true
        } else {
            if (card?.adExt?.hasFullPlayTag() == true) {
                // Show title above the ad flag
                showAdMark(card)
                titleLayout?.let { title ->
                    val params = title.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = Ids.tv_ad_mark
                    params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_14)
                    title.layoutParams = params
                }

                adLabelView?.let { label ->
                    val adParams = label.layoutParams as ConstraintLayout.LayoutParams
                    // The reverse of the auto branch: the label is pinned to the parent bottom and
                    // the title-top anchor is cleared.
                    adParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    adParams.topMargin = 0
                    adParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    label.layoutParams = adParams
                }
                adLayoutApplied = true
            } else {
                adLabelView?.setVisible(false)
                titleLayout?.let { title ->
                    val params = title.layoutParams as ConstraintLayout.LayoutParams
                    if (PlayControl186Config.isExpGroup1OrAbove(card)) {
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_60)
                    } else {
                        params.bottomToTop = Ids.fl_seek_tag_container
                        params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_40)
                    }
                    title.layoutParams = params
                }
            }
        }
    }

    private fun canNavigateCard(): Boolean {
        val card = autoPlayCard
        // Non-ad cards can always navigate; ad cards can only when adExt allows it.
        if (!AutoPlayUtils.isAd(card?.cardType)) {
            return true
        }
        return card?.adExt?.canGotoPage() == true
    }

    private fun updateUgcInteraction() {
        // Becomes null when the card or its interactions are missing, so the previous card's
        // controller is not kept.
        menuStrategy = autoPlayCard?.ugcExt?.getUgcInteractions()?.let {
            MenuContext.create(it)
        }
    }

    private fun applyTagStyle(
        card: AutoPlayCard?,
        fromAuto: Boolean,
    ) {
        val layoutParams = imageView?.layoutParams as? ConstraintLayout.LayoutParams
        val isTypeUri = card?.adExt?.adSubType == "161" && card?.adExt?.video?.type == 21
        if ((fromAuto && AutoPlayUtils.isUriAd(card)) || isTypeUri) {
            setProgressColor("#E9653A")
            val gotoBottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_174)
            // A layout is requested only when the margin actually changes. goneBottomMargin
            // applies only while the constraint target is GONE.
            if (layoutParams?.goneBottomMargin != gotoBottomMargin) {
                layoutParams?.goneBottomMargin = gotoBottomMargin
                imageView?.requestLayout()
            }
        } else {
            setProgressColor("#FFFB7299")
            val gotoBottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_184)
            if (layoutParams?.goneBottomMargin != gotoBottomMargin) {
                layoutParams?.goneBottomMargin = gotoBottomMargin
                imageView?.requestLayout()
            }
        }
    }

    private fun bindRecommendCards(list: List<ModuleData2>): Boolean {
        if (!TvUtils.getLiveFeatureEnable()) {
            return false
        }

        // The old adapter is detached before the visibility check, so hidden controls never keep
        // showing stale cards.
        recyclerView?.adapter = null
        layoutManager.resetLayout()

        if (!isControlShowing()) {
            return false
        }

        // Returns false with the list already emptied when no recommended play is found.
        val selectedRecommendItem: RecommendItem = findRecommendedPlay(list) ?: return false
        val selectedPlay = selectedRecommendItem.getPlay()
        cardAdapter.updateRecommendItem(selectedRecommendItem)
        val cardClickHandler = CardClickHandler(selectedRecommendItem, Play(), cardAdapter)
        val playCardBinder = ImagePlayCardBinder(
            cardAdapter.peekSelectedCard(),
            cardClickHandler,
            cardAdapter.listType,
            null,
            0,
            selectedPlay?.playSceneModule ?: "",
            false,
            true,
            false,
        )

        val tmpAdapter = recommendAdapter.apply {
            register(AutoPlayCard::class.java, playCardBinder)
        }

        recyclerView?.adapter = recommendAdapter
        // Cards with cardFrom 17 are dropped. The return value uses the filtered list, so a list
        // holding only such cards returns false.
        val cardList = cardAdapter.getCardList().filter { it.cardFrom != 17 }
        tmpAdapter.items = cardList

        // The previous listener and exposure state are removed before registering, so positions
        // from the old list are not reported again.
        helper.removeScrollListener()
        helper.clean()
        helper.setRecyclerItemExposeListener(recyclerView) { position ->
            val params = cardAdapter.buildTrackParams(selectedPlay?.playSceneModule ?: "").apply {
                // getOrNull covers positions outside the current items; a missing or
                // non-AutoPlayCard item reports "".
                put("play_scene_card", recommendAdapter.items.getOrNull(position).let {
                    (it as? AutoPlayCard)?.playSceneCard ?: ""
                })
            }
            // Storage value 1 maps to "default", 5 to "kid", and any other value to "family".
            val mode = when (BiliConfig.getHomeModeStorage()) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            }
            params["mode"] = mode
            val nextCard = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            EffectAdReportHelper.appendEffectAdParams(params, nextCard, true, true)
            NeuronReportHelper.reportExposure("ott-platform.play-control.card.all.show", params)
        }

        return cardList.isNotEmpty()
    }

    private fun refreshRecommendModule() {
        when (val targetLayout: View? = bvRecommendFirstCard) {
            is HorizontalModuleViewV2 -> {
                targetLayout.hideTitle()
            }
            is NewHorizontalModuleView -> {
                targetLayout.hideTopContent()
            }
        }
    }

    private fun updateTitleLayoutMargins() {
        // When panelState is 1 the margin is px_120. Otherwise a GONE image gives px_40, a top
        // menu selection gives px_165, and anything else gives px_52.
        val bottomMargin = if (panelState == 1) {
            TvUtils.getDimensionPixelSize(Dimens.px_120)
        } else {
            val isVertical = imageView?.visibility == View.GONE
            if (isVertical) {
                TvUtils.getDimensionPixelSize(Dimens.px_40)
            } else {
                if (hasTopMenuSelection()) {
                    TvUtils.getDimensionPixelSize(Dimens.px_165)
                } else {
                    TvUtils.getDimensionPixelSize(Dimens.px_52)
                }
            }
        }

        // The extra px_72 is added only when panelState is 2, high energy is loaded and a top menu
        // item is selected.
        val bottomGoneMargin = if (panelState == 2 && isHighEnergyLoaded() && hasTopMenuSelection()) {
            TvUtils.getDimensionPixelSize(Dimens.px_40) + TvUtils.getDimensionPixelSize(Dimens.px_72)
        } else {
            TvUtils.getDimensionPixelSize(Dimens.px_40)
        }

        titleLayout?.let {
            val params = (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                goneBottomMargin = bottomMargin
                this.bottomMargin = bottomGoneMargin
            }
            it.layoutParams = params
        }
    }

    companion object
}
