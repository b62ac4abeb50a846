/*
 * Deprecated listener for player events and activity results; PlayerEventReceiver replaces it.
 */
package app.core

import android.content.Intent

@Deprecated(
    "已废弃，代替者：PlayerEventReceiver",
)
interface LegacyPlayerEventHandler {


    fun onPlayerEvent(eventId: Int, vararg args: Any?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
