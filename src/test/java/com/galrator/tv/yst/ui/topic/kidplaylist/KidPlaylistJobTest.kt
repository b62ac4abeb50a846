package com.galrator.tv.yst.ui.topic.kidplaylist

import android.view.KeyEvent
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The kids' playlist job: in children's mode the playlist tab creates the playlist, its add entry opens the add page, where OK adds a video and a whole theme; the tab then lists them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class KidPlaylistJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun playlistTabCreatesThePlaylistAndTheAddPageFillsIt() {
        driver.start()
        // the "my" page's mode entry (DOWN from 立即登录 to 设置, RIGHT to 模式切换, OK) opens the mode picker; the children's
        // mode, the child's birthday and gender
        driver.myPage()
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("模式切换", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // RIGHT until the children's mode has the focus (the first key focuses the first mode, unless it has it already)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "动画片" in driver.texts() }
        // the kids' tabs: 动画片, 儿歌, then the playlist tab, with no playlist yet
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.await { "还没有宝贝片单" in driver.texts() }
        assertTrue(driver.texts().toString(), "创建片单" in driver.texts())
        // its button creates the playlist; the list then holds the add entry
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "添加内容" in driver.texts() }
        assertEquals(1, driver.server.requests("/x/tv/favorites/kid/playlist/create").size)
        // DOWN past 播放全部 to the add entry: OK opens the add page with the server's themes
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.top() is KidPlaylistActivity && "全部加入" in driver.texts() }
        val themes = driver.texts()
        assertTrue(themes.toString(), themes.containsAll(listOf("如何使用播单", "动画", "纸飞机的旅行", "加入播单", "音乐", "古琴《流水》")))
        // the page focuses the first theme's first card; where that first focus is lost or lands elsewhere under this
        // host's timing, DOWN or UP along the column reaches it: the help entry, the theme's 全部加入, the card, its button
        driver.await { focused() == "纸飞机的旅行" }
        val column = listOf(null, "如何使用播单", "全部加入", "纸飞机的旅行", "加入播单")
        repeat(4) {
            val at = column.indexOf(focused())
            if (at == 3 || at < 0) return@repeat
            driver.press(if (at < 3) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP)
            driver.await { focused() != column[at] }
        }
        assertEquals("纸飞机的旅行", focused())
        // the card's add button below it: OK adds that video
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { focused() == "加入播单" }
        assertEquals("加入播单", focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/favorites/kid/act").isNotEmpty() }
        val act = driver.server.requests("/x/tv/favorites/kid/act").single()
        assertEquals("1", act["action"])
        assertEquals("100001", act["aid"])
        // down to the next theme's header (音乐): OK adds the whole theme
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { focused() == "全部加入" }
        assertEquals("全部加入", focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/favorites/kid/playlist/add/batch").isNotEmpty() }
        assertEquals("3", driver.server.requests("/x/tv/favorites/kid/playlist/add/batch").single()["theme_id"])
        // back on the playlist tab: it reloads on resume, with the video and the theme's videos
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() is MainActivity }
        driver.await { "古琴《流水》" in driver.texts() }
        val list = driver.texts()
        assertTrue(list.toString(), list.containsAll(listOf("播放全部", "添加内容", "纸飞机的旅行", "古琴《流水》")))
    }

    /** The focused view's text on the top screen: a card's title, or a button's. */
    private fun focused(): String? {
        val view = driver.top().window.decorView.findFocus() ?: return null
        return (view as? TextView)?.text?.toString() ?: view.findViewById<TextView>(R.id.tv_title)?.text?.toString()
    }
}
