/*
 * Single logout hook for an implementer.
 */
package com.vallevan.lib

interface UnBindFamily {
    fun logout()
}
