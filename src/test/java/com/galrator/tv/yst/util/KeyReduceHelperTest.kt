package com.galrator.tv.yst.util

import android.os.SystemClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MainApplication is still below the marker
class KeyReduceHelperTest {

    @Test
    fun remoteKeysInsideTheWindowAreDropped() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        assertFalse(KeyReduceHelper.reduceSpeed())
        ShadowSystemClock.advanceBy(Duration.ofMillis(299))
        assertTrue(KeyReduceHelper.reduceSpeed())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertFalse(KeyReduceHelper.reduceSpeed())
        // a caller's own window
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        assertTrue(KeyReduceHelper.reduceSpeed(1000))
        assertTrue(SystemClock.elapsedRealtime() > 0)
    }
}
