/*
 * Shows a full-screen pop-up inside an Activity, with a cover image, up to two buttons and a
 * countdown line, and reports how the image loaded. show() works out the image source and load
 * type, and setupContent() then binds views, loads the image and wires the buttons. When the
 * message has a panel, a different layout is used and a VIP QR flow is started; its QrPayCallback
 * shows the QR image and closes the Activity. Once state has been saved, isSaveInstanceState stops
 * any further exposure reports.
 */
package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bilibili.api.BiliConfig
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadWebViewPoolV2
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.messagedialog.ForcePopupHelper
import com.galrator.tv.yst.ui.messagedialog.MessageItem
import com.galrator.tv.yst.vip.VipQrRequest
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * The lateinit views are set only by setupContent(), so onCountdownUpdate and setContentVisibility
 * need it to have run with a live Activity.
 */
class AdDialogHandle(
    activityRef: WeakReference<Activity>,
    messageData: MessageItem,
    private val isVip: Boolean
) : AbsDialogHandle(activityRef, messageData) {
    private lateinit var sdCover: BiliImageView
    private lateinit var btnLeft: Button
    private lateinit var btnRight: Button
    private lateinit var timeExit: TextView
    /**
     * These QR views are filled only in the panel layout branch and stay null otherwise.
     */
    private var qrImage: BiliImageView? = null
    private var qrTipView: TextView? = null
    private var qrGroup: Group? = null
    private var imageUrl: String? = null
    /**
     * Empty until loadImage() sets it to "1", "2" or "3".
     */
    override var loadType = ""

    private var isSaveInstanceState = false

    private fun loadImage() {
        val path = ForcePopupHelper.getCachedFilePath(messageData.img.orEmpty(), messageData.imgExpireTime?.toString().orEmpty())
        imageUrl = if (path.isNullOrEmpty()) messageData.img else "file://$path"
        BLog.i("AdDialogHandle", "onCreate load image url: $imageUrl, downloadPath is: $path")
        loadType = when {
            !path.isNullOrEmpty() -> {
                "1"
            }
            isVip -> {
                "2"
            }
            else -> {
                "3"
            }
        }
    }

    override fun show() {
        // setupContent() reads imageUrl and loadType, so they are computed before the base show
        // runs.
        loadImage()
        super.show()
    }

    override fun setupContent() {
        // If the Activity has been collected, nothing is bound and the lateinit views stay unset.
        val activity = activityRef.get() ?: return
        if (messageData.panel == null) {
            activity.setContentView(R.layout.activity_dialog_ad)
            sdCover = activity.findViewById(R.id.sdv_cover)
            btnLeft = activity.findViewById(R.id.btn_left)
            btnRight = activity.findViewById(R.id.btn_right)
            timeExit = activity.findViewById(R.id.ystui_time_exit)
        } else {
            activity.setContentView(LayoutRes3.dialog_vip)
            sdCover = activity.findViewById(IdRes3.sdv_cover)
            btnLeft = activity.findViewById(IdRes3.btn_left)
            btnRight = activity.findViewById(IdRes3.btn_right)
            timeExit = activity.findViewById(IdRes3.tv_time_exit)
            qrImage = activity.findViewById(IdRes3.iv_qr)
            qrGroup = activity.findViewById(IdRes3.group_qr)
            qrTipView = activity.findViewById(IdRes3.tv_qr_promot)
            // The QR group stays hidden until QrPayCallback.qrBitmap makes it visible.
            qrGroup?.let { ViewUtil.letGone(it) }
            qrTipView?.text = messageData.panel?.qrTip
            // The callback is created only in this branch, where panel is non-null, and refreshQr
            // relies on that.
            VipQrRequest.prepareVipLoopAndQr(QrPayCallback(activity, this))
        }

        // Start time used by reportExposure to compute the load cost.
        val st = System.currentTimeMillis()
        BiliImageLoader.with(activity).url(imageUrl)
            .imageLoadingListener(object : ImageLoadingListener {
                override fun onImageLoadFailed(tr: Throwable?) {
                    // Skipped once onSaveState has run, so a load that finishes after state saving
                    // is not reported.
                    if (!isSaveInstanceState) {
                        reportExposure(st, "1", messageData.img.orEmpty(), loadType)
                    }
                }

                override fun onImageSet(imageInfo: ImageInfo?) {
                    if (!isSaveInstanceState) {
                        reportExposure(st, "0", messageData.img.orEmpty(), loadType)
                    }
                }
            }).into(sdCover)

        // The first entry binds the left button and the second the right one. With only one entry,
        // the right button is left unbound.
        val btns = messageData.btnList
        if (!btns.isNullOrEmpty()) {
            val btnLeftData = btns[0]
            bindButton(btnLeft, btnLeftData)
            // Focus is requested in a post so it runs after the view is attached and laid out.
            btnLeft.post { btnLeft.requestFocus() }

            if (btns.size >= 2) {
                val btnRightData = btns[1]
                bindButton(btnRight, btnRightData)
            }
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // The flag is never reset, so exposure reports stay off for the rest of this handle's
        // life.
        isSaveInstanceState = true
    }

    override fun onCountdownUpdate(remaining: Long) {
        BLog.d("AdDialogHandle", "onTimerTick: $remaining, bottomtext:${messageData.bottomText}")
        if (!messageData.bottomText.isNullOrEmpty()) {
            // bottomText is used as a format string with the remaining count as its argument. For
            // example, "%d s" with 5 gives "5 s".
            val text = String.format(messageData.bottomText!!, remaining)
            timeExit.text = text
        }
    }

    override fun setContentVisibility(visibility: Int) {
        timeExit.visibility = visibility
    }

    /**
     * cost is elapsed milliseconds. For example, a start of 1000 and a current time of 1350 give
     * "350". success is "0" when the image is set and "1" when it fails.
     */
    private fun reportExposure(st: Long, success: String, url: String, type: String) {
        val map = mutableMapOf(
            "success" to success,
            "cost" to (System.currentTimeMillis() - st).toString(),
            "url" to url,
            "load_type" to type
        )
        // disappear_countdown is added only for a positive expire value.
        messageData.expire?.toLong()?.let { value ->
            if (value > 0) {
                map["disappear_countdown"] = value.toString()
            }
        }
        NeuronReportHelper.reportExposure("ott-platform.pop-up-screen.picture.0.show", map)
    }

    private class QrPayCallback(private val activity: Activity, private val dialog: AdDialogHandle) : VipQrRequest.PayCallback {
        /**
         * The Activity is finished whatever the status value is, through a post to the handler for
         * id 0.
         */
        override fun onPayStatus(status: Boolean) {
            //close dialog
            obtainHandler(0).post {
                activity.finish()
            }
        }

        /**
         * The group is made visible before the bitmap is set, and both steps run inside the same
         * posted task.
         */
        override fun qrBitmap(bitmap: Bitmap) {
            obtainHandler(0).post {
                dialog.qrGroup?.let { ViewUtil.letVisible(it) }
                dialog.qrImage?.setImageBitmap(bitmap)
            }
        }

        override fun refreshQr() {
            // Builds a tracking JSON where cashier is the message id, or "" when the id is null,
            // and card is always "".
            val panel = dialog.messageData.panel!!
            VipQrRequest.refreshVipQr(panel, "ott-platform.pop-up-screen.picture.0.show", dialog.messageData.id, null, JSONObject().apply {
                put("ott_track_id", JSONObject().apply {
                    put("card", "")
                    put("cashier", dialog.messageData.id ?: "")
                })
                put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            }.toString(), 0)
        }

        @JvmName("obtainHandler")
        @Invocation(
            owner = "com.bilibili.droid.thread.HandlerThreads",
            name = "getHandler",
            category = InvocationCategory.INVOKE_STATIC
        )
        /**
         * Ids 0 to 3 go straight to com.bilibili.base.util.HandlerThreads and throw if it returns
         * null. Any other id tries the droid HandlerThreads first, then traces and falls back to
         * handler 2.
         */
        private fun obtainHandler(thread: Int): Handler {
            if (thread != 0 && thread != 1 && thread != 2 && thread != 3) {
                val validatedHandler = HandlerThreads.getHandler(thread) as? Handler
                if (validatedHandler != null) {
                    return validatedHandler
                }
                traceReport("handler hook fail")
                return com.bilibili.base.util.HandlerThreads.getHandler(2)
            }
            return com.bilibili.base.util.HandlerThreads.getHandler(thread)!!
        }
    }

    override fun findTargetUrl(): Pair<Boolean, String?> {
        var valid1 = false
        var valid2 = false
        val url1 = extractLinkParam(messageData.btnList?.getOrNull(0)?.url)
        valid1 = url1?.startsWith("http") == true
        val url2 = messageData.btnList?.size?.let {
            if (it > 1) {
                extractLinkParam(messageData.btnList?.get(1)?.url)
            } else {
                null
            }
        }
        valid2 = url2?.startsWith("http") == true
        return if (valid1 && valid2) {
            (true to PreloadWebViewPoolV2.makeFreeUrl())
        } else if (valid1) {
            (true to url1)
        } else if (valid2) {
            (true to url2)
        } else {
            (false to null)
        }
    }
}
