/*
 * Shows a one-time refresh guide popup anchored to a view, and only when the config switch is on
 * and the guide has not been shown before. When the popup appears, it marks the guide as shown,
 * hands the listener a right-side guide toast and reports an exposure event. While the popup is
 * up, the anchor's request-rectangle-on-screen behaviour is turned off, and it is turned back on
 * when the window is dismissed. Releasing D-pad up or down dismisses the popup, and the key event
 * is still passed on to the base presenter.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.R
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.individuation.beginner.ConfigUnit
import com.galrator.tv.yst.ui.individuation.beginner.RightGuideToast
import com.galrator.tv.yst.widget.refresh.RefreshPopupManager
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.view.IRequestRectangleOnScreen

class RefreshGuideTipController(private val mConfig: ConfigUnit, private val mGuideTabRight: RightWardViewData) :
    BaseGuidePresenter() {
    private var popupManager: RefreshPopupManager? = null

    override fun onKeyEvent(event: KeyEvent?): Boolean {

        if(event == null) return false
        // 确保事件接收后 才将 tooltip 消除
        if (event.action == KeyEvent.ACTION_UP) when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                dismiss()
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                dismiss()
            }
        }
        return super.onKeyEvent(event)
    }

    override fun show(
        anchor: View?,
        listener: GuideActionListener?
    ) {
        if (!shouldShow()) {
            return
        }
        popupManager = RefreshPopupManager(anchor).apply {
            // The popup closes by itself 3000 ms after showing unless a key dismisses it first.
            setDismissDelayTime(3000)
            val size = mConfig.texts?.size ?: 0
            // Configured texts are used only when at least two entries exist; with fewer, both
            // built-in strings are used.
            if (size >= 2) {
                setText(mConfig.texts?.getOrNull(0), mConfig.texts?.getOrNull(1))
            } else setText("按", "换换内容")
            focusable = false
            show(
                0,
                -1 * res2Dimension(R.dimen.px_10),
                object : PopupShownCallback {
                    override fun onPrepareShow() {
                        (anchor as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(false)
                    }

                    // The guide is marked as shown only once the popup has really appeared, so a
                    // show that never completes leaves shouldShow true.
                    override fun onShown() {
                        markShown()
                        listener?.addGuide(RightGuideToast(mGuideTabRight))
                        NeuronReportHelper.reportExposure("ott-platform.ott-recommend.refresh-guide.0.show")
                    }
                },
            )
            // This undoes the onPrepareShow change, so the anchor scrolls into view again after
            // the popup closes.
            window?.setOnDismissListener {
                (anchor as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(true)
            }
        }
    }


    private fun shouldShow(): Boolean {
        return mConfig.switch && !hasShown()
    }

    override fun dismiss() {
        // This does nothing when show never created a manager, for example when shouldShow
        // returned false.
        if (popupManager != null)
            popupManager?.dismissPopup()
    }

    override fun isShowing(): Boolean {
        // Returns false when no manager or window exists.
        return popupManager?.window?.isShowing.orFalse()
    }
}
