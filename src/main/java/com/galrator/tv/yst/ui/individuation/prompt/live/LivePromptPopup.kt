/*
 * Shows a tip with a title and an optional icon, centered horizontally above an anchor view, and
 * hides it on a key release or after a delay. show builds the popup once and reuses it. It
 * measures the popup and the anchor, gives up if the anchor lacks room on either side, then shows
 * the popup and starts an auto-dismiss timer on the main thread. dismiss closes the window and
 * cancels that timer, and both methods share popup and dismissJob.
 */
package com.galrator.tv.yst.ui.individuation.prompt.live

import android.graphics.Rect
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.PopupWindowCompat
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.ui.individuation.prompt.TopLivePromptPopup
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.leftMargin
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivePromptPopup(
    private var anchorView: View?,
    private var title: String?,
    private var iconUrl: String?,
    private var autoDismissMillis: Long,
) {

    /**
     * Created on the first successful visibility check and kept for later show calls, so title and
     * iconUrl are applied only once.
     */
    var popup: TopLivePromptPopup? = null
        private set
    private var dismissJob: Job? = null

    fun show(xOffset: Int, yOffset: Int, callback: PopupShownCallback?) {
        // If the anchor is null, detached or not fully visible, show returns before any callback
        // method runs.
        val view = anchorView ?: return
        if (!ViewCompat.isAttachedToWindow(view) || !view.isFullVisibleToUser) return

        if (popup == null) {
            popup = TopLivePromptPopup(view.context).apply {
                binding?.includeContent?.tvTipTitle?.text = title
                binding?.includeContent?.bivTipIcon?.run {
                    if (iconUrl.isNullOrEmpty()) {
                        setVisible(false)
                        return@run
                    }
                    BiliImageLoader.with(view.context).url(iconUrl).into(this)
                }
            }
        }

        // Calling show while the popup is showing does nothing, and the earlier timer keeps
        // running.
        if (popup?.isShowing.orFalse()) return

        dismissJob?.cancel()
        // An AT_MOST spec with the largest allowed size lets both views report their natural wrap
        // size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        popup?.contentView?.measure(measureSpec, measureSpec)
        view.measure(measureSpec, measureSpec)
        val anchorHeight = view.measuredHeight
        val anchorWidth = view.measuredWidth
        val contentHeight = popup?.contentView?.measuredHeight ?: 0
        val contentWidth = popup?.contentView?.measuredWidth ?: 0

        val anchorViewPos = Rect().also { view.getGlobalVisibleRect(it) }
        val anchorViewLeft = anchorViewPos.left
        val anchorViewRight = anchorViewPos.right

        // Reuses the same Rect, which is safe only because the anchor's left and right were copied
        // first.
        val rootViewPos = anchorViewPos.also { view.rootView?.getGlobalVisibleRect(it) }
        val rootViewLeft = rootViewPos.left
        val rootViewRight = rootViewPos.right
        // How far the centered popup sticks out on each side of the anchor
        val widthOffset = contentWidth / 2 - anchorWidth / 2

        // Example: content 300 px wide and anchor 100 px wide give a widthOffset of 100, so each
        // side needs more than 100 px between the anchor and the root's visible edge.
        if (anchorViewLeft - rootViewLeft <= widthOffset || rootViewRight - anchorViewRight <= widthOffset) {
            traceReport("The left or right space is not enough to display this popup.")
            return
        }

        val offsetX = xOffset - widthOffset
        // Subtracting the content and anchor heights moves the popup from below the anchor to
        // above it.
        val offsetY = yOffset - contentHeight - anchorHeight
        val margin = (view.getLeftInAncestor(view.rootView) ?: 0) - widthOffset
        popup?.binding?.includeContent?.llPopupContainer?.leftMargin = margin

        try {
            // If showing throws, onPrepareShow has already run but onShown has not, and the error
            // is only logged.
            callback?.onPrepareShow()
            PopupWindowCompat.showAsDropDown(popup!!, view, offsetX, offsetY, Gravity.TOP or Gravity.START)
            callback?.onShown()
        } catch (e: Exception) {
            logReport("Exception happens when popup window is showing.", e.toString())
        }

        popup?.contentView?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Any key release closes the popup and consumes the event, while key-down events
                // pass through.
                if (event?.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    return true
                }
                return false
            }
        })

        // A value of zero or less turns off auto-dismiss.
        if (autoDismissMillis > 0) {
            dismissJob = GlobalScope.launch(Dispatchers.Main) {
                delay(autoDismissMillis)
                dismiss()
            }
        }
    }

    fun dismiss() {
        if (popup?.isShowing.orFalse()) {
            try {
                popup?.dismiss()
            } catch (e: Exception) {
            }
        }
        dismissJob?.cancel()
    }

    companion object
}
