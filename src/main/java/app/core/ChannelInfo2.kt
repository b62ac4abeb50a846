/*
 * Declares a contract that reports a server time as a Long and a channel as a String.
 */
package app.core

interface ChannelInfo2 {
    fun getServerTime(): Long

    fun getChannel(): String
}
