/*
 * Exposes an implementer's season id, which may be null.
 */
package com.vallevan.lib

interface IBangumiDetail {
    fun getSeasonId(): String?
}
