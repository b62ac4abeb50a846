package bl

import android.app.Application
import com.bilibili.base.BiliContext
import com.bilibili.lib.foundation.Apps
import com.bilibili.lib.foundation.Foundation

/**
 * The application, as attached to [BiliContext] when the app starts; each accessor name below is
 * one that callers use.
 */
object AppContextHolder {
    @JvmStatic
    fun get(): Application = BiliContext.application() ?: throw IllegalStateException("application not attached")

    @JvmStatic
    fun getApplication(): Application = get()

    @JvmStatic
    fun getContext(): Application = get()

    @JvmStatic
    fun application(): Application = get()

    /** The app's version information, read from the installed package. */
    @JvmStatic
    fun getAppInfo(): Apps = Foundation.instance().apps
}
