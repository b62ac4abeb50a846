/*
 * Holds a control's visibility, with an optional type such as exec or toast.
 */
package com.galrator.tv.yst.player.remote

data class ControlState(
    val visible: Boolean,
    val type: String? = null,
    val reasons: String? = null,
) {
    companion object {
        const val TYPE_EXEC = "exec"
        const val TYPE_TOAST = "toast"
    }
}
