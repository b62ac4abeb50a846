/*
 * Enumerates four content kinds; declaration order fixes each constant's ordinal.
 */
package app.core

enum class ContentType2 {
    UGC,
    OGV,
    LIVE,
    NONE
}
