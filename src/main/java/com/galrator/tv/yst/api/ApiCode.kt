/*
 * Groups API status codes as compile-time constants, here one meaning login is required.
 */
package com.galrator.tv.yst.api

object ApiCode {
    const val NEED_LOGIN = -101
}
