package com.galrator.tv.yst.activity

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.core.CommonDimens
import app.core.Dimens
import app.core.Drawables
import app.core.Strings
import app.core.ViewIds
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.vip.VipSkuShowCache
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.VipRedEnvelopeDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.setTopMargin
import tv.danmaku.android.log.BLog

class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {

    private val TAG: String = "VipHalfScreenActivityV2"
    private var bigCardContainer: ViewGroup? = null
    private var smallCardContainer: ViewGroup? = null
    private val focusListener1: FucosListener = FucosListener(this)
    private var contents: List<VipPanel.Content>? = null
    private var maskGroup: Group? = null
    private var big_card_bg: BiliImageView? = null
    private var title: TextView? = null
    private var tips: TextView? = null
    private var currency: TextView? = null
    private var origin_price: TextView? = null
    private var current_price: PriceDigitRollViewV2? = null
    private var vip_des: TextView? = null
    private var qrcode: ImageView? = null
    private var qr_code_scanning_view: View? = null
    private var qrcode_tips: TextView? = null
    private var qr_error_holder: DrawRelativeLayout? = null
    private var qr_loading: ProgressBar? = null
    private var promptTitle: TextView? = null
    private var promptDesc: TextView? = null
    private var promptSubtext: TextView? = null
    private var autoRenewFlag: String? = null
    private var couponEnabled: Boolean = false
    private var purchaseGuideStyle: String? = null
    private var caption: String = ""
    private var subtitle: String? = null
    private var guideVersion: String? = null
    private var fromSpmid: String? = null
    private var spmId2: String? = null
    private var vipWindow: VipWindow? = null
    private var finishing: Boolean = false
    private var pendingExit: Boolean = false
    private var enterType: String? = null
    private var activeCode: String? = null
    private var badgeText: String? = null
    private var redEnvelopeDialog: VipRedEnvelopeDialog? = null
    private var vip_conten_layout: ConstraintLayout? = null
    private var tv_big_des: TextView? = null
    private var tv_bottom: TextView? = null
    private var focusTitleView: TextView? = null
    private var promptType: String? = null
    private var avater: CircleImageView? = null
    private var background_area: SimpleDraweeView? = null
    private var poster_img: SimpleDraweeView? = null
    private var firstShow: Boolean = false
    private var currentIndex: Int = 0

    /**
     * Shows the renewal mask only for content with subType 1 whose id the cache still marks as
     * unshown; every other case hides the mask group.
     */
    private fun bindRenewalMask(view: View?, content: VipPanel.Content?, tabType: Int) {
        maskGroup = view?.findViewById(ViewIds.group_vip_qr_mask)
        if (content == null || content.subType != 1) {
            maskGroup?.let { ViewUtil.letGone(it) }
            return
        }

        promptSubtext = view?.findViewById(ViewIds.tv_vip_prompt)
        if (VipSkuShowCache.getInstance().isShowMask(content.id)) {
            maskGroup?.let { ViewUtil.letVisible(it) }
            val helper = this.getPrefsHelper()
            if (helper != null) {
                promptSubtext?.let { subtitle ->
                    subtitle.setMaxLines(2)
                    val text = nullOr(helper.optString("text", ""))
                    val spannable = SpannableStringBuilder(text)
                    val indent = TvUtils.getDimensionPixelSize(CommonDimens.px_93)
                    // The leading margin indents only the first line by px_93; the second line
                    // starts flush. Text is capped at two lines.
                    spannable.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    subtitle.setText(spannable)
                }
            }
            NeuronReportHelper.reportExposure("ott-vip.half-screen-vip.renewal-rules.0.show", this.buildReportParams(content.productId))
            // The click listener goes on the whole card view, so any click on the card passes
            // through the mask handler while it is showing.
            view?.setOnClickListener { button ->
                this.onRenewalMaskClicked(content, tabType, button)
            }
        } else {
            maskGroup?.let { ViewUtil.letGone(it) }
        }
    }

    private fun onLoginClicked(view: View) {
        // The trial-end source 3 is used only when both the spm id and guide version "1" match;
        // otherwise the generic login source is used.
        if ("ott-platform.play-control.end-of-trial-arouse-cashier.0.click" == spmId2 && "1" == guideVersion) {
            this.routeWithSource("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 3)
        } else {
            this.routeWithSource("ott-vip.single-pay.login.0.click")
        }
        NeuronReportHelper.reportClick("ott-vip.single-pay.login.0.click")
    }

    private fun onRenewalMaskClicked(content: VipPanel.Content, tabType: Int, view: View) {
        // If the cache does not accept the click, nothing is reported and the mask stays visible.
        if (!VipSkuShowCache.getInstance().clickMask(content.id)) return

        NeuronReportHelper.reportClick("ott-vip.half-screen-vip.renewal-rules.0.click", this.buildReportParams(content.productId))
        maskGroup?.let { ViewUtil.letGone(it) }
        // Tab type 1 sets pendingExit and rebinds the first panel; any other value sets finishing
        // and rebinds the second.
        if (tabType == 1) {
            pendingExit = true
            this.bindFirstPanel()
        } else {
            finishing = true
            this.bindSecondPanel()
        }
    }

    private fun onViewMoreClicked(view: View) {
        NeuronReportHelper.reportClick("ott-vip.half-screen-cashier.view-more.0.click")
        this.routeToVip(subtitle)
    }

    private fun bindCashierImages(desk: CashierDesk?) {
        val defaultBg = desk?.background
        // With no background, a local drawable goes into big_card_bg. A remote background is
        // loaded into background_area instead, sized px_942 by px_1000 + px_80.
        if (defaultBg == null) {
            big_card_bg?.let { area ->
                val backgroundDrawable = area.context.resources.getDrawable(Drawables.shape_vip_bg)
                area.setImageDrawable(backgroundDrawable)
            }
        } else {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(defaultBg, Dimens.px_942, Dimens.px_1000 + Dimens.px_80),
                background_area
            )
        }

        val poster = desk?.poster
        // The poster is shown only for a non-empty URL; otherwise its view is removed from layout.
        if (poster != null && poster.length > 0) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(poster, Dimens.px_400, Dimens.px_150),
                poster_img
            )
            poster_img?.let { ViewUtil.letVisible(it) }
        } else {
            poster_img?.let { ViewUtil.letGone(it) }
        }
    }

    private fun showRedEnvelopeIfVisible(view: View?) {
        if (view == null) return

        if (view.getVisibility() == View.VISIBLE && couponEnabled) {
            this.reportCashierExposure()
            redEnvelopeDialog = VipRedEnvelopeDialog.show(this, vipWindow, focusListener1, view, this.buildTrackParams())
            BLog.d(TAG, "show red envelop dialog target currentPrice")
            // Clearing the flag limits the dialog to one showing until couponEnabled is set again.
            couponEnabled = false
        }
    }

    private fun onBigCardFocusChanged(view: View, hasFocus: Boolean) {
        this.updateCard(2, hasFocus)
        if (hasFocus) {
            // Gaining focus on the big card also turns card 1 off, so only card 2 stays
            // highlighted.
            this.updateCard(1, !hasFocus)
        }
    }

    /**
     * Builds the QR bitmap off the UI thread. On failure it posts the retry text to the UI and
     * returns null. On success the bitmap is handed to the UI thread and the two strings come back
     * unchanged as a pair.
     */
    @WorkerThread
    private fun buildQrCode(
        key: String,
        qrContent: String,
        first: String,
        second: String,
        content: VipPanel.Content
    ): Pair<String, String>? {
        val qrPx = FoundationAlias.getFapp().resources.getDimensionPixelSize(Dimens.px_220)
        val bitmap = getQrCodeBitmapWithoutEdge(qrContent, qrPx)
        if (bitmap == null) {
            this.runOnUi("获取二维码失败，点击重试")
            return null
        }

        this.showQrcodeBitmap2(key, bitmap, content)
        return Pair(first, second)
    }

    private fun onAvatarFocusChanged(view: View, hasFocus: Boolean) {
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        // Logged-in users keep their own avatar; only the default avatar swaps on focus.
        if (isLogin) return

        if (hasFocus) {
            TvImageLoader.get().displayImage(Drawables.default_avater_my, avater)
        } else {
            TvImageLoader.get().displayImage(Drawables.ic_user_center_default_avatar, avater)
        }
    }

    private fun showQrcodeBitmap2(key: String, bitmap: Bitmap, content: VipPanel.Content) {
        BLog.i("QRCODE", "showQrcodeBitmap(), start...")
        // The bitmap arrives from a worker thread, so views are touched only on the UI executor.
        Task.UI_THREAD_EXECUTOR.execute {
            this.applyQrcodeBitmap(content, bitmap)
        }
    }

    private fun onTabFocusChanged(view: View, hasFocus: Boolean) {
        focusTitleView?.let { title ->
            toggleStyle(title, hasFocus)
        }

        if (hasFocus) {
            // Each focus gain rebuilds the big card, and every view field below is rebound to the
            // new card. References taken before this point belong to the removed views.
            bigCardContainer?.removeAllViews()
            val bigCard = this.createItemView(0, bigCardContainer)
            // When contents is set it must hold at least one item; get(0) throws on an empty list.
            val firstContent = contents?.get(0)
            this.bindRenewalMask(bigCard, firstContent, 1)

            smallCardContainer?.let { container -> setTopMargin(container, TvUtils.getDimensionPixelSize(Dimens.px_15)) }

            big_card_bg = bigCard?.findViewById(ViewIds.big_card_bg)
            this.setPicBgVisibility(bigCard, View.INVISIBLE)

            // activeCode is loaded as an image URL over the card background, and only when
            // non-empty.
            if (!activeCode.isNullOrEmpty()) {
                big_card_bg?.let { image ->
                    BiliImageLoader.with(image.context).url(activeCode).into(image)
                }
            }

            vip_conten_layout = bigCard?.findViewById(ViewIds.vip_big_card)
            vip_conten_layout?.background = resources.getDrawable(Drawables.shape_rectangle_big_card_bg)

            title = bigCard?.findViewById(ViewIds.title)
            tips = bigCard?.findViewById(ViewIds.tips)
            tv_big_des = bigCard?.findViewById(ViewIds.special_tip)

            origin_price = bigCard?.findViewById(ViewIds.origin_price)
            origin_price?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

            currency = bigCard?.findViewById(ViewIds.currency)
            current_price = bigCard?.findViewById(ViewIds.current_price)
            vip_des = bigCard?.findViewById(ViewIds.vip_des)

            promptTitle = bigCard?.findViewById(ViewIds.tv_vip_promtp_title)
            promptDesc = bigCard?.findViewById(ViewIds.tv_vip_promtp_desc)

            qrcode = bigCard?.findViewById(ViewIds.qrcode)
            qr_code_scanning_view = bigCard?.findViewById(ViewIds.qr_code_scanning_view)
            qr_error_holder = bigCard?.findViewById(ViewIds.qr_error_holder)
            qr_loading = bigCard?.findViewById(ViewIds.qr_loading)
            qrcode_tips = bigCard?.findViewById(ViewIds.qrcode_tips)

            contents?.let { list ->
                this.updatePrice(list[0], bigCard)
                this.refreshQr(0)
            }
        }
    }

    private fun applyQrcodeBitmap(content: VipPanel.Content, bitmap: Bitmap) {
        // The activity may close while the QR was being built; binding is skipped then.
        if (this.isFinishing()) return

        qrcode?.let { image ->
            val qrCodeViewTagId = ViewIds.qr_code_view_tag
            // Release the bitmap previously attached to the view before replacing it
            val originTag = image.getTag(qrCodeViewTagId)
            if (originTag is Bitmap) {
                // The view is detached from the old bitmap before recycling, so it never draws a
                // recycled bitmap.
                image.setImageBitmap(null)
                if (!originTag.isRecycled) {
                    originTag.recycle()
                }
            }
            // The tag keeps the current bitmap so the next call can recycle it.
            image.setTag(qrCodeViewTagId, bitmap)
            image.setImageBitmap(bitmap)
            qr_code_scanning_view?.visibility = View.VISIBLE
        }

        // An empty QR tip falls back to the default string resource.
        if (TextUtils.isEmpty(content.qrTip)) {
            qrcode_tips?.let { tips ->
                val tipsText = String.format(getString(Strings.vip_month_payment_qr_default_tips))
                tips.text = tipsText
            }
        } else {
            qrcode_tips?.text = content.qrTip
        }

        // Hiding the spinner and error holder while fading the code in leaves only the QR visible.
        qr_loading?.visibility = View.GONE
        qrcode?.animate()?.alpha(1.0f)?.start()
        qr_error_holder?.visibility = View.INVISIBLE
        BLog.i("QRCODE", "showQrcodeBitmap(), end...")
    }

    private fun onSubtitleFocusChanged(view: View, hasFocus: Boolean) {
        tv_bottom?.let { bottom ->
            toggleStyle(bottom, hasFocus)
        }

        if (hasFocus) {
            // On the first focus after showing, with auto-renew "1", card 1 is updated once.
            // Clearing firstShow sends every later focus to card 2.
            if (firstShow && autoRenewFlag == "1") {
                this.updateCard(1, hasFocus)
                firstShow = false
            } else {
                this.updateCard(2, hasFocus)
            }
        }
    }
}
