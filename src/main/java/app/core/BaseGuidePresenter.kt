package app.core

import android.view.KeyEvent
import android.view.View
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.widget.refresh.CacheManager

/**
 * One beginner guide (popup, bubble or toast). GuideActionListener shows it, forwards key events
 * to it and dismisses it.
 */
abstract class BaseGuidePresenter {

    abstract fun show(view: View?, listener: GuideActionListener?)

    abstract fun dismiss()

    abstract fun isShowing(): Boolean

    /** Returns true when the event is consumed. The base consumes nothing. */
    open fun onKeyEvent(event: KeyEvent?): Boolean = false

    /** Key of the shown flag; the default is per class and per account. */
    open fun getShownKey(): String = CacheManager.getBubbleGuideCacheKey(javaClass.name)

    fun hasShown(): Boolean =
        fapp.getBLSharedPreferences(CacheManager.bubbleGuideFileName).getBoolean(getShownKey(), false)

    fun markShown() {
        fapp.getBLSharedPreferences(CacheManager.bubbleGuideFileName)
            .edit()
            .putBoolean(getShownKey(), true)
            .apply()
    }

    /** Called by GuideActionListener.dismissAndRecord; the base records the shown flag. */
    open fun markRefreshed(refreshed: Boolean = true) {
        if (refreshed) markShown()
    }
}
