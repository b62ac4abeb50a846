/*
 * Exposes an implementer's video id, which may be null.
 */
package com.vallevan.lib

interface IVideoDetail {
    fun getVideoId(): String?
}
