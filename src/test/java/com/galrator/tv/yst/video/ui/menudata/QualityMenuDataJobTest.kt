package com.galrator.tv.yst.video.ui.menudata

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The quality job: the control bar's 清晰度 lists the play URL's qualities; another one is fetched and played. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class QualityMenuDataJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aQualityChosenInTheMenuIsFetchedAndPlayed() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() }

        // the bar's first item is the quality playing, the best the server offers
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), "720P 高清" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("清晰度", "720P 高清", "480P 清晰", "360P 流畅")))

        // the second one: the page's play URL is asked again at 480P, which the bar then shows
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/playurl").size == 2 }
        val asked = driver.server.requests("/x/tv/playurl").map { it["cid"] to it["qn"] }
        assertEquals(listOf("500028" to "64", "500028" to "32"), asked)
        assertTrue(driver.texts().toString(), "480P 清晰" in driver.texts())
        driver.await { video().isPlaying() }
        assertTrue(video().isPlaying())
    }
}
