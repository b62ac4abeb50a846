/*
 * Binds the SVIP header row of a TV tab, made of a user card (avatar, name, subtitle, login and
 * subscribe buttons) and a benefit card. The benefit card shows either up to two function cards
 * plus a rights-card image banner, or a single full-width image. setData stores the SvipInfo and a
 * weak fragment reference, and every click, focus, key and report method reads both later. Six
 * interactive views share this holder as their click, key and focus listener. A click sends a
 * report and routes the item's scheme, a focus change swaps the view's artwork and text color, and
 * D-pad keys move focus by hand depending on which views are visible. After each bind, exposure
 * reports are posted for the entries that were bound.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBannerImageLoader
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import app.core.PageTransformers
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.svip.Button
import com.galrator.tv.yst.api.svip.SvipFunctionCard
import com.galrator.tv.yst.api.svip.SvipInfo
import com.galrator.tv.yst.api.svip.SvipRightsCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.SVipTabFragment
import com.galrator.tv.yst.util.showText
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.youth.banner.Banner
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setRightMargin
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class SvipHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnKeyListener,
    View.OnFocusChangeListener {
    companion object {
        const val TAG = "SvipHeaderVH"

        /**
         * Inflates the header layout without attaching it, so the RecyclerView does the attaching
         * itself.
         */
        fun create(parent: ViewGroup): SvipHeaderVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.tab_layout_svip_header, parent, false)
            return SvipHeaderVH(view)
        }
    }

    /**
     * Pixel sizes are resolved once per holder. px50 sets the SVIP icon height, and px60 is the
     * subscribe button's right margin when a corner mark is shown.
     */
    private val px30 = TvUtils.getDimensionPixelSize(DimenRes5.px_30)
    private val px60 = TvUtils.getDimensionPixelSize(DimenRes5.px_60)
    private val px32 = TvUtils.getDimensionPixelSize(DimenRes5.px_32)
    private val px50 = TvUtils.getDimensionPixelSize(DimenRes5.px_50)
    val ivAvatar: BiliImageView = itemView.findViewById(IdRes6.iv_avatar)
    val ivSvipIcon: BiliImageView = itemView.findViewById(IdRes6.iv_svip_icon)
    val ivBtnLoginBg: BiliImageView = itemView.findViewById(IdRes6.iv_btn_login_bg)
    val ivSubscriptionBg: BiliImageView = itemView.findViewById(IdRes6.iv_subscription_bg)
    val ivSubscriptionImage: BiliImageView = itemView.findViewById(IdRes6.iv_subscription_image)
    val ivBtnSubscribeBg: BiliImageView = itemView.findViewById(IdRes6.iv_btn_subscribe_bg)
    val ivBtnBenefitMoreInfoBg: BiliImageView = itemView.findViewById(IdRes6.iv_btn_benefit_more_info_bg)
    val ivBenefitsFullLine: BiliImageView = itemView.findViewById(IdRes6.iv_benefits_full_line)
    val ivWholeCardBg: BiliImageView = itemView.findViewById(IdRes6.iv_svip_info_benefit_bg)
    val cornerMarkSubscribe: FrameLayout = itemView.findViewById(IdRes6.corner_mark_subscribe)
    val tvUsername = itemView.findViewById<TextView>(IdRes6.tv_username)
    val tvSvipUserSubtitleLeft = itemView.findViewById<TextView>(IdRes6.tv_svip_user_subtitle_left)
    val tvSvipUserSubtitleRight = itemView.findViewById<TextView>(IdRes6.tv_svip_user_subtitle_right)
    val tvSubscriptionTitle = itemView.findViewById<TextView>(IdRes6.tv_subscription_title)
    val tvSubscriptionSubtitle = itemView.findViewById<TextView>(IdRes6.tv_subscription_subtitle)
    val tvBenefitTitle = itemView.findViewById<TextView>(IdRes6.tv_benefit_title)
    val tvBenefitSubtitle = itemView.findViewById<TextView>(IdRes6.tv_benefit_subtitle)
    val btnLogin = itemView.findViewById<TextView>(IdRes6.btn_login)
    val btnSubscribe = itemView.findViewById<TextView>(IdRes6.btn_subscribe)
    val btnBenefitMoreInfo: TextView = itemView.findViewById(IdRes6.btn_benefit_more_info)
    val viewDividerSvipUserSubtitle = itemView.findViewById<View>(IdRes6.view_divider_svip_user_subtitle)
    val flFunctionCard1 = itemView.findViewById<FrameLayout>(IdRes6.fl_function_card1)
    val flFunctionCard2 = itemView.findViewById<FrameLayout>(IdRes6.fl_function_card2)
    val flRightsCard = itemView.findViewById<FrameLayout>(IdRes6.fl_rights_card)
    /**
     * Listener wiring in init and the focus lookup both walk this list, so a view added here also
     * gets click, key and focus callbacks.
     */
    val interactiveViews = listOf(btnLogin, btnSubscribe, btnBenefitMoreInfo, flFunctionCard1, flFunctionCard2, flRightsCard)

    /**
     * Returns the first of the six interactive views that currently holds focus, or null when
     * focus is somewhere else.
     */
    fun findFocusedView() = interactiveViews.firstOrNull { it.isFocused }

    /**
     * Held weakly so this holder does not keep the fragment alive. Once the fragment is gone,
     * scroll-to-top calls are skipped and the region id reports as an empty string.
     */
    var mFragment: WeakReference<SVipTabFragment>? = null
    /**
     * Holds the last non-null data passed to setData. Before the first bind, every lookup through
     * it yields null, so clicks route nowhere and reports carry defaults.
     */
    var svipInfo: SvipInfo? = null

    /**
     * The when-branches in the handlers compare v by identity against these same field references.
     */
    init {
        interactiveViews.forEach {
            it.apply {
                setOnClickListener(this@SvipHeaderVH)
                setOnKeyListener(this@SvipHeaderVH)
                onFocusChangeListener = this@SvipHeaderVH
            }
        }
    }

    override fun onClick(v: View?) {
        // Without a wrapping Activity the click returns early, so no report is sent and no route
        // is tried.
        val activity = TvUtils.getWrapperActivity(v?.context) ?: return
        when (v) {
            btnLogin -> {
                reportLoginEntranceClick()
                jumpWithScheme(activity, svipInfo?.userCard?.loginButton?.jumpSchema)
            }
            btnSubscribe -> {
                val subscribeButton = svipInfo?.userCard?.subscriptionCard?.subscriptionButton
                val deepLink = subscribeButton?.jumpSchema
                // The type query parameter of the subscribe deep link becomes the reported button
                // type, so a link ending in ?type=a reports a. A missing link, a missing
                // parameter, or an opaque URI (on which getQueryParameter throws) all report an
                // empty string.
                val buttonType = deepLink?.let { url ->
                    try {
                        Uri.parse(url).getQueryParameter("type")
                    } catch (e: Exception) {
                        null
                    }
                }.orEmpty()
                reportMemberPurchaseClick(buttonType, deepLink, svipInfo?.internalTrackId)
                jumpWithScheme(activity, deepLink)
            }
            btnBenefitMoreInfo -> {
                // Position 4 marks the more-info button in interest-card reports. Function cards
                // use 1 and 2, and the rights card takes the slot after them.
                reportInterestsCardClick("4", svipInfo?.benefitCard?.cardType?.toString(), svipInfo?.benefitCard?.moreInfoButton?.text)
                jumpWithScheme(activity, svipInfo?.benefitCard?.moreInfoButton?.jumpSchema)
            }
            flFunctionCard1 -> {
                // getOrNull gives null when fewer cards exist. The report then has an empty card
                // name, and jumpWithScheme ignores the null URL.
                val card = svipInfo?.benefitCard?.svipFunctionCards?.getOrNull(0)
                reportInterestsCardClick("1", svipInfo?.benefitCard?.cardType?.toString(), card?.title)
                jumpWithScheme(activity, card?.jumpUrl)
            }
            flFunctionCard2 -> {
                val card = svipInfo?.benefitCard?.svipFunctionCards?.getOrNull(1)
                reportInterestsCardClick("2", svipInfo?.benefitCard?.cardType?.toString(), card?.title)
                jumpWithScheme(activity, card?.jumpUrl)
            }
            flRightsCard -> {
                val card = svipInfo?.benefitCard?.svipRightsCard
                // The rights card's position is the slot after the function cards: one card gives
                // 2, two give 3, and a null list or any other size gives 1. postTrackingEvents
                // computes the same value, so the show and click reports agree.
                val toweredPos = when (svipInfo?.benefitCard?.svipFunctionCards?.size) {
                    1 -> "2"
                    2 -> "3"
                    else -> "1"
                }
                reportInterestsCardClick(toweredPos, svipInfo?.benefitCard?.cardType?.toString(), card?.title)
                jumpWithScheme(activity, card?.jumpUrl)
            }
        }
    }

    /**
     * Each branch reloads the view's images with the focused or unfocused URL and recolors its
     * text. fadeDuration(0) makes the swap show at once.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when {
            v == null -> return
            v == btnLogin -> {
                BiliImageLoader.with(v.context)
                    .url(svipInfo?.userCard?.loginButton?.let { backgroundUrl(it, v.hasFocus()) }).fadeDuration(0)
                    .into(ivBtnLoginBg)
                (v as TextView).setTextColor(
                    ContextCompat.getColor(
                        v.context,
                        if (v.hasFocus()) ColorRes2.black_grey_100 else ColorRes2.grey_70
                    )
                )
            }
            v == btnSubscribe -> {
                // The subscribe background goes through the nine-patch helper rather than
                // BiliImageLoader, the same way setData loads it.
                PhotoNinePathHelperCopy.loadNinePatch(
                    v.context,
                    svipInfo?.userCard?.subscriptionCard?.subscriptionButton?.let { backgroundUrl(it, v.hasFocus()) },
                    ivBtnSubscribeBg
                )
                (v as TextView).setTextColor(
                    ContextCompat.getColor(
                        v.context,
                        if (v.hasFocus()) ColorRes2.grey_white else ColorRes2.grey_70
                    )
                )
            }
            v == btnBenefitMoreInfo -> {
                BiliImageLoader.with(v.context)
                    .url(svipInfo?.benefitCard?.moreInfoButton?.let { backgroundUrl(it, v.hasFocus()) }).fadeDuration(0)
                    .into(ivBtnBenefitMoreInfoBg)
                (v as TextView).setTextColor(
                    ContextCompat.getColor(
                        v.context,
                        if (v.hasFocus()) ColorRes2.black_grey_100 else ColorRes2.grey_70
                    )
                )
            }
            // Both function cards use the same child ids, so the children are looked up inside v.
            // The card index comes from which frame v is: 0 for the first, 1 for the second.
            v == flFunctionCard1 || v == flFunctionCard2 -> {
                val ivBg = v.findViewById<BiliImageView>(IdRes6.iv_benefit_card_bg)
                val ivIcon = v.findViewById<BiliImageView>(IdRes6.iv_benefit_icon)
                val tvTitle = v.findViewById<TextView>(IdRes6.tv_title)
                val functionCard = svipInfo?.benefitCard?.svipFunctionCards?.getOrNull(if (v == flFunctionCard1) 0 else 1)
                BiliImageLoader.with(v.context)
                    .url(functionCard?.let { backgroundUrl(it, v.hasFocus()) })
                    .fadeDuration(0)
                    .into(ivBg)
                BiliImageLoader.with(v.context)
                    .url(functionCard?.let { iconUrl(it, v.hasFocus()) })
                    .fadeDuration(0)
                    .into(ivIcon)
                tvTitle.setTextColor(ContextCompat.getColor(v.context, if (v.hasFocus()) ColorRes2.black_grey_70 else ColorRes2.grey_70))

            }
            v == flRightsCard -> {
                val ivBg = v.findViewById<BiliImageView>(IdRes6.iv_benefit_card_bg)
                val benefitsBanner = v.findViewById<Banner>(IdRes6.banner_benefits)
                val tvTitle = v.findViewById<TextView>(IdRes6.tv_title)

                val rightsCard = svipInfo?.benefitCard?.svipRightsCard
                BiliImageLoader.with(v.context)
                    .url(rightsCard?.let { backgroundUrl(it, v.hasFocus()) })
                    .fadeDuration(0)
                    .into(ivBg)

                // On focus the banner switches to imgFocus, and back to imgs on blur.
                // updateBannerImages rewrites the existing pages in place without restarting the
                // banner.
                val imgUrls = rightsCard?.let { imgsUrl(it, v.hasFocus()) }
                updateBannerImages(benefitsBanner, imgUrls)
                tvTitle.setTextColor(ContextCompat.getColor(v.context, if (v.hasFocus()) ColorRes2.black_grey_70 else ColorRes2.grey_70))
            }
        }
    }

    /**
     * The key map treats login and subscribe as a left column, login above subscribe. It puts
     * more-info at top right above the cards, and orders the cards left to right as function card
     * 1, function card 2, then the rights card.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only non-up events are handled. Returning false on key-up leaves the release to the
        // framework.
        if (event?.action == android.view.KeyEvent.ACTION_UP) {
            return false
        }

        when (keyCode) {
            // DOWN returns the requestFocus result for the two mapped views. Every other view
            // falls through to the final false, leaving the move to default focus search.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (v) {
                    btnLogin -> return btnSubscribe.requestFocus()
                    btnBenefitMoreInfo -> return flRightsCard.requestFocus()
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when (v) {
                    flFunctionCard1 -> {
                        btnSubscribe.requestFocus()
                        return true
                    }

                    flFunctionCard2 -> {
                        flFunctionCard1.requestFocus()
                        return true
                    }

                    // Moves left past hidden cards: card 2 if visible, else card 1, else the
                    // subscribe button.
                    flRightsCard -> {
                        if (flFunctionCard2.visibility == View.VISIBLE) flFunctionCard2.requestFocus()
                        else if (flFunctionCard1.visibility == View.VISIBLE) flFunctionCard1.requestFocus()
                        else btnSubscribe.requestFocus()
                        return true
                    }

                    // LEFT is consumed on the left column, so focus stays where it is.
                    btnLogin, btnSubscribe -> return true
                    btnBenefitMoreInfo -> {
                        (if (btnLogin.visibility == View.VISIBLE) btnLogin else btnSubscribe).requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when (v) {
                    flFunctionCard1 -> {
                        if (flFunctionCard2.visibility == View.VISIBLE) flFunctionCard2.requestFocus()
                        else flRightsCard.requestFocus()
                        return true
                    }

                    flFunctionCard2 -> {
                        flRightsCard.requestFocus()
                        return true
                    }

                    btnLogin -> {
                        // If more-info cannot take focus, for example after setData hid it, focus
                        // goes to the first function card.
                        if (!btnBenefitMoreInfo.requestFocus()) flFunctionCard1.requestFocus()
                        return true
                    }

                    btnSubscribe -> {
                        if (flFunctionCard1.visibility == View.VISIBLE) flFunctionCard1.requestFocus()
                        else btnBenefitMoreInfo.requestFocus()
                        return true
                    }

                    // RIGHT is consumed on the right edge, so focus does not move.
                    btnBenefitMoreInfo, flRightsCard -> return true

                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                when (v) {
                    // UP from the top row asks the fragment to scroll to the top. The key is
                    // consumed even when the fragment reference is empty.
                    btnLogin, btnBenefitMoreInfo -> {
                        mFragment?.get()?.go2Top()
                        return true
                    }

                    btnSubscribe -> {
                        val view = if (btnLogin.visibility == View.VISIBLE) btnLogin else null
                        // When login is visible, the result is whether it took focus. Otherwise
                        // go2Top runs if the fragment still exists, and let { true } maps any
                        // outcome, including null, to true so the key is consumed.
                        return view?.requestFocus() ?: mFragment?.get()?.go2Top().let { true }
                    }

                    flFunctionCard1, flFunctionCard2, flRightsCard -> {
                        val view = if (btnBenefitMoreInfo.visibility == View.VISIBLE) btnBenefitMoreInfo else null
                        // Same pattern as above, with more-info as the target above the three
                        // cards.
                        return view?.requestFocus() ?: mFragment?.get()?.go2Top().let { true }
                    }
                }
            }
        }

        // Unmapped keys and views return false so default handling applies.
        return false
    }

    /**
     * The fragment reference is updated even for null data, but null data then returns, leaving
     * the previous svipInfo and views untouched. In this method only the function and rights
     * frames are made visible again, by benefit cardType 1. The other hidden views are only ever
     * hidden here.
     */
    fun setData(mFragment: WeakReference<SVipTabFragment>?, svipInfo: SvipInfo?) {
        this.mFragment = mFragment
        if (svipInfo == null) return
        // Stored before binding so the handlers and the posted reports read this same data.
        this.svipInfo = svipInfo

        itemView.run {
            val context = this.context

            // tryLoadBiliImage returns null for a missing or empty URL, so the ?.into call is
            // skipped and the target keeps whatever it showed before.
            svipInfo.background?.let { tryLoadBiliImage(context, it) }?.into(ivWholeCardBg)

            val userCard = svipInfo.userCard
            // The avatar is cropped to a circle through RoundingParams.
            tryLoadBiliImage(context, userCard?.userIcon)?.let {
                it.roundingParams(RoundingParams().apply { setRoundAsCircle(true) })?.into(ivAvatar)
            }
            tvUsername.text = userCard?.username

            ivSvipIcon.loadUrlWithHeight(userCard?.svipIcon, px50)

            // limit = 2 splits only at the first bar, so "A|B|C" gives left "A" and right "B|C".
            // Text without a bar, including an empty string, yields one part, which hides the
            // divider and the right text.
            userCard?.svipUserSubtitle?.split('|', limit = 2)?.apply {
                when (size) {
                    1 -> {
                        ViewUtil.letGone(viewDividerSvipUserSubtitle)
                        ViewUtil.letGone(tvSvipUserSubtitleRight)
                        tvSvipUserSubtitleLeft.text = get(0)
                    }

                    2 -> {
                        tvSvipUserSubtitleLeft.text = get(0)
                        tvSvipUserSubtitleRight.text = get(1)
                    }
                }
            }


            // Hiding login also changes key handling, because several branches of onKey check
            // btnLogin's visibility.
            val loginButton = userCard?.loginButton
            if (loginButton != null) {
                btnLogin.text = loginButton.text
                tryLoadBiliImage(context, loginButton.button)?.into(ivBtnLoginBg)
            } else {
                ViewUtil.letGone(btnLogin)
                ViewUtil.letGone(ivBtnLoginBg)
            }

            val subscriptionCard = userCard?.subscriptionCard
            tryLoadBiliImage(context, subscriptionCard?.subscriptionBackground)?.into(ivSubscriptionBg)
            // Subscription cardType 1 shows the title and subtitle and hides the image. Type 2
            // hides both texts and loads the image. Any other value changes only the background
            // loaded just above.
            subscriptionCard?.let { card ->
                when (card.cardType) {
                    1 -> {
                        ViewUtil.letGone(ivSubscriptionImage)
                        tvSubscriptionTitle.showText(card.subscriptionTitle)
                        tvSubscriptionSubtitle.showText(card.subscriptionSubtitle)
                    }

                    2 -> {
                        ViewUtil.letGone(tvSubscriptionTitle)
                        ViewUtil.letGone(tvSubscriptionSubtitle)
                        tryLoadBiliImage(context, card.subscriptionImage)?.into(ivSubscriptionImage)
                    }
                }
            }

            subscriptionCard?.subscriptionButton?.let { button ->
                btnSubscribe.text = button.text
                PhotoNinePathHelperCopy.loadNinePatch(context, button.button, ivBtnSubscribeBg)
                // With a corner mark, the badge is bound, its text is recolored and the subscribe
                // button gets a px60 right margin. Without one, the mark is hidden.
                if (button.cornermark != null) {
                    SvipHeaderBadgeHelper.bindBadge(
                        cornerMarkSubscribe,
                        button.cornermark?.cornerText,
                        button.cornermark?.cornerImage
                    )
                    cornerMarkSubscribe.findViewById<TextView>(IdRes6.tv_corner_text).setTextColor(Color.parseColor("#7F3A01"))
                    btnSubscribe.setRightMargin(px60)
                } else {
                    ViewUtil.letGone(cornerMarkSubscribe)
                }
            }

            val benefitCard = svipInfo.benefitCard
            tvBenefitTitle.text = benefitCard?.title
            tvBenefitSubtitle.text = benefitCard?.subtitle
            val moreInfoButton = benefitCard?.moreInfoButton
            // A hidden more-info button changes navigation: UP from the cards calls go2Top
            // instead, and RIGHT from login falls back to the first function card.
            if (moreInfoButton != null) {
                btnBenefitMoreInfo.text = moreInfoButton.text
                tryLoadBiliImage(context, moreInfoButton.button)?.into(ivBtnBenefitMoreInfoBg)
            } else {
                ViewUtil.letGone(btnBenefitMoreInfo)
                ViewUtil.letGone(ivBtnBenefitMoreInfoBg)
            }

            benefitCard?.let { card ->
                when (card.cardType) {
                    // Type 1 shows the three frames and hides the full-width image. A list of one
                    // card hides the second frame, while a null list or any other size leaves both
                    // frames visible without binding them here.
                    1 -> {
                        ViewUtil.letVisible(flFunctionCard1)
                        ViewUtil.letVisible(flFunctionCard2)
                        ViewUtil.letVisible(flRightsCard)
                        ViewUtil.letGone(ivBenefitsFullLine)
                        val svipFunctionCards = card.svipFunctionCards
                        val svipRightsCard = card.svipRightsCard
                        svipFunctionCards?.apply {
                            when (size) {
                                1 -> {
                                    setFunctionCard(flFunctionCard1, this[0], context)
                                    ViewUtil.letGone(flFunctionCard2)
                                }

                                2 -> {
                                    setFunctionCard(flFunctionCard1, this[0], context)
                                    setFunctionCard(flFunctionCard2, this[1], context)
                                }
                            }
                        }
                        svipRightsCard?.apply {
                            setRightsCard(flRightsCard, this, context)
                        }
                    }

                    // Type 2 replaces the three cards with one full-width image taken from
                    // svipBenefitImg.
                    2 -> {
                        ViewUtil.letGone(flFunctionCard1)
                        ViewUtil.letGone(flFunctionCard2)
                        ViewUtil.letGone(flRightsCard)
                        ViewUtil.letVisible(ivBenefitsFullLine)

                        val benefitImgUrl = card.svipBenefitImg
                        tryLoadBiliImage(context, benefitImgUrl)?.into(ivBenefitsFullLine)
                    }
                }
            }

            // The reports run in a later main-thread message and read svipInfo and view visibility
            // as they are at that time.
            postTrackingEvents()

        }
    }

    /**
     * Binds the unfocused title, icon, background and badge of one function card. onFocusChange
     * later swaps in the focused assets.
     */
    private fun setFunctionCard(view: View, card: SvipFunctionCard, context: Context) {
        val tvTitle = view.findViewById<TextView>(IdRes6.tv_title)
        val ivBenefitIcon = view.findViewById<BiliImageView>(IdRes6.iv_benefit_icon)
        val cornerMark = view.findViewById<FrameLayout>(IdRes6.corner_mark)
        val ivBenefitCardBg = view.findViewById<BiliImageView>(IdRes6.iv_benefit_card_bg)

        tvTitle.text = card.title
        tryLoadBiliImage(context, card.icon)?.into(ivBenefitIcon)
        tryLoadBiliImage(context, card.background)?.into(ivBenefitCardBg)
        SvipHeaderBadgeHelper.bindBadge(
            cornerMark,
            card.cornermark?.cornerText,
            card.cornermark?.cornerImage
        )
    }

    /**
     * Configures the Banner with this file's loader, the shared page transformer and a 3000 ms
     * autoplay delay. It then feeds the banner card.imgs and starts it.
     */
    private fun setRightsCard(view: View, card: SvipRightsCard, context: Context) {
        val tvTitle = view.findViewById<TextView>(IdRes6.tv_title)
        val bannerBenefits = view.findViewById<Banner>(IdRes6.banner_benefits)
        val cornerMark = view.findViewById<FrameLayout>(IdRes6.corner_mark)
        val ivBenefitCardBg = view.findViewById<BiliImageView>(IdRes6.iv_benefit_card_bg)

        tvTitle.text = card.title
        bannerBenefits.apply {
            setBannerStyle(1)
            setImageLoader(BannerImageLoader())
            setBannerAnimation(PageTransformers.defaultTransformer)
            setDelayTime(3000)
            setIndicatorGravity(6)
            setImages(card.imgs)
            isAutoPlay(true)
            start()
            ViewUtil.letVisible(this)
        }
        tryLoadBiliImage(context, card.background)?.into(ivBenefitCardBg)
        SvipHeaderBadgeHelper.bindBadge(
            cornerMark,
            card.cornermark?.cornerText,
            card.cornermark?.cornerImage
        )
    }

    /**
     * Reads the Banner's private imageViews list by reflection and reloads every page. The mapping
     * below treats the list as the real pages with one wrap-around copy at each end. With 3 URLs,
     * the 5 views map 0→2, 1→0, 2→1, 3→2, 4→0.
     */
    private fun updateBannerImages(banner: Banner, imageUrls: List<String>?) {
        // With no URLs, the banner keeps its current pages and only a warning is logged.
        if (imageUrls.isNullOrEmpty()) {
            BLog.w(TAG, "updateBannerImages: imageUrls is null or empty")
            return
        }

        try {
            val field = Banner::class.java.getDeclaredField("imageViews")
            field.isAccessible = true
            val imageViews = field.get(banner) as? List<*>

            imageViews?.let { list ->
                for (index in list.indices) {
                    val imageView = list[index]

                    val imageIndex = when (index) {
                        0 -> imageUrls.size - 1  // 第一个对应最后一张实际图片
                        imageUrls.size + 1 -> 0  // 最后一个对应第一张实际图片
                        else -> index - 1  // 其他对应 index-1
                    }

                    // The range check skips pages whose mapped index has no URL, as happens when
                    // the list holds more pages than imageUrls. Entries that are not ImageViews
                    // are skipped too.
                    if (imageIndex < imageUrls.size && imageView is ImageView) {
                        TvImageLoader.get().displayImage(imageUrls[imageIndex], imageView)
                    }
                }
                BLog.d(TAG, "updateBannerImages: successfully updated ${list.size} imageViews")
            }
        } catch (e: Exception) {
            BLog.e(TAG, "updateBannerImages failed: ${e.message}")
        }
    }

    /**
     * Returns an unfinished request builder, or null for a null or empty URL. Callers finish it
     * with into.
     */
    private fun tryLoadBiliImage(context: Context, url: String?) =
        if (url.isNullOrEmpty()) null else BiliImageLoader.with(context)
            .url(url)

    /**
     * These overloads pick the focused or unfocused asset for each model type. The chosen value
     * may be null and is passed to the loader unchanged.
     */
    private fun backgroundUrl(button: Button, hasFocus: Boolean) =
        if (hasFocus) button.buttonFocus else button.button

    private fun backgroundUrl(card: SvipFunctionCard, hasFocus: Boolean) =
        if (hasFocus) card.backgroundFocus else card.background

    private fun iconUrl(card: SvipFunctionCard, hasFocus: Boolean) =
        if (hasFocus) card.iconFocus else card.icon

    private fun backgroundUrl(card: SvipRightsCard, hasFocus: Boolean) =
        if (hasFocus) card.backgroundFocus else card.background

    private fun imgsUrl(card: SvipRightsCard, hasFocus: Boolean) =
        if (hasFocus) card.imgFocus else card.imgs

    /**
     * Null or empty schemes are ignored. Routing errors are logged rather than thrown into the
     * click handler.
     */
    private fun jumpWithScheme(activity: Activity, scheme: String?) {
        if (!scheme.isNullOrEmpty()) {
            try {
                RouteHelper(activity).handStrUrl(scheme)
            } catch (e: Exception) {
                BLog.e(TAG, "jumpWithScheme error. " + e.message)
            }
        }
    }

    // 埋点代码
    fun reportLoginEntranceShow() {
        // The login show and click reports send the same three params: region id, login type and
        // vip status.
        val params = mapOf(
            "regionid" to getRegionId(),
            "login_type" to getLoginType(),
            "vip_status" to getVipStatus()
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-region.svip-login-entrace.0.show", params)
    }

    private fun reportLoginEntranceClick() {
        val params = mapOf(
            "regionid" to getRegionId(),
            "login_type" to getLoginType(),
            "vip_status" to getVipStatus()
        )
        NeuronReportHelper.reportClick("ott-platform.ott-region.svip-login-entrace.0.click", params)
    }

    /**
     * url and internal_track_id are added only when non-null, so the map holds four to six
     * entries. A null button type becomes an empty string.
     */
    fun reportMemberPurchaseShow(buttonType: String?, url: String? = null, trackId: String? = null) {
        val params = mutableMapOf<String, String>().apply {
            put("regionid", getRegionId())
            put("login_type", getLoginType())
            put("vip_status", getVipStatus())
            put("button_type", buttonType.orEmpty())
            if (url != null) {
                put("url", url)
            }
            if (trackId != null){
                put("internal_track_id", trackId)
            }
        }
        NeuronReportHelper.reportExposure("ott-platform.ott-region.member-purchase.all.show", params)
    }

    /**
     * Mirrors reportMemberPurchaseShow's parameters, so the show and click events for the same
     * button carry matching data.
     */
    private fun reportMemberPurchaseClick(buttonType: String?, url: String? = null, trackId: String? = null) {
        val params = mutableMapOf(
            "regionid" to getRegionId(),
            "login_type" to getLoginType(),
            "vip_status" to getVipStatus(),
            "button_type" to (buttonType ?: "")
        ).apply {
            if (url != null) {
                put("url", url)
            }
            if (trackId != null){
                put("internal_track_id", trackId)
            }
        }
        NeuronReportHelper.reportClick("ott-platform.ott-region.member-purchase.all.click", params)
    }

    /**
     * Interest-card reports use the key region_id, while the login and purchase reports use
     * regionid. Null position, type or name is sent as an empty string.
     */
    fun reportInterestsCardShow(pos: String?, cardType: String?, cardName: String?) {
        val params = mutableMapOf(
            "vip_status" to getVipStatus(),
            "login_type" to getLoginType(),
            "region_id" to getRegionId(),
            "region_name" to "svip分区",
            "pos" to (pos ?: ""),
            "card_type" to (cardType ?: ""),
            "card_name" to (cardName ?: "")
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-region.interests-entrace.0.show", params)
    }

    private fun reportInterestsCardClick(pos: String?, cardType: String?, cardName: String?) {
        val params = mutableMapOf(
            "vip_status" to getVipStatus(),
            "login_type" to getLoginType(),
            "region_id" to getRegionId(),
            "region_name" to "svip分区",
            "pos" to (pos ?: ""),
            "card_type" to (cardType ?: ""),
            "card_name" to (cardName ?: "")
        )
        NeuronReportHelper.reportClick("ott-platform.ott-region.interests-entrace.0.click", params)
    }

    /**
     * Falls back to 2 when svipInfo, userCard or vipStatus is null.
     */
    private fun getVipStatus(): String {
        val vipStatus = svipInfo?.userCard?.vipStatus ?: 2
        return vipStatus.toString()
    }

    /**
     * Returns "1" when the account is logged in and "0" otherwise, read fresh at each report.
     */
    private fun getLoginType(): String {
        return if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "0"
    }

    /**
     * Reads regionid from the fragment's pvExtra. The result is empty when the fragment is gone,
     * pvExtra is null or the key is absent.
     */
    private fun getRegionId(): String {
        return mFragment?.get()?.pvExtra?.getString("regionid") ?: ""
    }

    private fun postTrackingEvents() {
        // Login exposure needs both the data and a visible button, and purchase exposure fires
        // whenever a subscribe button exists. Interest cards report only when their frame, or the
        // full-width image, is visible.
        itemView.post {
            if (svipInfo?.userCard?.loginButton != null && btnLogin.visibility == View.VISIBLE) {
                reportLoginEntranceShow()
            }

            svipInfo?.userCard?.subscriptionCard?.subscriptionButton?.let { button ->
                val deepLink = button.jumpSchema
                val buttonType = deepLink?.let { url ->
                    try {
                        Uri.parse(url).getQueryParameter("type")
                    } catch (e: Exception) {
                        null
                    }
                }.orEmpty()
                reportMemberPurchaseShow(buttonType, deepLink, svipInfo?.internalTrackId)
            }

            // Only the first two function cards map to frames. Later indexes map to null and are
            // not reported.
            svipInfo?.benefitCard?.let { benefitCard ->
                benefitCard.svipFunctionCards?.let { cards ->
                    cards.forEachIndexed { index, card ->
                        val view = when (index + 1) {
                            1 -> if (flFunctionCard1.visibility == View.VISIBLE) flFunctionCard1 else null
                            2 -> if (flFunctionCard2.visibility == View.VISIBLE) flFunctionCard2 else null
                            else -> null
                        }
                        view?.let {
                            reportInterestsCardShow((index + 1).toString(), benefitCard.cardType?.toString(), card.title)
                        }
                    }
                }
                // Under cardType 2 the rights frame is hidden but the full-width image is visible,
                // so the rights card is still reported.
                benefitCard.svipRightsCard?.let { rightsCard ->
                    if (flRightsCard.visibility == View.VISIBLE || ivBenefitsFullLine.visibility == View.VISIBLE) {
                        val toweredPos = when (benefitCard.svipFunctionCards?.size) {
                            1 -> "2"
                            2 -> "3"
                            else -> "1"
                        }
                        reportInterestsCardShow(toweredPos, benefitCard.cardType?.toString(), rightsCard.title)
                    }
                }
                // More-info reports as position 4, with the button text as the card name.
                if (btnBenefitMoreInfo.visibility == View.VISIBLE) {
                    reportInterestsCardShow("4", benefitCard.cardType?.toString(), benefitCard.moreInfoButton?.text)
                }
            }
        }
    }

    /**
     * Loads only String paths, through TvImageLoader. Any other path type leaves the page empty.
     */
    private class BannerImageLoader : BaseBannerImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            if (path is String) {
                TvImageLoader.get().displayImage(path, imageView)
            }
        }

        /**
         * Each banner page is a Fresco SimpleDraweeView, which updateBannerImages can then treat
         * as an ImageView.
         */
        override fun createImageView(context: Context?): ImageView = SimpleDraweeView(context)
    }
}
