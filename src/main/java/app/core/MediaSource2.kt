/*
 * Describes a media source by an integer kind and a nullable URL.
 */
package app.core

interface MediaSource2  {
    fun getKind(): Int
    fun getUrl(): String?
}
