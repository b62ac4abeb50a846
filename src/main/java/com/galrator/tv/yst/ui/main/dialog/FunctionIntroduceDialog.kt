/*
 * Shows a full-screen dialog that pages through the images in data.imgs one at a time, with a row
 * of indicator dots and a single button. afterStart resets pageIndex to 0, builds the dots, loads
 * the first image and sends button clicks to onNextClick. onNextClick moves pageIndex and the
 * selected dot forward together, and dismisses the dialog once it passes the last image. The
 * indicators list and pageIndex are shared state, so the dots must be built before any click
 * indexes them.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.firing.FunctionData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.setVisible

class FunctionIntroduceDialog(private val data: FunctionData) : FullScreenDialog() {

    /**
     * Index into both data.imgs and indicators; afterStart sets it back to 0.
     */
    private var pageIndex = 0

    private val indicatorMargin = TvUtils.getDimensionPixelSize(R.dimen.px_5)
    private val indicatorWidth = TvUtils.getDimensionPixelSize(R.dimen.px_10)

    private val indicatorHeight = TvUtils.getDimensionPixelSize(R.dimen.px_10)

    /**
     * Holds one view per image, in the same order as data.imgs, so pageIndex picks the matching
     * dot.
     */
    private val indicators = mutableListOf<ImageView>()

    private fun onNextClick(view: View) {
        NeuronReportHelper.reportClick("ott-platform.new-feature-popup.0.all.click")
        // The pre-increment advances before the check. With 3 images, clicks move pageIndex to 1
        // and then 2, and a third click makes it 3, which is not below 3, so the dialog dismisses.
        if (++pageIndex < data.imgs!!.size) {
            BiliImageLoader.with(this).url(data.imgs!![pageIndex]).into(productImage!!)
            // pageIndex is at least 1 here, so pageIndex - 1 always points at the dot that was
            // selected before.
            indicators[pageIndex - 1].setImageResource(R.drawable.banner_indicator_unselected)
            indicators[pageIndex].setImageResource(R.drawable.banner_indicator_selected)
            // Switches the label on the last image, because the next click will dismiss the
            // dialog.
            if (pageIndex == data.imgs!!.size - 1) {
                submitButton?.text = data.submitBtn
            }
        } else {
            dismiss()
        }
    }

    /**
     * These lookups run once, on first access, and their result is kept, null included.
     */
    private val indicatorLayout by lazy {
        view?.findViewById<LinearLayout>(R.id.linear_indicator)
    }
    private val productImage by lazy {
        view?.findViewById<BiliImageView>(R.id.iv_product)
    }
    private val submitButton by lazy {
        view?.findViewById<TextView>(R.id.tv_ok)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shakes the focused button on D-pad presses
        setOnKeyListener(object : FullScreenDialog.OnKeyListener { override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Vertical presses pass true to shake and horizontal presses pass false.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        submitButton?.also { submit ->
                            if (submit.hasFocus()) ViewShakable.get().shake(submitButton, true)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        submitButton?.also { submit ->
                            if (submit.hasFocus()) ViewShakable.get().shake(submitButton, false)
                        }
                    }
                }
            }
            // Returning false leaves the key unconsumed, so normal focus handling still runs after
            // the shake.
            return false
        } })
    }

    private fun buildIndicators() {
        // Clearing first keeps a repeated afterStart from adding a second set of dots.
        indicators.clear()
        indicatorLayout?.removeAllViews()
        for (i in data.imgs!!.indices) {
            val indicator = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
            layoutParams.apply {
                rightMargin = indicatorMargin
                leftMargin = indicatorMargin
            }
            // The first dot starts selected to match pageIndex 0.
            if (i == 0) {
                indicator.setImageResource(R.drawable.banner_indicator_selected)
            } else {
                indicator.setImageResource(R.drawable.banner_indicator_unselected)
            }
            indicators.add(indicator)
            indicatorLayout?.addView(indicator, layoutParams)
            // With a single image its one dot is hidden but still added, so indices stay aligned.
            if ((data.imgs?.size ?: 0) <= 1) {
                indicator.setVisible(false)
            }
        }
    }

    override fun afterStart() {
        super.afterStart()
        if (activity != null) {
            // Dismisses when there is no activity, no images or no image view, which guards the !!
            // uses below.
            if (data.imgs.isNullOrEmpty() || productImage == null) {
                dismiss()
                return
            }
        } else {
            dismiss()
            return
        }
        pageIndex = 0
        buildIndicators()
        BiliImageLoader.with(this).url(data.imgs!![0]).into(productImage!!)
        // With one image, 0 < 0 is false, so submitBtn shows at once and the first click
        // dismisses.
        if (pageIndex < data.imgs!!.size - 1) {
            submitButton?.text = data.nextBtn
        } else {
            submitButton?.text = data.submitBtn
        }
        submitButton?.requestFocus()
        submitButton?.setOnClickListener {
            onNextClick(it)
        }
        NeuronReportHelper.reportExposure("ott-platform.new-feature-popup.0.all.show")
    }

    companion object {
        /**
         * commitAllowingStateLoss lets the add go through even after the activity's state has been
         * saved.
         */
        fun show(activity: AppCompatActivity, data: FunctionData): FunctionIntroduceDialog {
            return FunctionIntroduceDialog(data).also {
                activity.supportFragmentManager.beginTransaction()
                    .add(it, "DemandProductDialog")
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun getTagOfDialog(): String = "FunctionIntroduceDialog"
    override fun getLayoutId(): Int {
        return R.layout.dialog_function_introduce
    }
}
