/*
 * Pairs a nullable ViewEvent action with an untyped, privately held payload.
 */
package app.core

import com.galrator.tv.yst.ui.classroom.view.ViewEvent

data class ActionIntent(
    val action: ViewEvent?,
    private val data: Any?
)
