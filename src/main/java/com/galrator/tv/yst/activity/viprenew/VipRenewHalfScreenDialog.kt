package com.galrator.tv.yst.activity.viprenew

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds2
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.vip.VipQrRequest
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.vip.databinding.DialogVipRenewHalfscreenBinding
import tv.danmaku.android.log.BLog

/**
 * The renewal pop-up (route /VipRenewHalfScreenDialog): shows the renewal offer that the popup
 * list sends as "renewData" (a [VipRenewData] JSON text) with its QR code, and closes once the
 * order is paid or failed, or when its countdown runs out.
 */
class VipRenewHalfScreenDialog : BaseHalfScreenActivity() {

    private var binding: DialogVipRenewHalfscreenBinding? = null
    private var renewData: VipRenewData? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var secondsLeft = 0

    private val countdownTick = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft <= 0) {
                finish()
                return
            }
            binding?.countdownTipTv?.text = "${secondsLeft}s后自动关闭"
            mainHandler.postDelayed(this, 1000L)
        }
    }

    override fun getContentLayoutId(): Int = LayoutIds2.dialog_vip_renew_halfscreen

    override fun continueCreate(savedInstanceState: Bundle?) {
        val data = try {
            JSON.parseObject(BundleUtil.getString(intent?.extras, "renewData", ""), VipRenewData::class.java)
        } catch (e: Exception) {
            BLog.e(TAG, "renewData parse failed: $e")
            null
        }
        // Without a panel there is nothing to buy, so the pop-up closes at once.
        if (data?.panel == null) {
            finish()
            return
        }
        renewData = data
        val content = findViewById<ViewGroup>(android.R.id.content)
        val views = DialogVipRenewHalfscreenBinding.bind(content.getChildAt(0))
        binding = views
        bindOffer(views, data)
        bindContract(views, data.contractConfirm)
        if (data.countdown > 0) {
            secondsLeft = data.countdown
            views.countdownTipTv.text = "${secondsLeft}s后自动关闭"
            mainHandler.postDelayed(countdownTick, 1000L)
        } else {
            views.countdownTipTv.visibility = View.GONE
        }
    }

    private fun bindOffer(views: DialogVipRenewHalfscreenBinding, data: VipRenewData) {
        val panel = data.panel ?: return
        views.title.text = data.title.orEmpty()
        views.subtitle.text = data.subtitle.orEmpty()
        if (!data.vipLogo.isNullOrEmpty()) {
            BiliImageLoader.with(this).url(data.vipLogo).into(views.vipLogoIv)
        }
        views.vipRenewCardsView.setData(data.cards)
        views.productName.text = panel.productName.orEmpty()
        views.remark.text = panel.remark.orEmpty()
        // Prices come in cents: 1500 shows as "15".
        val price = panel.discountPrice ?: panel.originalPrice?.toLong() ?: 0L
        views.price.text = (price / 100).toString()
        val originalPrice = panel.originalPrice ?: 0
        if (originalPrice > price) {
            views.originPrice.text = "原价${originalPrice / 100}元"
            views.originPrice.paint.flags = views.originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            views.originPrice.visibility = View.VISIBLE
        } else {
            views.originPrice.visibility = View.GONE
        }
        val months = panel.month ?: 0
        if (months > 1) {
            views.yuanPerMonth.text = "${"%.1f".format(price / 100.0 / months)}元/月"
        } else {
            views.yuanPerMonth.visibility = View.GONE
        }
        views.qrTextTv.text = panel.qrTip ?: data.bottomText.orEmpty()
        views.payee.text = data.payee.orEmpty()
        views.contentProvider.text = data.contentProvider.orEmpty()
        views.recordNumber.text = data.recordNumber.orEmpty()
        if (data.iconText.isNullOrEmpty()) {
            views.iconText.visibility = View.GONE
        } else {
            views.iconText.text = data.iconText
            views.iconText.setOnClickListener {
                val jump = data.iconJump
                if (!jump.isNullOrEmpty()) {
                    BLRouter.routeTo(jump.toRouteRequest(), this)
                }
            }
        }
    }

    /**
     * A contract to confirm hides the QR code until OK is pressed; otherwise the QR code is
     * requested at once.
     */
    private fun bindContract(views: DialogVipRenewHalfscreenBinding, contract: ContractConfirm?) {
        if (contract?.show == true) {
            views.contractConfirmTitle.text = contract.title.orEmpty()
            views.contractConfirmConent.text = contract.content.orEmpty()
            views.okBtn.text = contract.text.orEmpty()
            views.qrLayout.visibility = View.INVISIBLE
            views.okBtn.setOnClickListener {
                views.contractConfirmTitle.visibility = View.GONE
                views.contractConfirmConent.visibility = View.GONE
                views.okBtn.visibility = View.GONE
                views.qrLayout.visibility = View.VISIBLE
                startQrLoop()
            }
            views.okBtn.requestFocus()
        } else {
            views.contractConfirmTitle.visibility = View.GONE
            views.contractConfirmConent.visibility = View.GONE
            views.okBtn.visibility = View.GONE
            startQrLoop()
        }
    }

    private fun startQrLoop() {
        val panel = renewData?.panel ?: return
        VipQrRequest.prepareVipLoopAndQr(object : VipQrRequest.PayCallback {
            override fun refreshQr() {
                VipQrRequest.refreshVipQr(panel, null, panel.internalTrackId)
            }

            override fun qrBitmap(bitmap: Bitmap) {
                mainHandler.post { binding?.ivQr?.setImageBitmap(bitmap) }
            }

            // The order check has already shown its toast; the pop-up just closes.
            override fun onPayStatus(isResult: Boolean) {
                mainHandler.post { finish() }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        VipQrRequest.onHandlerDestroy()
    }

    private companion object {
        const val TAG = "VipRenewHalfScreenDialog"
    }
}
