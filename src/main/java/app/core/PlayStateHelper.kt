package app.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galrator.tv.yst.child.ChildModeManager

/**
 * The screen-off policy shared by the pages that report page views (IPage): a page that is still
 * alive lets the screen-off timer keep polling, and it accepts the screen-off ad unless the child
 * lock is on.
 */
object PlayStateHelper {

    private fun isAlive(page: Any?): Boolean = when (page) {
        is Activity -> !page.isFinishing && !page.isDestroyed
        is Fragment -> page.isAdded && !page.isRemoving
        else -> page != null
    }

    @JvmStatic
    fun isPollPlayState(page: Any?): Boolean = isAlive(page)

    @JvmStatic
    fun enableScreenOffAd(page: Any?): Boolean = isAlive(page) && !ChildModeManager.isChildLock()

    // The other names the pages use for the same two answers.
    @JvmStatic
    fun isScreenOffAdEnabled(page: Any?): Boolean = enableScreenOffAd(page)

    @JvmStatic
    fun shouldEnableScreenOffAd(page: Any?): Boolean = enableScreenOffAd(page)

    @JvmStatic
    fun screenOffAdEnabled(page: Any?): Boolean = enableScreenOffAd(page)

    @JvmStatic
    fun shouldPollPlayState(page: Any?): Boolean = isPollPlayState(page)

    @JvmStatic
    fun pollPlayStateEnabled(page: Any?): Boolean = isPollPlayState(page)

    @JvmStatic
    fun isPollingPlayState(page: Any?): Boolean = isPollPlayState(page)

    @JvmStatic
    fun isPollingEnabled(page: Any?): Boolean = isPollPlayState(page)

    @JvmStatic
    fun isPollEnabled(page: Any?): Boolean = isPollPlayState(page)
}
