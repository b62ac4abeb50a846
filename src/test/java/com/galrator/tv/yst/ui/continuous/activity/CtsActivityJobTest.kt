package com.galrator.tv.yst.ui.continuous.activity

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

/** The play job: OK on the home's feed card opens the continuous player, which plays the card's video from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class CtsActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okOnTheFeedCardPlaysItsVideo() {
        val home = driver.start()
        // the feed's first card (the most viewed video) has the focus
        assertTrue(driver.texts(home.window.decorView).toString(), "阳台种菜一年记" in driver.texts(home.window.decorView))
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        assertEquals(CtsActivity::class.java, player.javaClass)
        assertTrue(driver.texts().toString(), "阳台种菜一年记" in driver.texts())

        // the play URL is resolved and the heartbeat posted on the app's own threads: the clock runs until both are in
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().getProgress() > 0 && driver.server.heartbeats().isNotEmpty() }
        assertTrue(video().isPlaying())
        val position = video().getProgress()
        driver.settle()
        assertTrue("$position -> ${video().getProgress()}", video().getProgress() >= position + 2000)
        assertEquals(420_000, video().getDuration())
        val beat = driver.server.heartbeats().first()
        assertEquals("100020" to "500028", beat["avid"] to beat["cid"])
    }
}
