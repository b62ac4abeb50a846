/*
 * Ad overlay for an autoplay card. setData inflates the child views on first use, starts the QR
 * code view with the ad's referral data, and keeps the card. updateShow and resetView toggle the
 * ad mark and the OK tip, and onProgressUpdate forwards the playback position to the QR view. When
 * the QR code is shown, onQrShow reports an exposure: through NeuronReportHelper for YPF ads and
 * through AdEventHandler otherwise.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.AdQrCodeView
import com.galrator.tv.yst.support.ad.IQrCodeView
import com.galrator.tv.yst.support.ad.IYPFSdk
import com.vallevan.tab.AdCoverIds
import com.vallevan.tab.AdCoverLayouts

class IdvAdLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IQrCodeView.QrListener {

    private var card: AutoPlayCard? = null
    private var adQrCode: AdQrCodeView? = null
    private var tvAdMark: TextView? = null
    private var ivOkTip: View? = null


    /**
     * Inflates only while the layout has no children, so repeated setData calls reuse the same
     * views. Until then the view fields are null and the safe calls on them do nothing.
     */
    private fun initView() {
        if (childCount <= 0) {
            ViewGroup.inflate(context, AdCoverLayouts.idvAdLayer, this)
            tvAdMark = findViewById(AdCoverIds.tvAdMark)
            adQrCode = findViewById(AdCoverIds.adQrCode)
            ivOkTip = findViewById(AdCoverIds.ivOkTip)
        }
    }

    /**
     * A null ext leaves the views unchanged. The ad mark shows the full-play text only when
     * hasFullPlayTag is true, and the OK tip shows only when canGotoPage is true.
     */
    private fun updateTip(data: AdExt?) {
        data ?: return
        if (data.hasFullPlayTag()) {
            tvAdMark?.text = data.adTag?.fullPlayText
            tvAdMark?.visibility = View.VISIBLE
        } else tvAdMark?.visibility = View.GONE

        ivOkTip?.visibility = if (data.canGotoPage()) View.VISIBLE else View.GONE
    }

    fun onProgressUpdate(position: Int) {
        adQrCode?.onProgressUpdate(position)
    }

    /**
     * Called as the QR view's listener once the code is displayed. A missing url, device id or ad
     * id is sent as an empty string.
     */
    override fun onQrShow() {
        val ext = card?.adExt
        if (ext?.isYPFAd() == true) {
            val url = ext.jumpUrl ?: ""
            val deviceId: String = BLRouter.get(IYPFSdk::class.java, "default")?.getDeviceId() ?: ""
            val aid: String = this.card?.adExt?.adId ?: ""
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-recommend.tv-recommend-qrcode.all.show", mapOf(
                    "url" to url,
                    "device_id" to deviceId,
                    "aid" to aid,
                    "ip" to TvUtils.getLocalIpAddress()
                )
            )
        } else {
            AdEventHandler.qrExposure(ext)
        }
    }

    /**
     * Hides the mark and the tip, stops the QR code and drops the card, so a later onQrShow or
     * updateShow(true) finds no ad data.
     */
    fun resetView() {
        tvAdMark?.visibility = View.GONE
        adQrCode?.stopShowQr()
        ivOkTip?.visibility = View.GONE
        card = null
    }

    /**
     * The card is stored even when it has no ad ext, replacing the previous one, but the views are
     * then neither inflated nor updated. With showTip false, the tip views keep their current
     * state until updateShow(true).
     */
    fun setData(card: AutoPlayCard?, showTip: Boolean) {
        val ext = card?.adExt
        if (ext != null) {
            initView()
            adQrCode?.initDataAndShow(
                AdQrCodeView.ShowQrCodeData(ext.jumpUrl,
                ext.referralPopTime,
                ext.referralPopActiveTime,
                ext.referralBgUrl,
                ext.referralEffectUrl, ext.topText, ext.bottomText),
                this
            )
            if (showTip) {
                updateTip(ext)
            }
        }
        this.card = card
    }

    /**
     * Showing recomputes both tips from the stored card. Hiding only hides them and leaves the QR
     * code running.
     */
    fun updateShow(show: Boolean) {
        if (show) {
            updateTip(card?.adExt)
        } else {
            tvAdMark?.visibility = View.GONE
            ivOkTip?.visibility = View.GONE
        }
    }

}
