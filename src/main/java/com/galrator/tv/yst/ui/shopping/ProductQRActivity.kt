package com.galrator.tv.yst.ui.shopping

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.shopping.ProductQREntity
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.vallevan.lib.util.ViewUtil

/**
 * The buy page of one good: shows what ProductAdapter or LiveCommerceRouter passed in the route
 * extras and a QR code of the link that the server gives for the good.
 */
class ProductQRActivity : BaseReloadActivity() {

    private val roomId by lazy { intent.getStringExtra("room_id") ?: "" }
    private val goodsId by lazy { intent.getStringExtra("goods_id") ?: "" }
    private val source by lazy { intent.getStringExtra("source") ?: "" }
    private val h5Url by lazy { intent.getStringExtra("h5_url") ?: "" }

    private val qrImage by lazy { findViewById<BiliImageView>(R.id.qrcode) }
    private val qrLoading by lazy { findViewById<ProgressBar>(R.id.qr_loading) }
    private val qrErrorHolder by lazy { findViewById<View>(R.id.qr_error_holder) }
    private val qrTips by lazy { findViewById<TextView>(R.id.qrcode_tips) }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_product_qr
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Without a good there is no link to ask for.
        if (goodsId.isEmpty()) {
            finish()
            return
        }
        bindUserInfo()
        bindProduct()
        qrErrorHolder.setOnClickListener { loadQr() }
        findViewById<View>(R.id.qr_error_refresh).setOnClickListener { loadQr() }
        loadQr()
    }

    private fun bindUserInfo() {
        // As on the product list: the VIP badge shows the configured face logo.
        val vipIcon = findViewById<BiliImageView>(R.id.big_vip_badge)
        if (TvUtils.isTvVip()) {
            ViewUtil.letVisible(vipIcon)
            val logoList = JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))
            BiliImageLoader.with(this)
                .url(logoList?.getString("face_logo"))
                .into(vipIcon)
        } else {
            ViewUtil.letGone(vipIcon)
        }
        BiliAccount.get(FoundationAlias.getFapp()).accountInfoFromCache.run {
            BiliImageLoader.with(this@ProductQRActivity)
                .url(this?.avatar)
                .into(findViewById(R.id.iv_avatar))
            findViewById<TextView>(R.id.tv_username).text = this?.userName
        }
    }

    private fun bindProduct() {
        BiliImageLoader.with(this)
            .url(intent.getStringExtra("cover"))
            .into(findViewById(R.id.iv_product))
        findViewById<TextView>(R.id.tv_product_title).text = intent.getStringExtra("title")
        setTextOrGone(findViewById(R.id.tv_tag), intent.getStringExtra("tag"))
        setTextOrGone(findViewById(R.id.tv_flag), intent.getStringExtra("flag"))
        val price = intent.getStringExtra("price")
        if (price.isNullOrEmpty()) {
            ViewUtil.letGone(findViewById(R.id.group_price))
        } else {
            findViewById<TextView>(R.id.tv_price_prompt_1).text = intent.getStringExtra("price_start")
            findViewById<TextView>(R.id.tv_price).text = price
            findViewById<TextView>(R.id.tv_price_prompt_2).text = intent.getStringExtra("price_end")
        }
        // The old price is shown struck through.
        val oldPrice = findViewById<TextView>(R.id.tv_price_old)
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTextOrGone(oldPrice, intent.getStringExtra("old_price"))
    }

    private fun setTextOrGone(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            ViewUtil.letGone(view)
        } else {
            ViewUtil.letVisible(view)
            view.text = text
        }
    }

    private fun loadQr() {
        ViewUtil.letGone(qrErrorHolder)
        ViewUtil.letVisible(qrLoading)
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getProductQR(roomId, goodsId, source, h5Url, BiliAccount.get(this).accessKey)
            .enqueue(object : BiliApiDataCallback<ProductQREntity>() {
                override fun onDataSuccess(data: ProductQREntity?) {
                    val jumpInfo = data?.jumpInfo
                    val link = jumpInfo?.qrcodeLink
                    if (link.isNullOrEmpty()) {
                        showQrError()
                        return
                    }
                    if (!jumpInfo.coverImg.isNullOrEmpty()) {
                        BiliImageLoader.with(this@ProductQRActivity)
                            .url(jumpInfo.coverImg)
                            .into(findViewById(R.id.iv_bg))
                    }
                    if (!jumpInfo.subToast.isNullOrEmpty()) {
                        qrTips.text = jumpInfo.subToast
                    }
                    // The QR bitmap is built on a background thread and set on the UI thread.
                    Task.callInBackground {
                        link.getQrCodeBitmap(resources.getDimensionPixelSize(R.dimen.px_480))
                    }.continueWith({ task ->
                        showQr(task.result)
                    }, Task.UI_THREAD_EXECUTOR)
                }

                override fun onError(t: Throwable?) {
                    showQrError()
                }

                override fun isCancel(): Boolean = isFinishing || TvUtils.isActivityDestroy(this@ProductQRActivity)
            })
    }

    private fun showQr(bitmap: Bitmap?) {
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        if (bitmap == null) {
            showQrError()
            return
        }
        ViewUtil.letGone(qrLoading)
        qrImage.setImageBitmap(bitmap)
    }

    private fun showQrError() {
        ViewUtil.letGone(qrLoading)
        ViewUtil.letVisible(qrErrorHolder)
    }

    override fun reload() {
        super.reload()
        loadQr()
    }
}
