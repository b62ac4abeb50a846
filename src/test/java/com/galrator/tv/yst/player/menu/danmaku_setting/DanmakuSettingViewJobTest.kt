package com.galrator.tv.yst.player.menu.danmaku_setting

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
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

/** The danmaku settings job: 设置 → 弹幕设置 lists the options the server's config names; a choice is applied and posted. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DanmakuSettingViewJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aDanmakuOptionChosenInThePlayerIsPostedToTheServer() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() }

        // the control bar's 设置, then the settings panel's third row
        driver.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), "弹幕设置" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // the rows of the page's 弹幕设置 menu, with the options of the danmaku_menu_options config (settings.json)
        val panel = driver.texts()
        assertTrue(panel.toString(), panel.containsAll(listOf("弹幕字号", "小", "标准", "大", "不透明度", "50%", "显示区域", "半屏")))

        // 大 (the focus starts on the first row's first option): applied to the danmaku (only a setting applied is posted) and posted
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/setting/dm_view_submit").isNotEmpty() }
        val posted = JSON.parseArray(driver.server.requests("/x/tv/setting/dm_view_submit").single()["settings"])
        assertEquals(listOf(5202 to "1.20"), posted.map { (it as com.alibaba.fastjson.JSONObject).getIntValue("type") to it.getString("value") })
    }
}
