package com.galrator.tv.yst.video.unite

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

/**
 * The player menu job, the bar coming back: moved along and left to hide by itself, the control bar shows again whole,
 * with an item focused.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerUniteControlBarJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theBarComesBackWholeWithAnItemFocused() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }
        val row = listOf("720P 高清", "设置", "点赞", "投币", "收藏", "弹幕开", "发弹幕")

        // RIGHT along the row to 弹幕开 (each move keeps the bar up; the items passed fold to their icons), OK on it
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(row))
        repeat(5) { driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(listOf("弹幕开"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)

        // the bar hides by itself; MENU brings it back whole, an item focused, and RIGHT moves along it
        driver.await { driver.texts().none { it in row } }
        assertTrue(driver.texts().toString(), driver.texts().none { it in row })
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(row))
        assertEquals(listOf("720P 高清"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("设置"), driver.focused())
        // the menu came from the server once
        assertEquals(1, driver.server.requests("/x/tv/playurl/menu").size)
    }
}
