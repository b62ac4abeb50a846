/*
 * Wraps a position and shared Ref holders so PlayerTracker.runFourthOctetProbe can run later on
 * whatever executes this Runnable.
 */
package app.core

import com.galrator.tv.yst.util.PlayerTracker
import kotlin.jvm.internal.Ref

class TrackerRunnable(
    @JvmField val state: Ref.ObjectRef<PlayerState>,
    @JvmField val pos: Int,
    @JvmField val detectedTitle: Ref.ObjectRef<String>?,
    @JvmField val detectedUrl: Ref.ObjectRef<String>,
    @JvmField val probeRunCount: Ref.IntRef,
    @JvmField val sessionCurrentMs: Ref.ObjectRef<Long>,
) : Runnable {
    /**
     * Hands over the Ref objects themselves, not their current values, so changes the probe makes
     * are seen by everything holding the same Refs.
     */
    override fun run() {
        val state = state
        val pos = pos
        val detectedTitle = detectedTitle
        val detectedUrl = detectedUrl
        val probeRunCount = probeRunCount
        val sessionCurrentMs = sessionCurrentMs
        PlayerTracker.runFourthOctetProbe(
            state,
            pos,
            detectedTitle,
            detectedUrl,
            probeRunCount,
            sessionCurrentMs
        )
    }
}
