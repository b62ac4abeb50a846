package com.galrator.tv.yst.ui.setting

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import tv.danmaku.app.AppBuildConfig

/**
 * The app info when the server can't answer: 我的 → 关于我们 → 应用信息 still shows the version and the device. (Its own class:
 * the router keeps the first test's application, so a second case that opens 关于我们 in AboutJobTest's JVM opens nothing.)
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AppInfoJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun appInfoShowsWhenTheWhiteListRequestFails() {
        driver.start()
        // as in AboutJobTest: the top bar's 我的, then 关于我们, the first line's last row
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
        assertEquals("关于我们", driver.focused().first())
        driver.press(OK)
        // the server can no longer be reached: 应用信息's white-list request (/x/tv/channel/is_white) fails; the info still shows
        driver.server.stop()
        driver.press(OK)
        assertEquals(AppInfoActivity::class.java, driver.top().javaClass)
        driver.await { driver.top().findViewById<TextView>(R.id.machine_info).text.isNotEmpty() }
        val info = driver.top().findViewById<TextView>(R.id.machine_info).text.lines()
        assertTrue(info.toString(), info.containsAll(listOf("应用版本：" + AppBuildConfig.VERSION_NAME, "设备ID：" + TvUtils.getBuvid())))
    }
}
