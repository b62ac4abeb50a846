/*
 * Shows a full-screen guide dialog that pages through the images in data.imgs inside one image
 * view, with a row of indicator dots marking the current page. afterStart resets the page index,
 * rebuilds the dots, loads the first image and wires the ok button. Each press of the button moves
 * to the next page, and a press on the last page dismisses the dialog. onCreate installs a key
 * listener that shakes the button on D-pad presses. The exposure event is reported at most once
 * per dialog instance.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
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

class ModeChangeFeatureGuideDialog(private val data: FunctionData) : FullScreenDialog() {
    /**
     * Zero-based position of the page now shown, kept in step with indicators; afterStart sets it
     * back to 0.
     */
    private var index = 0

    companion object {
        /**
         * The transaction is committed with commitAllowingStateLoss, so a call made after the
         * activity has saved its state does not throw.
         */
        fun show(activity: AppCompatActivity, data: FunctionData): ModeChangeFeatureGuideDialog {
            val dialog = ModeChangeFeatureGuideDialog(data)
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "ModeChangeFeatureGuideDialog")
                .commitAllowingStateLoss()
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_mode_change_feature_guide
    }

    override fun getTagOfDialog(): String {
        return "ModeChangeFeatureGuideDialog"
    }

    /**
     * The view lookup runs once, on first access, and its result (null included) is kept for the
     * life of this instance.
     */
    private val indicatorLayout: LinearLayout? by lazy { view?.findViewById(R.id.linear_indicator) }
    /**
     * One dot per entry in data.imgs, in the same order, so index also addresses the dot to
     * highlight.
     */
    private val indicators = mutableListOf<ImageView>()

    private val productImage: BiliImageView? by lazy { view?.findViewById(R.id.iv_product) }
    private val okButton: TextView? by lazy { view?.findViewById(R.id.tv_ok) }

    private val marginSpacing =
        TvUtils.getDimensionPixelSize(R.dimen.px_5)
    private val indicatorWidth =
        TvUtils.getDimensionPixelSize(R.dimen.px_10)
    private val indicatorHeight =
        TvUtils.getDimensionPixelSize(R.dimen.px_10)


    /**
     * Keeps the exposure report to one per instance even if afterStart runs again.
     */
    private var exposureReported = false

    private fun setupIndicators() {
        // The list and the layout are cleared first, so rebuilding on a later afterStart does not
        // add a second set of dots.
        indicators.clear()
        indicatorLayout?.removeAllViews()

        // Requires data.imgs to be non-null; afterStart checks this before calling.
        for (i in 0 until data.imgs!!.size) {
            val view = ImageView(context)
            val params = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
            params.apply {
                rightMargin = marginSpacing
                leftMargin = marginSpacing
            }
            if (i == 0) {
                view.setImageResource(R.drawable.banner_indicator_selected)
            } else {
                view.setImageResource(R.drawable.banner_indicator_unselected)
            }
            indicators.add(view)
            indicatorLayout?.addView(view, params)

            val size = data.imgs?.size ?: 0
            // With one image its single dot is hidden; with three images all three dots are shown.
            if (size <= 1) {
                view.setVisible(false)
            }
        }
    }

    override fun afterStart() {
        super.afterStart()
        // Without images or an image view there is nothing to show, so the dialog closes at once.
        if (activity == null || data.imgs.isNullOrEmpty() || productImage == null) {
            dismiss()
            return
        }
        index = 0
        setupIndicators()
        BiliImageLoader.with(this)
            .url(data.imgs!![0]).into(productImage!!)
        // With one image, 0 < 0 is false and the button shows submitBtn straight away; with three
        // images it shows nextBtn.
        if (index < data.imgs!!.size - 1) {
            okButton?.text = data.nextBtn
        } else {
            okButton?.text = data.submitBtn
        }
        okButton?.requestFocus()
        okButton?.setOnClickListener {
            // With three images, the first two presses move index to 1 and 2, and the text
            // switches to submitBtn at 2. The third press makes index 3, which dismisses the
            // dialog.
            index++
            if (index < data.imgs!!.size) {
                BiliImageLoader.with(this).url(data.imgs!![index]).into(productImage!!)
                // index is at least 1 here, so index - 1 is a valid position.
                indicators[index - 1].setImageResource(R.drawable.banner_indicator_unselected)
                indicators[index].setImageResource(R.drawable.banner_indicator_selected)
                if (index == data.imgs!!.size - 1) {
                    okButton?.text = data.submitBtn
                }
            } else {
                dismiss()
            }
        }
        if (!exposureReported) {
            exposureReported = true
            NeuronReportHelper.reportExposure(
                "ott-platform.pop-up.window.mode-selection.show",
                mapOf("items" to "1.少儿模式入口外置于顶部栏功能引导")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOnKeyListener(object : OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only key-down events are acted on. Returning false lets the key continue to
                // normal handling.
                if (event?.action != KeyEvent.ACTION_DOWN) {
                    return false
                }

                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val focusedView = okButton
                        if (focusedView?.hasFocus() == true) {
                            // Left and right pass false to shake, while up and down pass true, and
                            // only while the button holds focus.
                            ViewShakable.get().shake(focusedView, false)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val focusedView = okButton
                        if (focusedView?.hasFocus() == true) {
                            ViewShakable.get().shake(focusedView, true)
                        }
                    }

                }
                return false
            }
        })
    }
}
