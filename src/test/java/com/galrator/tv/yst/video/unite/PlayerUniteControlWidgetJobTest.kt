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

/** The player menu job: in the continuous player, the menu key opens the control bar with the server's menu; 设置 and 倍速 open their panels, Back closes them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerUniteControlWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMenuKeyOpensTheServersMenuAndItsPanels() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        // the item's state (/x/tv/playurl/extra: the coins given) is in before the bar opens
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        // the control bar lists the page's menu (data/player.json, page no_detail_common_v159, line 2), the quality by its current name
        driver.press(KeyEvent.KEYCODE_MENU)
        val items = listOf("720P 高清", "设置", "发弹幕", "点赞", "投币", "收藏")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(items))

        // 设置 opens the settings panel with the panels the menu lists beside it
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val settings = driver.texts()
        assertTrue(settings.toString(), settings.containsAll(listOf("倍速", "1.0X", "播放方式", "自动连播", "弹幕设置")))

        // 倍速 opens its list: the server's speeds
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val speeds = driver.texts()
        assertTrue(speeds.toString(), speeds.containsAll(listOf("0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X")))

        // Back goes back to the settings, Back again closes them with the focus back on 设置; a third Back hides the bar
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertTrue(driver.texts().toString(), "播放方式" !in driver.texts() && driver.focused() == listOf("设置"))
        driver.press(KeyEvent.KEYCODE_BACK)
        assertTrue(driver.texts().toString(), "发弹幕" !in driver.texts())
        // MENU brings the bar back whole, an item focused
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(items) && driver.focused().isNotEmpty())

        // the menu came from the server once, when the app started
        assertEquals(1, driver.server.requests("/x/tv/playurl/menu").size)
    }
}
