/*
 * Takes an event id plus string key-value parameters to report.
 */
package com.bilibili.lib.tribe.core.api

interface Reporter {
    fun report(eventId: String, params: Map<String, String>)
}
