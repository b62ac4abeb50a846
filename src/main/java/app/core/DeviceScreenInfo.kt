/*
 * Reads the screen size, density and system brightness, and collectScreenInfo stores both results
 * as strings under "screen" and "brightness".
 */
package app.core

import android.content.Context
import android.provider.Settings
import com.bilibili.base.BiliContext

object DeviceScreenInfo {

    @JvmStatic
    fun getScreenBrightness(context: Context): Int {
        return try {
            // 读取系统亮度，取不到或出错时使用默认值 125
            Settings.System.getInt(context.contentResolver, "screen_brightness", 125)
        } catch (e: Exception) {
            125
        }
    }

    /**
     * 返回 "宽,高,密度dpi" 格式的屏幕信息，拿不到 DisplayMetrics 时返回空串。
     */
    @JvmStatic
    fun getScreenMetrics(context: Context): String {
        val dm = context.resources.displayMetrics ?: return ""
        // For example, a 1080x1920 display at 480 dpi yields "1080,1920,480".
        return "${dm.widthPixels},${dm.heightPixels},${dm.densityDpi}"
    }

    @JvmStatic
    fun collectScreenInfo(): Map<String, String> {
        val result = HashMap<String, String>()
        // The !! throws when application() returns null, so no map is built then.
        val context = BiliContext.application()!!
        result["screen"] = getScreenMetrics(context)
        result["brightness"] = getScreenBrightness(context).toString()
        return result
    }
}
