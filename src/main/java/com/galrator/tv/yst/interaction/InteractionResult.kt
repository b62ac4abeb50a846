/*
 * Outcome of an interaction. Because the class is sealed, a when over its five cases can be
 * exhaustive, and only Success carries a new status.
 */
package com.galrator.tv.yst.interaction

sealed class InteractionResult {
    data class Success(
        val newStatus: InteractionStatus,
    ) : InteractionResult()

    object NeedLogin : InteractionResult()

    data class Rejected(
        val reason: String,
    ) : InteractionResult()

    data class Failed(
        val error: Throwable,
    ) : InteractionResult()

    data class NeedUserSelection(
        val hint: String,
    ) : InteractionResult()
}
