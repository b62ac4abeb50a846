package com.galrator.tv.yst.video.widget.function.seek

import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The seek preview job, its part before the frame: in the player, UP from the control bar's menu focuses the progress bar and
 * RIGHT seeks; the preview over the bar shows at the seek time, as the server's shots of the page (/x/tv/video/shot) allow.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SeekThumbnailWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun rightOnTheProgressBarShowsThePreviewAtTheSeekTime() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/video/shot").isNotEmpty() }
        // the shots of the playing page: the page and the parts of its play
        val shot = driver.server.requests("/x/tv/video/shot").last()
        assertEquals("100020" to "500028", shot["aid"] to shot["cid"])
        assertEquals("""[{"aid":100020,"cid":500028}]""", shot["batch_ext"])

        // MENU opens the control bar on its menu; UP goes to the progress bar
        driver.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(player.currentFocus.toString(), player.currentFocus is PlayerUniteSeekBar)

        // RIGHT seeks: the preview shows over the bar with the time it points at
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val time = player.findViewById<TextView>(R.id.focusTime)
        assertTrue(time.isShown)
        assertTrue(time.text.toString(), time.text.matches(Regex("\\d\\d:\\d\\d")))
    }
}
