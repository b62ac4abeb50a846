/*
 * Shows a sale panel with a QR code, product texts, a price and a detail button, all driven by
 * SaleEvent messages from the default EventBus. The view subscribes while attached to a window and
 * unsubscribes when detached, so events are handled only while it is on screen. updateSaleInfo
 * runs on the main thread and switches on the action code. Action 1 fills the texts, 2 and 3 show
 * or hide the root, 4 focuses the button, and 5 sets the QR bitmap and reveals or hides the QR
 * group. Button clicks go to clickCallback, and the two focus helpers let a host move focus into
 * or out of the panel.
 */
package com.galrator.tv.yst.ui.individuation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes
import app.core.SaleEvent
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.ActivityInfo
import com.galrator.tv.yst.support.TvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipSaleInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var qrCodeView: BiliImageView? = null
    private var qrCodePromptText: TextView? = null
    private var saleTitle: TextView? = null
    private var saleSubtitle: TextView? = null
    private var salePrice: TextView? = null
    private var saleRoot: ConstraintLayout? = null
    private var dividerImage: ImageView? = null
    private var leftBg: QRCodeLeftBg? = null
    private var rightBg: QRCodeRightBg? = null
    private var qrCodeBg: View? = null
    private var salePriceUnit: TextView? = null
    private var detailButton: Button? = null
    /**
     * The default does nothing, so clicks before a host assigns a callback are ignored.
     */
    var clickCallback: () -> Unit = {}
    private var activityInfo: ActivityInfo? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.ui_vip_sale_info, this)
        qrCodeView = findViewById<BiliImageView>(R.id.iv_qr_code)
        qrCodePromptText = findViewById<TextView>(R.id.tv_qr_code_prompt_text)
        saleTitle = findViewById(R.id.sale_title)
        saleSubtitle = findViewById(R.id.tv_sale_subtitle)
        salePrice = findViewById(R.id.tv_sale_price)
        detailButton = findViewById<Button>(R.id.btn_go_detail)
        saleRoot = findViewById<ConstraintLayout>(R.id.cl_ad_sale_root)
        dividerImage = findViewById(R.id.iv_divider_qr_code)
        leftBg = findViewById(R.id.left_bg)
        rightBg = findViewById(R.id.right_bg)
        qrCodeBg = findViewById(R.id.qr_code_bg)
        salePriceUnit = findViewById<TextView>(R.id.tv_sale_price_unit)
        detailButton?.setOnClickListener {
            invokeClickCallback(it)
        }

        // Nudges the divider one px_1 to the right of whatever translation the layout gave it.
        dividerImage?.translationX = dividerImage!!.translationX +
            TvUtils
                .getDimensionPixelSize(DimenRes.px_1)
        // The QR group starts invisible and stays so until action 5 delivers a bitmap.
        setViewsHidden(true)
    }

    private fun setViewsHidden(hidden: Boolean) {
        // INVISIBLE keeps the views' space, so revealing the QR does not reflow the layout. The
        // detail button and saleRoot are not touched here.
        val visibility = if (hidden) INVISIBLE else VISIBLE

        qrCodeView?.visibility = visibility
        qrCodePromptText?.visibility = visibility
        saleTitle?.visibility = visibility
        saleSubtitle?.visibility = visibility
        salePrice?.visibility = visibility
        dividerImage?.visibility = visibility
        leftBg?.visibility = visibility
        rightBg?.visibility = visibility
        qrCodeBg?.visibility = visibility
        salePriceUnit?.visibility = visibility
    }

    @Override
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    @Override
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    private fun registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check lets repeated
        // attaches pass quietly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        // The check mirrors registration, so a detach without a matching register does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun invokeClickCallback(view: View) {
        clickCallback()
    }

    /**
     * Returns false when the detail button lacks focus. Otherwise it returns the result of
     * requestFocus on the next view to the left, or null when none is found or the search lands
     * back on from.
     */
    fun moveFocusFrom(from: View?): Boolean? {
        if (detailButton?.hasFocus() != true) return false
        val findNextFocus = try {
            FocusFinder.getInstance().findNextFocus(this, from, View.FOCUS_LEFT)
        } catch (throwable: Throwable) {
            // Any failure inside FocusFinder is treated as finding no target.
            null
        }
        return if (findNextFocus.let { it != from && it != null }) {
            findNextFocus?.requestFocus()
        } else {
            null
        }
    }

    /**
     * Returns null when the button already has focus. Otherwise it returns the button after asking
     * it to take focus, whether or not that request succeeds.
     */
    fun focusDetailButton(): View? {
        if (detailButton?.hasFocus() == true) return null
        detailButton?.requestFocus()
        return detailButton
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSaleInfo(event: SaleEvent?) {
        // Null events are ignored.
        if (event == null) return

        when (event.action) {
            1 -> {
                if (event.activityInfo != null) {
                    activityInfo = event.activityInfo
                    // A missing salePanel or field yields empty text rather than keeping the old
                    // value.
                    qrCodePromptText?.text = event.activityInfo.salePanel?.qrTip ?: ""
                    saleTitle?.text = event.activityInfo.salePanel?.productName ?: ""
                    saleSubtitle?.text = event.activityInfo.salePanel?.remark ?: ""
                    // The price passes through toLong before display, so it shows in whole-number
                    // form; null at any step gives empty text.
                    salePrice?.text = (event.activityInfo.salePanel?.originalPrice?.toLong())?.toString() ?: ""
                    // An empty iconText keeps the button's existing label.
                    if (!event.activityInfo.iconText.isNullOrEmpty()) {
                        detailButton?.text = event.activityInfo.iconText
                    }
                }
            }
            // Showing or hiding the whole root also covers the detail button; GONE releases its
            // layout space.
            2 -> saleRoot?.visibility = VISIBLE
            3 -> saleRoot?.visibility = GONE
            4 -> detailButton?.requestFocus()
            5 -> {
                // A null bitmap hides the QR group again, so a failed QR load does not leave stale
                // QR content visible.
                if (event.bitmap != null) {
                    qrCodeView?.setImageBitmap(event.bitmap)
                    setViewsHidden(false)
                } else {
                    setViewsHidden(true)
                }
            }
        }
    }
}
