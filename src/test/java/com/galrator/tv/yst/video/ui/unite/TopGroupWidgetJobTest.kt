package com.galrator.tv.yst.video.ui.unite

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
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
 * The uploader in the player's top group: UP from the control bar's progress bar reaches 关注, which follows the
 * playing video's uploader on the server; the uploader beside it opens their space with their videos.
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
    fun followTheUploaderAndOpenTheirSpace() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        // the control bar opens on its menu; UP to the progress bar, UP to the top group: 阳台种菜一年记 by 厨房日记
        driver.press(KeyEvent.KEYCODE_MENU)
        driver.await { focused()?.id == R.id.item_root }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { focused()?.id == R.id.unite_progress_bar }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { focused()?.id == R.id.up_follow }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("阳台种菜一年记", "厨房日记", "关注")))

        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/upper/follow").isNotEmpty() }
        assertEquals(listOf("1004"), driver.server.requests("/x/tv/upper/follow").map { it["fid"] })
        assertTrue(driver.texts().toString(), "已关注" in driver.texts())

        // the uploader opens their space: their videos, newest first, and the follow kept on the server
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        driver.await { focused()?.id == R.id.uper_layout }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.top() !== player && driver.top() is CtsActivity }
        driver.await { driver.server.requests("/x/tv/index/space").isNotEmpty() && "十分钟番茄炒蛋" in driver.texts() }
        assertEquals(listOf("1004"), driver.server.requests("/x/tv/index/space").map { it["mid"] })
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("厨房日记", "已关注", "十分钟番茄炒蛋", "手工饺子全过程", "阳台种菜一年记")))
        assertTrue(texts.toString(), texts.indexOf("十分钟番茄炒蛋") < texts.indexOf("手工饺子全过程"))
    }
}
