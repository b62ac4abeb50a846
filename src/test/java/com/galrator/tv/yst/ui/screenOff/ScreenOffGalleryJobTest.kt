package com.galrator.tv.yst.ui.screenOff

import android.os.Looper
import android.view.KeyEvent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The screensaver job: the app opened from its launcher channel loads the server's global config (/x/tv/global_config:
 * screen_off on, after 600 s); a home tab left alone for that time asks the server for the gallery's pictures
 * (/x/tv/xiping_ads) and opens the gallery; Back returns to the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ScreenOffGalleryJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theGalleryOpensAfterTheIdleTimeAndBackReturns() {
        // the app's channel on the launcher opens it through its link: the recommendations play; Back shows the home
        driver.start("yst://com.galrator.tv.yst?type=1&stay=1&from=androidlauncher&resource=rec")
        driver.await { driver.top() is CtsActivity && driver.server.requests("/x/tv/global_config").isNotEmpty() }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() is MainActivity }
        // UP to the tabs, RIGHT to 精选
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("精选", driver.texts(driver.top().currentFocus!!).first { it.isNotBlank() })
        // nine minutes with no key: nothing yet; ten: the gallery of the page's pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(540))
        driver.settle()
        assertTrue(driver.server.requests("/x/tv/xiping_ads").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        driver.await { driver.follow(); driver.top() is ScreenOffGalleryActivity }
        assertTrue(driver.top().toString(), driver.top() is ScreenOffGalleryActivity)
        assertEquals("ott-platform.ott-region.0.0", driver.server.requests("/x/tv/xiping_ads").single()["spmid"])
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("按OK键观看", "按返回键退出")))
        // Back (the picture's exit key) closes it
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() is MainActivity }
        assertTrue(driver.top().toString(), driver.top() is MainActivity)
    }
}
