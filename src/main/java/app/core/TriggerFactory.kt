/*
 * Maps a trigger's type to the ActionListener2 that fires feed inserts: playback-duration and
 * broadcast types receive the handler, and every other type gets a DefaultTrigger.
 */
package app.core

import com.galrator.tv.yst.api.main.MainIndividuation.Config.TriggerData
import com.galrator.tv.yst.ui.individuation.trigger.BroadcastTrigger

import java.lang.ref.WeakReference

object TriggerFactory {

    fun create(triggerData: TriggerData, insertHandleRef: WeakReference<FeedInsertHandler>):
            ActionListener2 {
        return when (triggerData.type) {
            TriggerData.TYPE_PLAYDURATION -> {
                // Rewraps the handler as it is at this moment, so a handler that has already been
                // collected yields a trigger holding an empty reference.
                DurationTrigger(triggerData.duration, WeakReference(insertHandleRef.get()))
            }

            TriggerData.TYPE_BROADCAST -> {
                BroadcastTrigger(insertHandleRef)
            }

            else -> {
                DefaultTrigger()
            }

        }
    }

}
