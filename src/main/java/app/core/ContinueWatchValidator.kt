/*
 * Filters continue-watch entries: one fails if an id or duration is non-positive, a text field is
 * blank, or playurl args are missing or invalid.
 */
package app.core

import com.galrator.tv.yst.api.ContinueWatch

/**
 * 校验继续看条目是否有效。
 * @return true=有效可展示，false=无效应过滤
 */
fun ContinueWatch.isPlayable(): Boolean {
    // 字段完整性校验
    if (videoId <= 0 || aid <= 0 || progress < 0 && progress != -1L || durationMs <= 0) {
        // Since && binds tighter than ||, a progress of -1 passes while -2 fails.
        return false
    }
    val message = this.message
    if (message == null || message.isBlank()) {
        return false
    }
    val buttonText = this.buttonText
    if (buttonText == null || buttonText.isBlank()) {
        return false
    }

    val args = this.playurlArgs
    if (args == null) {
        return false
    }
    if (args.playurlType <= 0 || args.objectId <= 0 || args.cid <= 0) {
        return false
    }

    return true
}
