/*
 * Shows a guide bubble anchored to a view at most once, using a boolean in a preferences file
 * keyed by bubbleKey to skip it after it has been shown. showIfNeeded checks that flag, builds a
 * RefreshPopupManager and reports to the caller through actionCallback: 1 when the popup is shown,
 * 2 when OK is clicked. Rectangle-on-screen requests are switched off on the anchor just before
 * showing and switched back on when the popup window is dismissed.
 */
package app.core

import android.view.View
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.R
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.widget.refresh.CacheManager
import com.galrator.tv.yst.widget.refresh.OnOKClickListener
import com.galrator.tv.yst.widget.refresh.RefreshPopupManager
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.view.IRequestRectangleOnScreen

class BubbleGuideHelper(private var bubbleKey: String? = "") {

    private val guideFileName = CacheManager.bubbleGuideFileName

    private var popupManager: RefreshPopupManager? = null

    /**
     * Called only from onShown, so a popup that never appears is offered again on the next call.
     */
    private fun saveShownFlag() {
        fapp.getBLSharedPreferences(guideFileName)
            .edit()
            .putBoolean(getCacheKey(), true)
            .apply()
    }

    private fun View?.allowRectangleRequest() {
        (this as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(true)
    }

    fun showIfNeeded(
        anchor: View?,
        guideText: Pair<String?, String?>?,
        actionCallback: ((Int) -> Unit),
    ) {
        val isAlreadyShown = fapp.getBLSharedPreferences(guideFileName)
            .getBoolean(getCacheKey(), false)
        if (isAlreadyShown) return

        // Each call that passes the check replaces popupManager, so dismiss and isShowing act only
        // on the latest popup.
        popupManager = RefreshPopupManager(anchor).apply {
            guideText?.let { setText(it.first, it.second) }
            onOKClickListener = object : OnOKClickListener {
                override fun onOKClick() {
                    actionCallback.invoke(2)
                }
            }
            show(0, -res2Dimension(R.dimen.px_10), object : PopupShownCallback {
                override fun onPrepareShow() {
                    (anchor as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(false)
                }

                override fun onShown() {
                    actionCallback.invoke(1)
                    saveShownFlag()
                }
            })
            window?.setOnDismissListener {
                anchor.allowRectangleRequest()
            }
        }
    }

    fun dismiss() {
        popupManager?.dismissPopup()
    }

    /**
     * Returns false when no popup has been created yet or it has no window.
     */
    fun isShowing() = (popupManager?.window?.isShowing).orFalse()

    private fun getCacheKey() = CacheManager.getBubbleGuideCacheKey(bubbleKey.orEmpty())
}
