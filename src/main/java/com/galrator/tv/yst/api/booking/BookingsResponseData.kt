/*
 * Wraps a bookings response: two BookingItem lists and an optional login wall.
 */
package com.galrator.tv.yst.api.booking

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.history.LoginWall

/**
 * Key started fills published and coming_soon fills unpublished.
 */
@Keep
data class BookingsResponseData(
    @field:JSONField(name = "started")
    var published: List<BookingItem>? = null,
    @field:JSONField(name = "coming_soon")
    var unpublished: List<BookingItem>? = null,
    @field:JSONField(name = "login_wall")
    var loginWall: LoginWall? = null
)
