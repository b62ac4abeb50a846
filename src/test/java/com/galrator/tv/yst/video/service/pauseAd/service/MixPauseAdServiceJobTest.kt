package com.galrator.tv.yst.video.service.pauseAd.service

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pause ad job: OK pauses the continuous player, which asks the server's pause ad and shows it over the paused video;
 * OK plays on and ends it, Back closes what is open over the paused video before the player.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MixPauseAdServiceJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okPausesAndTheServersPauseAdShows() {
        driver.start()
        // OK on the home's first card opens the continuous player on its video
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && video().getProgress() > 0 }

        // OK pauses; the pause asks the server's pause ad for the paused video
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(video().isPlaying())
        driver.await { driver.server.requests("/x/tv/business/pause_ad").isNotEmpty() }
        val ask = driver.server.requests("/x/tv/business/pause_ad").single()
        assertEquals(listOf("100020", "500028", "1"), listOf("avid", "cid", "pause_req_type").map { ask[it] })

        // the ad shows over the screen with its mark, the paused video's picture shrunk to the corner, and the ad's video
        // cut in (the server's play URL of its aid and cid)
        val cover = { player.findViewById<View>(R.id.iv_ad_cover) }
        driver.await { cover()?.isShown == true && "广告" in driver.texts() }
        assertTrue(driver.texts().toString(), "广告" in driver.texts())
        val positive = player.findViewById<View>(R.id.fl_positive)
        assertTrue("${positive.width}x${positive.height}", positive.width < cover().width / 2)
        driver.await { driver.server.requests("/x/tv/playurl").any { it["object_id"] == "100002" } }
        assertEquals("500003", driver.server.requests("/x/tv/playurl").last { it["object_id"] == "100002" }["cid"])

        // OK plays on from where it stopped, and the ad ends
        val at = video().getProgress()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(video().isPlaying() && video().getProgress() >= at)
        assertFalse(driver.texts().toString(), "广告" in driver.texts())

        // OK pauses again and the server's next ad shows; MENU brings the bar over it with the paused video's time (not
        // the ad video's 03:00), the quality focused; Back closes the bar and the ad (the video plays on), in the player
        val ad = { n: Int ->
            driver.await { driver.server.requests("/x/tv/business/pause_ad").size == n && cover()?.isShown == true }
            assertEquals(n, driver.server.requests("/x/tv/business/pause_ad").size)
        }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        ad(2)
        val time = video().getProgress().let { "%02d:%02d".format(it / 60000, it / 1000 % 60) }
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf(time, "/07:00", "广告")))
        assertEquals(listOf("720P 高清"), driver.focused())
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(player, driver.top())
        assertTrue(driver.texts().toString(), video().isPlaying() && driver.texts().none { it == "广告" || it == "/07:00" })

        // and once more with MENU first: OK on the bar's quality while paused opens its list, over the ad
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        ad(3)
        driver.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("清晰度", "480P 清晰", "广告")))
        assertFalse(video().isPlaying())
    }
}
