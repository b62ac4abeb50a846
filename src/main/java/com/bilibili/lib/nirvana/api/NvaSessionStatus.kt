/*
 * Lists four session states; reordering them changes each constant's ordinal.
 */
package com.bilibili.lib.nirvana.api

enum class NvaSessionStatus {
    CLOSED,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
