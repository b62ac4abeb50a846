/*
 * Fills the VIP activity's price panel from a VipPanel. Each price entry is first normalized:
 * bundle totals, coupon popups and derived original prices. The panel is then stored and handed to
 * monthlyWidget, after which the user info is refreshed and a pending purchase prompt may be
 * shown.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.widget.MonthlyPaymentWidget
import com.galrator.tv.yst.widget.PurchaseVIPLoginManager

/**
 * 配置会员价格面板：未登录的游客购买时先申请登录二维码，再整理价格与优惠券信息
 */
internal suspend fun VipActivity.setupPanel(panel: VipPanel?) {
        if (panel?.guestTransfer == true && !BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            qrAuthUrl =
                AccountHelper.requestLoginQr("ott-vip.full-screen-vip.0.0.pv")
            (currentFragment as? MonthlyPaymentWidget)?.setAuthCode(qrAuthUrl?.authCode)
        }
        panel?.let {
            // A panel without prices returns from the whole function, so vipPanel and panelErrored
            // are left as they were.
            val prices = panel.all?.prices ?: return
            monthlyWidget.resetCouponInternalTrackIdMap()
            monthlyWidget.setNewPanelStyle(panel.newPanelStyle)
            for ((i, vipContent) in prices.withIndex()) {
                // Suit type 10 entries with several units become totals, e.g. price 1000 with
                // buyNum 3 becomes 3000.
                if (vipContent.suitType == 10 && vipContent.buyNum > 1) {
                    vipContent.price *= vipContent.buyNum.toLong()
                    vipContent.originPrice *= vipContent.buyNum.toLong()
                }
                // When several entries carry a coupon window, the last one sets vipWindow and
                // keyLimit.
                if (vipContent.couponWindow != null) {
                    vipWindow = vipContent.couponWindow
                    isPurchaseTipShown = true
                    keyLimit = i
                    EventBusUtil.register(this)
                    monthlyWidget.updateCouponInternalTrackIdMap(i, vipContent.couponWindow?.internalTrackId)
                }
                // A zero original price marks the entry onlyParent and rebuilds it from the price
                // plus the coupon, e.g. bundle price 3000, coupon 500 and buyNum 3 give 4500.
                if (vipContent.originPrice == 0L) {
                    vipContent.onlyParent = true
                    vipContent.originPrice = vipContent.price
                    vipContent.couponInfo?.let {
                        if (vipContent.suitType == 10 && vipContent.buyNum > 1) {
                            vipContent.originPrice = vipContent.price + it.couponAmount * vipContent.buyNum
                        } else {
                            vipContent.originPrice = vipContent.price + it.couponAmount
                        }
                    }
                }
            }
            vipPanel = panel
            monthlyWidget.adapter.resetRedEnvelopDialog()
            prices.firstNotNullOfOrNull { it.couponInfo }?.let {
                // Stores the offset in seconds between the server clock and the local clock, taken
                // from the first entry that has coupon info.
                MonthlyPaymentWidget.setDiffTime(it.server_time - System.currentTimeMillis() / 1000)
            }
            monthlyWidget.setDataAndListener(redEnvelopeListener,
                buildPurchaseParamsFor())
            loadingView?.setRefreshComplete()
            refreshUserInfo()
            pendingVipWindow?.let {
                // The pending prompt is held back while the coupon tip is showing, unless its red
                // envelope has already been dismissed.
                if (!isPurchaseTipShown || monthlyWidget.adapter.hasEnvelopDismissed) {
                    PurchaseVIPLoginManager.showPurchasePrompt(this, it)
                }
            }
            panelErrored = false
        }
    }
