/*
 * A command outcome is success, a rejection with a reason, or a failure holding a throwable.
 */
package com.galrator.tv.yst.player.remote

sealed class CommandResult {
    object Success : CommandResult()
    data class Rejected(val reason: String) : CommandResult()
    data class Failed(val error: Throwable) : CommandResult()
}
