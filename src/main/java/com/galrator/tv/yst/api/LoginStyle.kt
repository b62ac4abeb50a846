/*
 * Maps integer style codes to login layouts; the declaration order is not the code order.
 */
package com.galrator.tv.yst.api

enum class LoginStyle(val style: Int) {
    /**
     * 老半屏
     */
    HALF_OLD(1),

    /**
     * 全屏
     */
    FULL_SCREEN(3),

    /**
     * 新半屏
     */
    HALF_NEW(2);

    companion object {
        /**
         * Returns the entry whose style equals the code, so 3 gives FULL_SCREEN, while null or
         * unknown codes such as 0 fall back to HALF_OLD.
         */
        fun fromValue(integer: Int?): LoginStyle {
            return entries.firstOrNull { integer != null && it.style == integer } ?: HALF_OLD
        }
    }
}
