/*
 * Fills the VIP half-screen from a fetched panel inside a coroutine. It may first fetch a login QR
 * for a guest. It then prefers the all price list over the vip list, stores the chosen list on the
 * screen and passes it to the callback. Later steps refresh the cards, focus binding, background,
 * rights image and prompts, and read the stored list back through getContents.
 */
package com.galrator.tv.yst.activity

import android.view.View
import app.resources.Dimens
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.PurchaseVIPLoginManager
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import tv.danmaku.android.log.BLog

internal class VipPanelBindCoroutine(
    private val data: VipPanel?,
    private val screen: VipHalfScreenActivityV2,
    private val callback: VipPanelCallback
) {

    @Suppress("ReturnCount")
    suspend fun bind() {
        // 游客未登录时先请求登录二维码
        if (data?.guestTransfer == true) {
            val biliAccount = BiliAccount.get(fapp)
            if (!biliAccount.isLogin) {
                // Suspends while the QR request runs, then hands the result to the screen.
                val it = AccountHelper.requestLoginQr("ott-vip.half-screen-vip.0.0.pv")
                screen.setQrAuthUrl(it)
            }
        }
        val all = data?.all?.prices
        val vip = data?.vip?.prices

        // When both lists are null or empty, only the empty message is shown and nothing else is
        // bound.
        if (all.isNullOrEmpty() && vip.isNullOrEmpty()) {
            screen.showEmpty(screen.getEmptyMessage())
            return
        }

        if (all?.size ?: 0 > 0) {
            screen.setContents(all)
            screen.hideRedEnvelope()
            BLog.d("viphalfV2", "第一个单位是： ${screen.getContents()?.get(0)?.priceUnit}")
            BLog.d("viphalfV2", "2单位是： ${screen.getContents()?.getOrNull(1)?.priceUnit}")
            screen.bindUser(data?.user)
            callback.bindPrices(screen.getContents())
        } else if ((vip?.size ?: 0) > 0) {
            screen.setContents(vip)
            screen.hideRedEnvelope()
            screen.bindUser(data?.user)
            callback.bindPrices(screen.getContents())
        }

        screen.rerenderSectionOne()
        screen.rebindSmallCardViews()
        // Needs at least two contents: index 1 sets the small card price, and with fewer entries
        // this line throws.
        val shareContent = screen.getContents()?.get(1)!!
        screen.refreshSmallCardPrice(shareContent)
        (0..1).forEach { index ->
            screen.getCardFocusHelper()?.bind(
                index,
                null,
                screen.getContents(),
                SkuExposureReporter(screen)
            )
        }
        screen.secondPage?.visibility = View.VISIBLE
        screen.loadingView?.setRefreshComplete()
        screen.applyBackground(screen.getBackground())
        screen.showLoading(false)
        val firstType = screen.getContents().orEmpty().getOrNull(0)?.skuType
        // skuType "2" loads the non-4k rights picture at the px_50 height, and every other type
        // loads the default picture.
        if (firstType == "2") {
            screen.getImageInfo()?.loadUrlWithHeight(
                screen.getCashierRightsPicNo4k(),
                TvUtils.getDimensionPixelSize(Dimens.px_50)
            )
        } else {
            screen.getImageInfo()?.loadUrlWithHeight(
                screen.getCashierRightsPic()
            )
        }
        screen.getContents()?.forEachIndexed { index, skuDetailInfo ->
            if (skuDetailInfo.couponWindow != null && index == 1) {
                screen.getCardSection2()?.requestFocus()
                screen.getContents()?.getOrNull(0)?.hasScrolled = false
            }
        }
        val guestWindow = screen.getGuestWindow()
        // The guest purchase prompt appears only when a guest window exists and no vip window
        // does.
        if (guestWindow != null && screen.getVipWindow() == null) {
            PurchaseVIPLoginManager.showPurchasePrompt(screen, guestWindow)
        }
    }
}
