/*
 * Single-method callback that the player event delegate calls for one specific event code.
 */
package com.vallevan.cts

interface IEventHandle {
    fun deleteCurrentAndPlayNext()
}
