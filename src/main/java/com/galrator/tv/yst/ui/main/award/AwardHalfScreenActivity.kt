/*
 * Shows a half-screen award dialog. continueCreate reads the QR payload, title, description and
 * icon type from the launching intent's extras, binds them to layout views, and then starts QR
 * encoding. The bitmap is built off the UI thread in encodeQrBitmap. onQrEncoded sends a success
 * to showQrBitmap, and on a fault or cancellation it logs and sets the same container and progress
 * views. iconType is kept as a field because continueCreate and the back-key handling both branch
 * on it. Key events pass through hookDispatchKeyEvent, which reports them before
 * originDispatchKeyEvent decides whether to close.
 */
package com.galrator.tv.yst.ui.main.award

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import bl.DimenRes
import bl.IdRes
import bl.KeyEventReporter
import bl.LayoutRes2
import bolts.Continuation
import bolts.Task
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

class AwardHalfScreenActivity : BaseReloadActivity() {
    private var awardTitleView: View? = null
    private var qrImageView: ImageView? = null
    private var descView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var codeView: TextView? = null
    /**
     * Null when the extra is absent. A null value counts as neither "2" nor "4", so the code text
     * is shown and the back key returns fromHalf false.
     */
    private var iconType: String? = null
    private var qrContainer: DrawRelativeLayout? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        val bundle = getIntent().getExtras()
        val qrCodeUrl = BundleUtil.getString(bundle, "qr_code_url")
        val title = BundleUtil.getString(bundle, "exchange_title")
        val desc = BundleUtil.getString(bundle, "exchange_desc")
        iconType = BundleUtil.getString(bundle, "icon_type")
        this.awardTitleView = findViewById(IdRes.vip_activate_exchange_code_half_screen_title)
        this.qrImageView = findViewById(IdRes.vip_activate_exchange_code_half_screen_qr_code)
        this.descView = findViewById(IdRes.vip_activate_exchange_code_half_screen_desc)
        this.progressBar = findViewById(IdRes.vip_activate_exchange_code_half_screen_progress)
        this.codeView = findViewById(IdRes.vip_activate_exchange_code_half_screen_text)
        this.qrContainer = findViewById(IdRes.vip_activate_exchange_code_half_screen_qr_code_container)
        // The payload is also shown as text after a fixed label unless iconType is "2". A null
        // payload leaves codeView untouched.
        if (!this.iconType.equals("2") && qrCodeUrl != null) {
            codeView?.setText("兑换码：" + qrCodeUrl)
        }
        val title2: TextView = this.awardTitleView as TextView
        title2.setText(title)
        descView!!.setText(desc)
        loadQrCode(qrCodeUrl)
    }

    private fun loadQrCode(qrCode: String?) {
        // A null payload is only logged. No encoding starts, so the image, container and progress
        // views keep the state the layout gives them.
        if (qrCode == null) {
            BLog.e("AwardHalfScreenActivity", "登录二维码后端返回null")
            return
        }
        // The bitmap is encoded on a background thread. The result is handled on the UI
        // thread, in onQrEncoded.
        Task.callInBackground { encodeQrBitmap(qrCode, this) }
            .continueWith({ task -> onQrEncoded(this, task) }, Task.UI_THREAD_EXECUTOR)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes2.tv_award_half_screen_dialog
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    // The back key closes the half screen and tells the caller whether it was shown for icon type "4".
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // The down event is consumed so the dialog closes once, on release.
        if (event == null || event.keyCode != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            // "fromHalf" is true only for icon type "4".
            if (iconType.equals("4")) {
                val intent = Intent()
                intent.putExtra("fromHalf", true)
                setResult(Activity.RESULT_OK, intent)
            } else {
                val intent = Intent()
                intent.putExtra("fromHalf", false)
                setResult(Activity.RESULT_OK, intent)
            }
            // Calling setResult before finish delivers the extra to a caller that started this
            // screen for a result.
            finish()
            return true
        }
        // Back events with any action other than down or up fall through to normal handling.
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * continueCreate assigns awardTitleView from the layout, so a value set before it runs is
     * overwritten. The title text is only written in continueCreate.
     */
    fun setAwardTitle(awardTitle: View?) {
        this.awardTitleView = awardTitle
    }

    companion object {
        private val TAG: String = "AwardHalfScreenActivity"

        @JvmStatic
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            name = "dispatchKeyEvent",
            isStatic = false
        )
        /**
         * Reports every key event before the activity's own handling. The cast assumes the
         * receiver is this activity.
         */
        private fun hookDispatchKeyEvent(that: Any, event: KeyEvent?): Boolean {
            KeyEventReporter.report(event)
            return (that as AwardHalfScreenActivity).originDispatchKeyEvent(event)
        }

        private fun encodeQrBitmap(
            qrCode: String,
            activity: AwardHalfScreenActivity
        ): Bitmap {
            // The bitmap is square, and its side length in pixels comes from a dimension resource.
            // If getQrCodeBitmap returns null, the !! throws inside the background task, so the
            // task completes faulted and onQrEncoded takes its error branch.
            val size = activity.getResources()
                .getDimensionPixelSize(DimenRes.tv_vip_activate_qr_code_size)
            return getQrCodeBitmap(qrCode, size)!!
        }

        private fun onQrEncoded(
            activity: AwardHalfScreenActivity,
            task: Task<Bitmap>
        ): Any? {
            // A fault, including a null bitmap from encodeQrBitmap, makes qrContainer visible,
            // hides the progress bar and logs the error.
            if (task.isFaulted()) {
                val error = task.getError()
                activity.qrContainer?.setVisibility(View.VISIBLE)
                activity.progressBar?.setVisibility(View.INVISIBLE)
                BLog.e(TAG, "encode QR failed, cause by error:", error)
                return Unit
            }
            if (!task.isCancelled()) {
                // A successful task is passed to showQrBitmap on the UI thread, and the returned
                // continuation task becomes this method's result.
                return task.onSuccess(Continuation { showQrBitmap(activity, it) },
                    Task.UI_THREAD_EXECUTOR
                )
            }
            // Only a cancelled task reaches this point, and it gets the same view changes as a
            // fault.
            val cancellationException = task.getError()
            activity.qrContainer?.setVisibility(View.VISIBLE)
            activity.progressBar?.setVisibility(View.INVISIBLE)
            BLog.e(TAG, "encode QR failed, cause by cannel:", cancellationException)
            return Unit
        }

        private fun showQrBitmap(activity: AwardHalfScreenActivity, task: Task<Bitmap>): Void? {
            // On success the container is set to GONE, the opposite of the fault and cancel
            // branches, which make it visible.
            activity.qrImageView?.setImageBitmap(task.getResult() as Bitmap?)
            activity.qrContainer?.setVisibility(View.GONE)
            activity.progressBar?.setVisibility(View.INVISIBLE)
            return null
        }
    }
}
