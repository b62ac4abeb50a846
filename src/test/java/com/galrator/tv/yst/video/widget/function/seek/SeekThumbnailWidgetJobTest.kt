package com.galrator.tv.yst.video.widget.function.seek

import android.view.KeyEvent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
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
 * The seek preview job: in the player, UP from the control bar's menu focuses the progress bar and RIGHT seeks; the preview
 * over the bar shows the seek time and the frame there, cut from the server's shots of the page (/x/tv/video/shot).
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

        // RIGHT seeks: the preview shows over the bar with the time it points at; it reads the frames' time index
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val time = player.findViewById<TextView>(R.id.focusTime)
        assertTrue(time.isShown)
        assertTrue(time.text.toString(), time.text.matches(Regex("\\d\\d:\\d\\d")))
        driver.await { driver.server.requests("/x/tv/video/shot/pvdata").isNotEmpty() }

        // the next step shows the frame at its time: a cell of the server's sprite picture
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val frame = player.findViewById<ImageView>(R.id.thumnail_focus)
        driver.await { frame.drawable is BitmapDrawable }
        assertEquals(listOf("500028" to "0"), driver.server.requests("/x/tv/video/shot/image").map { it["cid"] to it["n"] })
        val bitmap = (frame.drawable as BitmapDrawable).bitmap
        // one frame of the 10 by 10 on the stand-in's 1600x900 picture
        assertEquals(160 to 90, bitmap.width to bitmap.height)
        assertTrue(frame.isShown)
    }
}
