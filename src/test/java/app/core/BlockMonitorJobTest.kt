package app.core

import android.app.ActivityManager
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.support.TopSpeedHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDebug

/**
 * The block monitor: on a TV with 1 GB of memory that ran the app before, when the server's flags turned the monitor
 * (enable_block_monitor) and the speed switch (yst.super_speed) on, the start starts the monitor (its frame callback);
 * a step that holds the main thread 9 s (past the single block's 8 s) moves the app down to top speed, and the
 * downgrade reaches the log endpoint. The memory monitor samples the app's memory while it is in front; when the user
 * leaves the app with HOME, its report (the window's averages) reaches the log endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [BlockMonitorJobTest.ProcessMemory::class])
class BlockMonitorJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aBlockedMainThreadIsReportedAndMovesTheAppToTopSpeed() {
        // the device: 1 GB of memory, as its system reports it from the app's start on
        shadowOf(Shadow.newInstanceOf(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1024L * 1024 * 1024 })
        // the screen's frames come one vsync apart as the clock runs, as on the device (Robolectric's default runs the next
        // frame at once, its clock leaping, so the monitor's frame callback, which posts itself each frame, never lets the
        // looper idle)
        ShadowChoreographer.setPaused(true)
        // the flags the server sent on the last run, which the start reads
        driver.storeFlags()
        driver.start()
        driver.await { "生活" in driver.texts() }
        assertEquals(TopSpeedHelper.TopSpeedEnum.NORMAL.status, TopSpeedHelper.getTopSpeedStatus())
        // a slow step on the main thread: the looper is held 9 s
        Handler(Looper.getMainLooper()).post { SystemClock.sleep(9000) }
        driver.await {
            driver.runServices()
            "oot.performance.downgrade.topspeed" in driver.server.events()
        }
        val events = driver.server.events()
        assertTrue(events.toString(), "oot.performance.downgrade.topspeed" in events)
        assertEquals(TopSpeedHelper.TopSpeedEnum.TOPSPEED_PERFORMANCE.status, TopSpeedHelper.getTopSpeedStatus())
        // the user stays on the home a minute (the monitor samples every 10 s, and reports from five samples on), then leaves it with HOME
        repeat(30) { driver.settle() }
        driver.press(KeyEvent.KEYCODE_HOME)
        driver.await {
            driver.runServices()
            "ott.app_mem.collect" in driver.server.events()
        }
        val report = driver.server.eventFields("ott.app_mem.collect")
        assertEquals(driver.server.events().toString(), "70.0", report?.get("proc_native_pss"))
    }

    /** The process's memory as the device's system reports it (Robolectric's is all zeros): 180 MB PSS, 70 MB of it native. */
    @Implements(Debug::class)
    class ProcessMemory : ShadowDebug() {
        companion object {
            @JvmStatic
            @Implementation
            fun getMemoryInfo(info: Debug.MemoryInfo) {
                info.dalvikPss = 61440
                info.nativePss = 71680
                info.otherPss = 51200
            }
        }
    }
}
