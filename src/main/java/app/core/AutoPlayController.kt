/*
 * Declares how an AutoPlayCard is shown, dismissed and queried, how full-screen state is read or
 * toggled, and how events are reported.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

interface AutoPlayController {


    fun show(card: AutoPlayCard, animate: Boolean, forceFullScreen: Boolean)

    fun dismiss()

    fun getCurrentCard(): AutoPlayCard?

    fun isFullScreen(): Boolean

    fun toggleFullScreen()

    fun setListener(listener: PlaybackExitReason)

    fun reportEvent(event: String, reasonCode: Int)


}
