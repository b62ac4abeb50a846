/*
 * Shows a half-screen device management page. It reads the title, QR content, description and
 * subtitle from the launching intent's extras and renders the QR string as a bitmap with the three
 * texts beside it. It then sends one exposure report tagged with the season, episode and spm
 * values passed in the same extras.
 */
package com.galrator.tv.yst.ui.device

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil

/**
 * [INPUT]: 依赖 bl 的资源 ID与 getQrCodeBitmap，依赖 BaseHalfScreenActivity
 * [OUTPUT]: 对外提供 DevicesManageActivity 设备管理半屏界面
 * [POS]: tv.yst 的 UI 层设备管理二维码半屏界面
 * [PROTOCOL]: 承接 Intent extras → 展示二维码、标题、描述与上报
 */
class DevicesManageActivity : BaseHalfScreenActivity() {
    /**
     * Each lazy reads its extra only on first access, which happens in continueCreate once the
     * intent is available. Later reads reuse the cached value.
     */
    private val titleLazy = lazy {
        extra("title")
    }
    private val qrCodeLazy = lazy {
        extra("qrcode")
    }
    private val descLazy = lazy {
        extra("desc")
    }
    private val subtitleLazy = lazy {
        extra("subtitle")
    }

    private val title: String? by titleLazy
    private val qrCode: String? by qrCodeLazy
    private val desc: String? by descLazy
    private val subtitle: String? by subtitleLazy

    /**
     * 读取传参
     */
    private fun extra(key: String): String? {
        return BundleUtil.getString(intent.extras,key)
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this,base))
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.activity_device_manage
    }

    override fun continueCreate(arguments: Bundle?) {

        // The QR string is encoded at the pixel size of px_560. When no qrcode extra was passed,
        // the image is set to null and stays blank.
        findViewById<BiliImageView>(IdRes.iv_qr_img)?.setImageBitmap(
            qrCode?.getQrCodeBitmap(
                FoundationAlias.getFapp().resources.getDimensionPixelSize(
                    DimenRes.px_560
                )
            ),
        )
        // A null extra sets null text, which a TextView shows as empty.
        findViewById<TextView>(IdRes.tv_title)?.text = title
        findViewById<TextView>(IdRes.tv_desc)?.text = desc
        findViewById<TextView>(IdRes.tv_qr_prompt)?.text = subtitle

        // Unlike the lazy fields, these extras are read on every call. A missing one becomes an
        // empty string, so all four keys are always sent. The report key epid is filled from the
        // ep_id extra.
        mapOf(
            "season_id" to extra("season_id").orEmpty(),
            "epid" to extra("ep_id").orEmpty(),
            "spmid" to extra("spmid").orEmpty(),
            "from_spmid" to extra("from_spmid").orEmpty()
        ).run{
            NeuronReportHelper.reportExposure("ott-platform.fullscreen-play.device-manege.0.show",
                this)

        }


    }
}
