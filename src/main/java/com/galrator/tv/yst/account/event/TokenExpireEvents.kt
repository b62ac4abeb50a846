/*
 * Holds one app-wide shared flow of string events and the marker string for a login click.
 */
package com.galrator.tv.yst.account.event

import kotlinx.coroutines.flow.MutableSharedFlow

object TokenExpireEvents {
    private val clickEvents = MutableSharedFlow<String>()
    const val LOGIN_CLICK_EVENT: String = "login_clicked"

    val clickFlow: MutableSharedFlow<String> get() = clickEvents
}
