/*
 * Lets a caller check availability, read a title and subtitle, and call clear2.
 */
package app.core

interface PlaybackCallback {

    fun isAvailable(): Boolean

    fun getTitle(): String?

    fun getSubtitle(): String?

    fun clear2()

}
