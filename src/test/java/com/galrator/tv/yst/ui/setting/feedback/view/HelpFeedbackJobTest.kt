package com.galrator.tv.yst.ui.setting.feedback.view

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The help and feedback job: the "my" page's 帮助与反馈 shows the server's help tabs and answers, the feedback page's report buttons and 联系客服. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HelpFeedbackJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun helpTabsAnswersFeedbackAndContact() {
        driver.start()
        // the top bar's 我的, then the server's rows: 帮助与反馈 is the first line's fourth
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(DOWN, RIGHT, RIGHT, RIGHT)
        assertEquals("帮助与反馈", driver.focused().first())
        driver.press(OK)
        assertEquals(HelpFeedbackActivity::class.java, driver.top().javaClass)
        // the server's tabs; the page opens on its first tab, 常见问题, whose questions show
        driver.await { "视频播放卡顿怎么办？" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("常见问题", "问题反馈", "在线客服", "视频播放卡顿怎么办？", "如何开通大会员？")))
        assertEquals(listOf("常见问题"), driver.focused())
        assertEquals(1, driver.server.requests("/x/tv/personal_center/help_self").size)
        // right into the page, on its first question; OK opens its answer
        driver.press(RIGHT)
        assertEquals(listOf("视频播放卡顿怎么办？"), driver.focused())
        driver.press(OK)
        assertTrue(driver.texts().toString(), "请先在“我的-网络检测”检查网络，再到设置中调低清晰度。" in driver.texts())
        // the page offers 联系客服 after its questions: OK opens the contact page
        driver.press(DOWN, DOWN)
        assertEquals(listOf("联系客服"), driver.focused())
        driver.press(OK)
        assertEquals("com.galrator.tv.yst.ui.setting.feedback.view.ContactServiceActivity", driver.top().javaClass.name)
        driver.press(BACK)
        // left to the tabs, down to 问题反馈: its page's report buttons; right onto the first
        driver.press(LEFT)
        assertEquals(listOf("常见问题"), driver.focused())
        driver.press(DOWN)
        assertEquals(listOf("问题反馈"), driver.focused())
        driver.await { "播放卡顿" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("播放卡顿", "音画不同步", "黑屏 花屏", "频繁加载失败", "闪退、设备响应慢", "无法播放")))
        driver.press(RIGHT)
        assertEquals(listOf("播放卡顿"), driver.focused())
        // OK would send the report with the player's logs, whose module loads the player's native library: not on this host
    }
}
