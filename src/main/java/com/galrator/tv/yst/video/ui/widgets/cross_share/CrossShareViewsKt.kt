/*
 * Extension functions on CrossShareDemandWidget that fill a cross-share panel from a
 * GuideData.CrossComponentConfig, drive its countdown and send analytics. renderView fills the
 * first page, the logged-in second page and the guest page, and starts the first-page countdown.
 * It stores the second-page countdown values as view tags, which onComponentClick later reads to
 * start the matching countdown. startCountDown binds listeners on the shared countdown, whose
 * ticks advance dataIndex or selectedIndex depending on which layout currentPanelType finds
 * visible. dismissCrossShare and the report functions read those counters, focusIndex and
 * currentCrossShareDemand2.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.DimenRes2
import app.core.DimenRes6
import app.core.DismissReason
import app.core.IdRes3
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import org.apache.commons.lang3.time.FastDateFormat
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.util.safeToFloat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.danmaku.android.log.BLog

/**
 * Handles the first-page button: it stops the running countdown, reports the click, then starts
 * the second-page countdown for guests or for logged-in users.
 */
internal fun CrossShareDemandWidget.onComponentClick() {
    // Stops the shared countdown that was ticking for the first page, so its listeners stop before
    // startCountDown rebinds them to a second-page view.
    cancelCountDown(countdownFirst)
    val guideData: GuideData.CrossComponentConfig? = currentCrossShareDemand2
    val ticketNetService =
        ServiceGenerator.createService(InteractionDolbyService::class.java)
    // The request is enqueued without a callback, so its response and any failure are not handled
    // here.
    ticketNetService.getComponentClick(
        BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
        guideData?.id,
        guideData?.actionType
    ).enqueue()
    val context = contentView?.context
    // A missing content view counts as not logged in, so the guest countdown is used.
    val login = if (context != null) BiliAccount.get(context).isLogin else false
    if (!login) {
        val countdownGuest = guestCountdown
        // The tag is written by renderView from secondPage.countdown. It is null if renderView has
        // not run or the config has no countdown, which leads to the error log and no countdown.
        val countdownText = countdownGuest?.tag as? Int
        if (countdownText != null) {
            startCountDown(countdownText, guestCountdown)
        } else {
            BLog.e("CrossShareDemandTag", "User clicked this b4 view finishes rendering")
        }
    } else {
        val countdownSecond = countdownSecond
        val countdownText = countdownSecond?.tag as? Int
        if (countdownText != null) {
            startCountDown(countdownText, this.countdownSecond)
        } else {
            BLog.e("CrossShareDemandTag", "User clicked this b4 view finishes rendering")
        }
    }
}



/**
 * Applies the config to every panel view. For each view, a missing field leaves that property as
 * it already was, so values from an earlier render can remain.
 */
internal fun CrossShareDemandWidget.renderView(
    currentGuideData: GuideData.CrossComponentConfig?
) {
    // Without a content view nothing is rendered, and no countdown tags are set for
    // onComponentClick.
    val localContext = contentView?.context ?: return

    val currentClickComponent = currentGuideData?.firstPage
    val currentClickComponentSecond = currentGuideData?.secondPage
    // Image loads and the first-page views are set inside this main-thread block; the views after
    // it are set directly by the caller.
    MainThread.runOnMainThread {
        firstBgImage?.apply {
            val imageUrl = currentClickComponent?.pageBgImg
            // A non-empty background image URL takes precedence; with a null or empty URL the
            // config colour is drawn as a rounded rectangle instead.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                BiliImageLoader.with(localContext).url(imageUrl).into(this)
            } else {
                currentClickComponent?.pageBgColor?.let { applyPageBackground(this, parseColor(it)) }
            }
            currentClickComponent?.pageBgOpacity?.let {
                // Opacity arrives as a string and is converted by the safeToFloat helper below
                // before being used as view alpha.
                setAlpha(safeToFloat(it))
            }
        }

        coverImage?.run {
            val coverImageUrl = currentClickComponent?.leftCover
            if (coverImageUrl != null) {
                BiliImageLoader.with(localContext).url(coverImageUrl).into(this)
            } else {
                BLog.e("CrossShareDemandTag", "Cover Not Found")
            }
        }

        titleText?.apply {
            currentClickComponent?.title?.let { text = it }
            currentClickComponent?.titleColor?.let { setTextColor(parseColor(it)) }
            currentClickComponent?.titleOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        subtitleText?.apply {
            currentClickComponent?.subTitle?.let { text = it }
            currentClickComponent?.subTitleColor?.let { setTextColor(parseColor(it)) }
            currentClickComponent?.subTitleOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        countdownFirst?.apply {
            // The first-page countdown starts as soon as the page is rendered, using
            // firstPage.countdown seconds.
            currentClickComponent?.let { startCountDown(it.countdown, this) }
            currentClickComponent?.countdownColor?.let { setTextColor(parseColor(it)) }
            currentClickComponent?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        messageFirst?.apply {
            currentClickComponent?.countdownColor?.let { setTextColor(parseColor(it)) }
            currentClickComponent?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        buttonBgImage?.apply {
            val bgImageUrl = currentClickComponent?.buttonBgImg
            if (bgImageUrl != null && !bgImageUrl.isEmpty()) {
                BiliImageLoader.with(localContext).url(bgImageUrl).into(this)
            } else {
                currentClickComponent?.buttonBgColor?.let { applyButtonBackground(this, parseColor(it)) }
            }
            currentClickComponent?.buttonBgOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        buttonMessage?.apply {
            currentClickComponent?.buttonText?.let { text = it }
            currentClickComponent?.buttonTextColor?.let { setTextColor(parseColor(it)) }
            currentClickComponent?.buttonTextOpacity?.let { setAlpha(safeToFloat(it)) }
        }

        secondBgImage?.apply {
            val pageBgImgUrl = currentClickComponentSecond?.pageBgImg
            if (pageBgImgUrl != null && !pageBgImgUrl.isEmpty()) {
                BiliImageLoader.with(localContext).url(pageBgImgUrl).into(this)
            } else {
                currentClickComponentSecond?.pageBgColor?.let { applyPageBackground(this, parseColor(it)) }
            }
            currentClickComponentSecond?.pageBgOpacity?.let {
                setAlpha(safeToFloat(it))
            }
        }

        sendSuccessImage?.apply {
            val icon = currentClickComponentSecond?.sendSuccessIcon
            // setBackground(null) clears any colour background before the icon loads; with a null
            // or empty icon the view keeps its current content.
            if (icon != null && icon.length > 0) {
                setBackground(null)
                BiliImageLoader.with(localContext).url(icon).into(this)
            }
        }
    }

    notifyTitle?.apply {
        currentClickComponentSecond?.loginTitle?.let { text = it }
        currentClickComponentSecond?.titleColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.titleOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    notifySubtitle?.apply {
        currentClickComponentSecond?.loginSubTitle?.let { text = it }
        currentClickComponentSecond?.subTitleColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.subTitleOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    qrTitle?.apply {
        currentClickComponentSecond?.qrCodeTitle?.let { text = it }
        currentClickComponentSecond?.qrCodeTitleColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.qrCodeTitleOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    qrView?.apply {
        // Both the logged-in and guest QR views encode the same qrcodeUrl, each in its own
        // background task.
        currentClickComponentSecond?.qrcodeUrl?.let { url ->
            loadQrCode(url, this)
        }
    }

    countdownSecond?.apply {
        // Only stored here, not started; onComponentClick reads this tag when the user presses the
        // first-page button.
        tag = currentClickComponentSecond?.countdown
        currentClickComponentSecond?.countdownColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    messageSecond?.apply {
        currentClickComponentSecond?.countdownColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    thirdBgImage?.apply {
        val noLoginBgUrl = currentClickComponentSecond?.noLoginPageBgImg
        if (noLoginBgUrl != null && !noLoginBgUrl.isEmpty()) {
            BiliImageLoader.with(localContext).url(noLoginBgUrl).into(this)
        } else {
            // The guest page has no colour of its own and falls back to the second page's
            // pageBgColor.
            currentClickComponentSecond?.pageBgColor?.let { applyPageBackground(this, parseColor(it)) }
        }
        currentClickComponentSecond?.pageBgOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    guestNotifyTitle?.apply {
        currentClickComponentSecond?.noLoginTitle?.let { text = it }
        currentClickComponentSecond?.noLoginTitleColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.noLoginTitleOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    guestQrView?.apply {
        currentClickComponentSecond?.qrcodeUrl?.let { url ->
            loadQrCode(url, this)
        }
    }

    guestCountdown?.apply {
        tag = currentClickComponentSecond?.countdown
        currentClickComponentSecond?.countdownColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
    }

    guestMessage?.apply {
        currentClickComponentSecond?.countdownColor?.let { setTextColor(parseColor(it)) }
        currentClickComponentSecond?.countdownOpacity?.let { setAlpha(safeToFloat(it)) }
    }
}



/**
 * Sends the report for the visible panel and then resets its counter, so the report carries the
 * counted value. With no panel visible, nothing is reported.
 */
internal fun CrossShareDemandWidget.dismissCrossShare(reason: DismissReason) {
    when (currentPanelType()) {
        1 -> {
            reportCrossShareClick(reason)
            dataIndex = 0
        }
        2, 3 -> {
            reportShareClick(reason)
            // dataIndex is not reset on this path, so after 4 first-page ticks and 3 second-page
            // ticks, reportShareClick sends duration 7.
            selectedIndex = 0
        }
        else -> {
            BLog.e("CrossShareDemandTag", "Dismissed Nothing?!")
        }
    }
}

/**
 * Called from the tick and finish listeners. The counter is picked by the panel visible at that
 * moment, and nothing is counted when no panel is visible.
 */
private fun CrossShareDemandWidget.advanceCountdown() {
    when (currentPanelType()) {
        1 -> dataIndex++
        2, 3 -> selectedIndex++
    }
}

// 0: nothing shown, 1: first page, 2: logged-in second page, 3: guest second page
internal fun CrossShareDemandWidget.currentPanelType(): Int {
    val afterSend = afterSendPhoneLayout
    val beforeSend = beforeSendPhoneLayout
    val guestAfter = guestAfterSendPhoneLayout
    return when {
        // The checks run in order, so if several layouts are visible the earlier one wins.
        beforeSend?.visibility == View.VISIBLE -> 1
        afterSend?.visibility == View.VISIBLE -> 2
        guestAfter?.visibility == View.VISIBLE -> 3
        else -> 0
    }
}


/**
 * SENT, MANUAL_DISMISS and AUTO_DISMISS map to click_type 1, 2 and 3. OTHER maps to 0, and then no
 * event is sent.
 */
internal fun CrossShareDemandWidget.reportCrossShareClick(reason: DismissReason) {
    val clickType: Int = when (reason) {
        DismissReason.SENT -> 1
        DismissReason.MANUAL_DISMISS -> 2
        DismissReason.AUTO_DISMISS -> 3
        DismissReason.OTHER -> 0
    }
    if (clickType != 0) {
        val tagMap: MutableMap<String, String> = HashMap<String, String>()
        tagMap["avid"] = currentPlayableParams?.avid?.toString() ?: ""
        tagMap["mid"] = BiliAccount.get(FoundationAlias.getFapp()).mid().toString()
        tagMap["guest_id"] = BiliConfig.touristId.toString()
        // focusIndex is set by reportPlayerShow, so this is the playback second at which the first
        // page was shown.
        tagMap["page1_pop_up_time"] = focusIndex.toString()
        val cfg = currentCrossShareDemand2
        tagMap["title"] = cfg?.firstPage?.title ?: ""
        tagMap["sub_title"] = cfg?.firstPage?.subTitle ?: ""
        tagMap["button"] = cfg?.firstPage?.buttonText ?: ""
        // The number of first-page countdown ticks counted by advanceCountdown.
        tagMap["duration"] = dataIndex.toString()
        tagMap["click_type"] = clickType.toString()
        tagMap["otttrack_id"] = cfg?.ottTrackId ?: ""
        tagMap["cross_link_id"] = cfg?.crossLinkId ?: ""
        tagMap["component_id"] = cfg?.id ?: ""

        NeuronReportHelper.reportClick("ott-platform.play-control.cross-share.0.click", tagMap)
    }
}

/**
 * Records when the first page appeared and reports its exposure. It must run before the click
 * reports, which reuse focusIndex.
 */
internal fun CrossShareDemandWidget.reportPlayerShow() {
    val position = playerContainer?.getPlayerCoreService()?.getCurrentPosition() ?: 0
    // Integer division turns milliseconds into whole seconds, for example 125400 becomes 125.
    // Without a player core service the position is 0.
    focusIndex = position / 1000

    val tagMap: MutableMap<String, String> = HashMap<String, String>()
    tagMap["avid"] = currentPlayableParams?.avid?.toString() ?: ""
    tagMap["mid"] = BiliAccount.get(FoundationAlias.getFapp()).mid().toString()
    tagMap["guest_id"] = BiliConfig.touristId.toString()
    tagMap["page1_pop_up_time"] = focusIndex.toString()

    val cfg = currentCrossShareDemand2
    tagMap["title"] = cfg?.firstPage?.title ?: ""
    tagMap["sub_title"] = cfg?.firstPage?.subTitle ?: ""
    tagMap["button"] = cfg?.firstPage?.buttonText ?: ""
    tagMap["otttrack_id"] = cfg?.ottTrackId ?: ""
    tagMap["cross_link_id"] = cfg?.crossLinkId ?: ""
    tagMap["component_id"] = cfg?.id ?: ""

    NeuronReportHelper.reportExposure("ott-platform.play-control.cross-share.0.show", tagMap)
}

/**
 * Reports how the second page ended. Duration covers both pages, and the title depends on the
 * login state at report time.
 */
internal fun CrossShareDemandWidget.reportShareClick(reason: DismissReason) {
    val clickType: Int = when (reason) {
        DismissReason.SENT -> 1
        DismissReason.MANUAL_DISMISS -> 2
        DismissReason.AUTO_DISMISS -> 3
        DismissReason.OTHER -> 0
    }
    if (clickType != 0) {
        val cfg = currentCrossShareDemand2
        cfg?.showTime?.firstOrNull()

        val tagMap: MutableMap<String, String> = HashMap<String, String>()
        tagMap["avid"] = currentPlayableParams?.avid?.toString() ?: ""
        tagMap["mid"] = BiliAccount.get(FoundationAlias.getFapp()).mid().toString()
        tagMap["guest_id"] = BiliConfig.touristId.toString()
        tagMap["duration"] = (dataIndex + selectedIndex).toString()
        val position = playerContainer?.getPlayerCoreService()?.getCurrentPosition() ?: 0
        // Playback position in whole seconds at the moment of this report, not when the second
        // page appeared.
        tagMap["page2_pop_up_time"] = (position / 1000).toString()

        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            tagMap["page2_title"] = cfg?.secondPage?.qrCodeTitle ?: ""
        } else {
            tagMap["page2_title"] = cfg?.secondPage?.noLoginTitle ?: ""
        }

        // Shifted down by one, so SENT, MANUAL_DISMISS and AUTO_DISMISS send 0, 1 and 2 here,
        // unlike the 1 to 3 of the cross-share report.
        tagMap["click_type"] = (clickType - 1).toString()
        tagMap["otttrack_id"] = cfg?.ottTrackId ?: ""
        tagMap["cross_link_id"] = cfg?.crossLinkId ?: ""
        tagMap["component_id"] = cfg?.id ?: ""

        NeuronReportHelper.reportClick("ott-platform.play-control.share.1.click", tagMap)
    }
}



/**
 * Reports that a QR code page was shown, tagged with the wall-clock time of the report.
 */
internal fun CrossShareDemandWidget.reportQrExposure() {
    val cfg = currentCrossShareDemand2
    cfg?.showTime?.firstOrNull()

    val tagMap: MutableMap<String, String> = HashMap<String, String>()
    tagMap["avid"] = currentPlayableParams?.avid?.toString() ?: ""
    tagMap["mid"] = BiliAccount.get(FoundationAlias.getFapp()).mid().toString()
    tagMap["guest_id"] = BiliConfig.touristId.toString()
    // The pattern has only the time of day, no date, and getInstance without a zone formats in the
    // device's default time zone.
    val fdf = FastDateFormat.getInstance("HH:mm:ss")
    tagMap["qr_code_time"] = fdf.format(System.currentTimeMillis())

    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
        tagMap["page2_title"] = cfg?.secondPage?.qrCodeTitle ?: ""
    } else {
        tagMap["page2_title"] = cfg?.secondPage?.noLoginTitle ?: ""
    }

    tagMap["otttrack_id"] = cfg?.ottTrackId ?: ""
    tagMap["cross_link_id"] = cfg?.crossLinkId ?: ""
    tagMap["component_id"] = cfg?.id ?: ""

    NeuronReportHelper.reportExposure("ott-platform.play-control.share.0.show", tagMap)
}

/**
 * Delegates to the project's String.safeToFloat extension.
 */
private fun safeToFloat(value: String): Float = value.safeToFloat()

/**
 * Color.parseColor throws on strings it cannot parse. The failure is logged and white is returned,
 * so a bad config colour shows as white instead of crashing the render.
 */
private fun parseColor(colorString: String): Int = runCatching {
    Color.parseColor(colorString)
}.getOrElse {
    BLog.e("CrossShareDemandTag", "safeToColorInt failed, cause by error:", it)
    Color.WHITE
}

/**
 * Sets a rounded rectangle in the given colour as the view's background, with corners sized from
 * DimenRes6.px_20.
 */
private fun applyPageBackground(imageView: BiliImageView, color: Int) {
    imageView.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = TvUtils.getDimensionPixelSize(DimenRes6.px_20).toFloat()
        setColor(color)
    }
}

/**
 * Same as applyPageBackground, but the corner radius comes from DimenRes6.px_200.
 */
private fun applyButtonBackground(imageView: BiliImageView, color: Int) {
    imageView.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = TvUtils.getDimensionPixelSize(DimenRes6.px_200).toFloat()
        setColor(color)
    }
}



/**
 * Encodes the content as a QR bitmap off the main thread at the size of DimenRes2.px_480, then
 * sets it on the image view on the main thread. It also stores the bitmap under IdRes3.barcode in
 * the view's tags. A null view still causes the encoding, but the result is dropped.
 */
internal fun CrossShareDemandWidget.loadQrCode(content: String, imageView: ImageView?) {
    Task.callInBackground {
        content.getQrCodeBitmap(TvUtils.getDimensionPixelSize(DimenRes2.px_480), 0)
    }.continueWith {
        // Failure and cancellation are only logged, and the image view keeps whatever it showed
        // before.
        if (it.isFaulted) {
            BLog.e("CrossShareDemandTag", "encode QR failed, cause by error:", it.error)
        } else if (it.isCancelled) {
            BLog.e("CrossShareDemandTag", "encode QR failed, cause by cannel:", it.error)
        } else {
            it.onSuccess {
                MainThread.runOnMainThread {
                    val bitmap = it.result
                    imageView?.apply {
                        // Clearing with null first makes the view drop its current drawable before
                        // the new bitmap is set.
                        setImageBitmap(null)
                        setImageBitmap(bitmap)
                        setTag(IdRes3.barcode, bitmap)
                    }
                }
            }
        }
    }
}

/**
 * Binds all three listeners again on each call, so only the most recent view receives the text.
 * For time 5 the start text is "5s" followed by the fixed suffix.
 */
internal fun CrossShareDemandWidget.startCountDown(time: Int, view: TextView?) {
    countdown?.startListener = { i: Int ->
        MainThread.runOnMainThread { view?.text = i.toString() + "s" + "后消失,按" }
    }

    // The countdown runs on an IO scope, so text updates are posted to the main thread, while
    // advanceCountdown runs on the listener's own thread.
    countdown?.tickListener = { i: Int ->
        MainThread.runOnMainThread { view?.text = i.toString() + "s" + "后消失,按" }
        advanceCountdown()
    }

    // Counts the final second, then dismisses with AUTO_DISMISS.
    countdown?.finishListener = {
        advanceCountdown()
        dismissWithType(DismissReason.AUTO_DISMISS)
    }

    // Each call starts with a newly created IO-dispatched scope.
    countdown?.start(time, CoroutineScope(Dispatchers.IO))
}


/**
 * Stops the shared countdown; its listeners stay attached until the next startCountDown replaces
 * them.
 */
internal fun CrossShareDemandWidget.cancelCountDown(next: TextView?) {
    countdown?.cancel()
}


internal fun CrossShareDemandWidget.onVisibilityChanged(visible: Boolean) {
}
