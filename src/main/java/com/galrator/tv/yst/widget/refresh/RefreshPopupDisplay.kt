/*
 * Shows the refresh prompt popup once per cache key, which joins the prefix with the account
 * suffix. showRefreshPrompt checks the flag and builds a RefreshPopupManager. It reports OK clicks
 * as 2 and a finished show as 1 through actionCallback. The key is marked shown only after the
 * popup appears, and the kept manager backs isPopupShowing and dismissPopup.
 */
package com.galrator.tv.yst.widget.refresh

import android.view.View
import app.core.Dimens
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.view.IRequestRectangleOnScreen

class RefreshPopupDisplay(private var mCachePrefix: String? = "") {

    private val mFileName = CacheManager.bubbleGuideFileName

    private val mCacheKey: String
        get() = CacheManager.getBubbleGuideCacheKey(mCachePrefix ?: "")

    internal fun putShownCache() {
        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), mFileName)
            .edit()
            .putBoolean(mCacheKey, true)
            .apply()
    }

    private var mManager: RefreshPopupManager? = null

    fun showRefreshPrompt(
        view: View?,
        actionCallback: ((Int) -> Unit),
    ) {
        val shown = BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), mFileName).getBoolean(mCacheKey, false)
        // If the flag is already set, nothing is shown and mManager keeps its previous value.
        if (shown.not()) {
            val manager = RefreshPopupManager(view)
            manager.onOKClickListener = (object : OnOKClickListener {
                override fun onOKClick() {
                    actionCallback(2)
                }
            })
            manager.show(0, -res2Dimension(Dimens.px_10), object : PopupShownCallback {
                // Request-rectangle scrolling on the anchor is turned off while the popup shows
                // and turned back on by the dismiss listener.
                override fun onPrepareShow() {
                    (view as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(false)
                }

                override fun onShown() {
                    actionCallback(1)
                    putShownCache()
                }

            })
            manager.window?.setOnDismissListener {
                (view as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(true)
            }

            mManager = manager
        }
    }

    fun isPopupShowing() : Boolean {
        return mManager?.window?.isShowing.orFalse()
    }

    fun dismissPopup() {
        mManager?.dismissPopup()
    }
}
