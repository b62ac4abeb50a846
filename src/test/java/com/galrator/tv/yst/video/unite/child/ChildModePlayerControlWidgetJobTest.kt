package com.galrator.tv.yst.video.unite.child

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The kids' player job: in children's mode the kids' player's MENU shows its control bar with the server's menu; OK pauses, and the progress shows. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChildModePlayerControlWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theKidsPlayersMenuAndPause() {
        driver.start()
        // children's mode from the "my" page's 模式切换, the birthday and gender pages, then the kids' home
        driver.myPage()
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "宝贝的生日" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "纸飞机的旅行" in driver.texts() }
        // DOWN to the first card's 按OK键观看, OK: the kids' player plays it
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("按OK键观看"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val page = driver.top() as VideoPlayActivity
        val video = { page.player!! }
        driver.await { video().isPlaying() && video().getProgress() > 0 }
        assertTrue(video().isPlaying())

        // MENU: the kids' control bar (ChildModePlayerControlWidget), the title, the progress and the server's menu of
        // the kids' player page (child_view), the quality by its current name, focused
        driver.press(KeyEvent.KEYCODE_MENU)
        val bar = driver.texts()
        assertTrue(bar.toString(), bar.containsAll(listOf("纸飞机的旅行 P1", "720P 高清", "收藏", "倍速 1.0X", "播放方式", "/09:00")))
        assertEquals(listOf("720P 高清"), driver.focused())
        var focus: View? = page.currentFocus
        while (focus != null && focus !is ChildModePlayerControlWidget) focus = focus.parent as? View
        assertTrue(focus?.isShown == true)

        // the bar hides by itself; OK then pauses, and the controls show the progress where it stopped
        driver.await { "播放方式" !in driver.texts() }
        assertTrue(driver.texts().toString(), "/09:00" !in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(video().isPlaying())
        val paused = driver.texts()
        assertTrue(paused.toString(), paused.containsAll(listOf("纸飞机的旅行 P1", "/09:00")))
        val at = paused[paused.indexOf("/09:00") - 1]
        driver.settle()
        assertEquals(at, driver.texts()[driver.texts().indexOf("/09:00") - 1])
        // no pause ad for children: the server answers none in children's mode
        assertTrue(driver.server.requests("/x/tv/business/pause_ad").isNotEmpty())
        assertTrue(paused.toString(), "广告" !in driver.texts())
    }
}
