package com.galrator.tv.yst.ui.setting.feedback.view

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The help and feedback job (in part): the "my" page's Help and feedback shows the server's help tabs and the feedback page's report buttons. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HelpFeedbackJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun focus() = driver.top().currentFocus?.let { driver.texts(it).filter { t -> t.isNotBlank() } }

    @Test
    fun helpTabsAndTheFeedbackPage() {
        driver.start()
        // the "my" page's entry Help and feedback (the page's DOWN does not reach its entries yet)
        driver.route("yst://com.galrator.tv.yst/myinfo")
        val entries = driver.top().findViewById<RecyclerView>(R.id.setting_rv)!!
        (0 until entries.childCount).map { entries.getChildAt(it) }.single { "Help and feedback" in driver.texts(it) }.requestFocus()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(HelpFeedbackActivity::class.java, driver.top().javaClass)
        // the server's tabs; the first, 常见问题, with its first question focused
        driver.await { "视频播放卡顿怎么办？" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("常见问题", "问题反馈", "在线客服", "视频播放卡顿怎么办？")))
        assertEquals(listOf("视频播放卡顿怎么办？", "常见问题"), focus())
        // left to the tabs, down to 问题反馈: its page; right into it, on its first report button
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("问题反馈"), focus())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("播放卡顿", "音画不同步", "黑屏 花屏", "频繁加载失败", "闪退、设备响应慢", "无法播放")))
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("播放卡顿"), focus())
        // OK would send the report with the player's logs, whose module loads the player's native library: not on this host
    }
}
