package com.galrator.tv.yst.ui.main.childSetting.blacklist

import android.view.KeyEvent
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.main.childSetting.ChildSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The kids' blacklist job: the kids' settings' 屏蔽内容 lists what the server keeps blocked for the child; a blocked
 * video is unblocked from its card, on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class KidsBlacklistJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun blockedVideoShowsAndIsUnblocked() {
        driver.start()
        // the "my" page's mode entry (DOWN from 立即登录 to 设置, RIGHT to 模式切换, OK): the children's mode, the child's
        // birthday and gender, then the kids' home
        driver.myPage()
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "动画片" in driver.texts() }
        // the kids' player's block button blocked 猫咪值日生 (aid 100002) for this guest (the app's guest key), as it posts
        // it to the server
        driver.server.kidBlock(BiliConfig.touristAccessKey, 100002)
        // UP twice to the left entries, on 我的 (the parent centre): OK opens the kids' settings; 家长守护's rows, with
        // the lock off, run from 儿童锁 down past the time limits to 屏蔽内容
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("我的"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "家长守护" in driver.texts() }
        assertTrue(driver.top() is ChildSettingActivity)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("儿童锁"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("屏蔽内容"), driver.focused())
        // OK opens the blacklist page: the server's list for this user, its title and texts, the card focused
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.top() is KidsBlacklistActivity && driver.focused() == listOf("猫咪值日生") }
        assertTrue(driver.top().javaClass.name, driver.top() is KidsBlacklistActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("屏蔽内容", "被屏蔽的内容不会在儿童模式中出现", "管理", "猫咪值日生")))
        assertEquals(listOf("猫咪值日生"), driver.focused())
        // OK on the card: the pop-up says it is blocked; DOWN to 解除屏蔽, OK unblocks it on the server
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.dialog()?.currentFocus != null }
        val popup = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(popup.toString(), popup.containsAll(listOf("该内容已被屏蔽", "知道了", "解除屏蔽")))
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("解除屏蔽"), driver.texts(driver.dialog()!!.currentFocus!!))
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "暂无屏蔽内容" in driver.texts() }
        val act = driver.server.requests("/x/tv/kid/blacklist/act").single()
        assertEquals("2", act["action"])
        assertEquals("1", act["blacklist_id"])
        // the page is empty: the server's list has nothing for this user any more
        assertTrue(driver.texts().toString(), "暂无屏蔽内容" in driver.texts() && "猫咪值日生" !in driver.texts())
    }

    @Test
    fun blacklistLoadsTheNextPageWhenFocusNearsTheEnd() {
        driver.start()
        // the children's mode from the "my" page's mode entry, as above, then the kids' home
        driver.myPage()
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "动画片" in driver.texts() }
        // 11 videos blocked (aids 100001 to 100011), one more than the server's page of 10: newest first, so the 11th
        // is 纸飞机的旅行 (aid 100001)
        (100001L..100011L).forEach { driver.server.kidBlock(BiliConfig.touristAccessKey, it) }
        // 我的 → the kids' settings → 家长守护 → 屏蔽内容, as above: the first page, on its first card
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "家长守护" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("屏蔽内容"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.top() is KidsBlacklistActivity && driver.focused() == listOf("口琴入门第一课") }
        // RIGHT twice to the 3rd card: the server is asked for the next page (from item 10); DOWN twice to its card
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.await { driver.server.requests("/x/tv/kid/blacklist/list").any { it["pn"] == "10" } }
        assertEquals(listOf("10"), driver.server.requests("/x/tv/kid/blacklist/list").mapNotNull { it["pn"] })
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("纸飞机的旅行"), driver.focused())
    }
}
