package app.core

/**
 * Holds when the serial live bubble may show (delayMs after the feed, from "serial_live_bubble"'s
 * show_after_feed) and the action that shows it.
 */
class SerialLiveBubbleHelper(val delayMs: Long, val onShow: () -> Unit)
