package com.galrator.tv.yst.ui.main

import android.view.KeyEvent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The children's mode job: the user picks the children's mode, sets the child's birthday and gender, and the home shows the kids' home; leaving it brings the home back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChildrenModeJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun childrenModeTurnsTheHomeIntoTheKidsHome() {
        driver.start()
        // the "my" page's mode entry (DOWN from 立即登录 to 设置, RIGHT to 模式切换, OK) opens the mode picker (AccountModeSwitcher)
        driver.myPage()
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("模式切换", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val picker = driver.texts()
        assertTrue(picker.toString(), picker.containsAll(listOf("选择模式", "标准模式", "儿童模式")))
        // RIGHT until the children's mode has the focus (the first key focuses the first mode, unless it has it already)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.modeSwitches().isNotEmpty() }
        assertEquals(listOf("5"), driver.server.modeSwitches())
        assertEquals(HomeModeStorage.CHILD_MODE, HomeModeStorage.getInstance().currentAccountMode)
        // first time in children's mode: the child's birthday (year, month), then the gender
        assertTrue(driver.texts().toString(), "宝贝的生日" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), "宝贝的性别" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // the kids' home: the kids' tabs of the server and the first tab's feed (its region's videos) instead of the home's tabs
        val kids = driver.texts()
        assertTrue(kids.toString(), kids.containsAll(listOf("少儿模式", "动画片", "纸飞机的旅行")))
        assertTrue(kids.toString(), "推荐" !in kids && "精选" !in kids)
        // turning it off: Back on the kids' tab opens the exit pop-up, whose first button takes the user back to the account
        driver.press(KeyEvent.KEYCODE_BACK)
        val exit = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(exit.toString(), exit.containsAll(listOf("退出儿童模式？", "返回我的账号")))
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "推荐" in driver.texts() }
        // the server records the switch back (4: the mode the app sends for a user on the guest key); the home shows its tabs and feed again
        assertEquals(listOf("5", "4"), driver.server.modeSwitches())
        assertNotEquals(HomeModeStorage.CHILD_MODE, HomeModeStorage.getInstance().currentAccountMode)
        val home = driver.texts()
        assertTrue(home.toString(), home.containsAll(listOf("推荐", "动画", "阳台种菜一年记")))
        assertTrue(home.toString(), "少儿模式" !in home && "动画片" !in home)
    }
}
