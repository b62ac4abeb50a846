package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.settingsecondary.logoff.LogoffFragment
import com.google.gson.JsonObject

/**
 * "setting_ui" bridge of the dynamic settings pages: the screen actions a template asks of the
 * settings screen (toasts, the log-off dialog), as the native privacy page does them.
 */
open class SettingUiJsBridge(private val context: Context) : DynamicJsBridgeDelegate {

    /**
     * Shows "message"; "long" of 1 shows it long. A missing or empty message shows nothing.
     */
    fun showToast(params: JsonObject) {
        val message = params.get("message")?.takeIf { it.isJsonPrimitive }?.asString
        if (message.isNullOrEmpty()) return
        if ((params.get("long")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0) == 1) {
            TvToastHelper.showToastLong(context, message)
        } else {
            TvToastHelper.showToastShort(context, message)
        }
    }

    /**
     * Opens the log-off dialog with the QR-code url and account name, as the native privacy page's
     * unregister row does ("log_off_url", "log_off_name").
     */
    fun showLogOff(params: JsonObject) {
        val activity = context as? FragmentActivity ?: return
        val fragment = LogoffFragment()
        fragment.arguments = android.os.Bundle().apply {
            putString("log_off_url", params.get("url")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
            putString("log_off_name", params.get("name")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
        }
        fragment.show(activity.supportFragmentManager)
    }
}
