/*
 * Display model for a notification row; focused and isRead are mutable, and toString labels
 * notification as data and isRead as read.
 */
package app.core

import com.galrator.tv.yst.api.notification.Notification

data class NotificationItemModel(
    val notification: Notification?,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    var focused: Boolean,
    var isRead: Boolean,
    val time: String?,
    val picUrl: String? = null
) {
    override fun toString(): String {
        return "NotificationItemModel(data=$notification, title=$title, subtitle=$subtitle, focused=$focused, read=$isRead, time=$time, picUrl=$picUrl)"
    }
}
