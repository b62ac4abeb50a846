package com.galrator.tv.yst.video.ui.unite

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The uploader in the player: the full-screen player's control widget (the decoupling one) has the uploader's 关注 in
 * its title bar, over the progress bar; UP from the progress bar reaches it, and it follows the playing video's uploader
 * on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TopGroupWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun focused(): View? = driver.top().window.decorView.findFocus()

    @Test
    fun followThePlayingVideosUploader() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        // DOWN plays the list's next video, 江边骑行一小时 by 城市漫步, whose first page has no frame previews (with them,
        // UP from the progress bar opens the seek tags instead of the title bar)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").any { it["aid"] == "100019" } }

        // the control bar opens on its menu; UP to the progress bar, UP to the title bar: 关注 over 江边骑行一小时
        driver.press(KeyEvent.KEYCODE_MENU)
        driver.await { focused()?.id == R.id.item_root }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { focused()?.id == R.id.unite_progress_bar }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("关注"), driver.focused())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("江边骑行一小时 P1", "关注")))

        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/upper/follow").isNotEmpty() }
        assertEquals(listOf("1005"), driver.server.requests("/x/tv/upper/follow").map { it["fid"] })
        driver.await { "已关注" in driver.texts() }
        assertTrue(driver.texts().toString(), "已关注" in driver.texts())
    }
}
