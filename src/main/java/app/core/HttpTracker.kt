/*
 * Reports requests made over plain http to the APM tracker, but only for hosts that
 * lookupHostScore matches and only in non-debuggable builds. The switch and the debuggable flag
 * are read once when the object initializes.
 */
package app.core

import android.content.pm.ApplicationInfo
import androidx.annotation.AnyThread
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.galrator.tv.yst.report.api.consume.consumer.track.apm.ApmEventBuilder

internal object HttpTracker {

    private val httpTrackSwitch = readHttpTrackSwitch()
    private val debuggable = isDebuggable()

    @AnyThread
    fun track(networkEvent: NetworkEvent) {
        if (!httpTrackSwitch) return
        if (networkEvent.realScheme == "http") {
            // Only matched hosts are reported, and their score goes into the event.
            val (matched, score) = lookupHostScore(networkEvent.realHost)
            if (matched && !debuggable) {
                Neurons.trackT(
                    false,
                    "public.apm.tracker.http",
                    ApmEventBuilder.buildHttpEvent(networkEvent, score)
                )
            }
        }
    }

    private fun isDebuggable(): Boolean {
        return try {
            // Missing application info counts as not debuggable.
            val appInfo = FoundationAlias.getFapp().applicationInfo ?: return false
            (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Throwable) {
            // Any failure while reading the flag also counts as not debuggable, so tracking stays
            // active.
            false
        }
    }

    private fun readHttpTrackSwitch(): Boolean {
        val config =
            HttpSchemeCheckConfig.isSchemeCheckEnabled
        // An unset (null) scheme-check config leaves tracking on.
        return config ?: true
    }
}
