/*
 * Shows a live-reminder bubble whose text, icon and duration come from the "serial_live_bubble"
 * config entry, parsed as JSON. Nothing is shown when LiveRemindCaches says a popup or chips bar
 * was already shown, or when the config cannot be parsed or has no text. Rectangle-on-screen
 * requests on the parent are turned off before showing and turned back on at dismissal.
 */
package app.core

import android.view.View
import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.prompt.LiveRemindCaches
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.ui.individuation.prompt.live.LivePromptPopup
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.view.IRequestRectangleOnScreen

/**
 * 直播提醒提示气泡
 */
object LiveRemindBubble {

    private fun resetParentRectOnScreenRequest(parent: View?) {
        (parent as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(true)
    }



    fun showLiveBubble(parent: View?, onShowCallback: () -> Unit): LivePromptPopup? =
        if (LiveRemindCaches.isPopupShown ||
            LiveRemindCaches.isChipsBarShown) {
            null
        } else {
            val bubble = BLConfigManager.getStringLatency("serial_live_bubble")
            traceReport("Live bubble would be able to be displayed.", bubble)

            // Malformed JSON is caught here and treated like a missing config, so the result is
            // null.
            val data = runCatching { JSON.parseObject(bubble) }.getOrNull()
            val text = data?.getString("text")
            if (data == null || text.isNullOrEmpty()) {
                null
            } else {
                val icon: String? = data.getString("icon")
                // A missing duration becomes 0L.
                val duration = data.getLong("duration") ?: 0L
                val popup = LivePromptPopup(parent, text, icon, duration)
                // Passing this callback makes onPrepareShow disable the parent's requests and
                // onShown record the popup in LiveRemindCaches.
                popup.show(0, 0, BubbleShownCallback(onShowCallback, parent))
                popup.popup?.setOnDismissListener { resetParentRectOnScreenRequest(parent) }
                popup
            }
        }

    class BubbleShownCallback(private val callback: () -> Unit, private val parent: View?): PopupShownCallback {
        override fun onPrepareShow() {
            (parent as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(false)
        }

        override fun onShown() {
            callback()
            LiveRemindCaches.putPopupShown()
        }

    }

}
