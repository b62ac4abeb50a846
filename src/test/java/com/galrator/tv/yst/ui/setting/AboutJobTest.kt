package com.galrator.tv.yst.ui.setting

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The about job: the "my" page's About shows its entries; the app info tells the channel the server allows, the agreements open their pages. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AboutJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aboutShowsItsEntriesAppInfoAndAgreements() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录; DOWN reaches its first row, 设置
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        // the server's rows, six to a line: 关于我们 is the first line's last
        driver.press(DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
        assertEquals("关于我们", driver.focused().first())
        driver.press(OK)
        val about = driver.top()
        assertEquals(AboutActivity::class.java, about.javaClass)
        assertEquals(listOf("应用信息", "用户协议", "隐私政策", "隐私保护指引", "牌照账号: SNM_" + TvUtils.getBuvid()),
            driver.texts().filter { it.isNotBlank() })
        assertEquals(about.findViewById(R.id.info), about.currentFocus)

        // OK on 应用信息: the app's version and device; the server's white list holds this channel, so the channel shows too
        driver.press(OK)
        assertEquals(AppInfoActivity::class.java, driver.top().javaClass)
        driver.await { driver.top().findViewById<TextView>(R.id.machine_info).text.isNotEmpty() }
        assertEquals("master", driver.server.requests("/x/tv/channel/is_white").single()["channel"])
        val info = driver.top().findViewById<TextView>(R.id.machine_info).text.lines()
        assertTrue(info.toString(), info.containsAll(listOf("设备ID：" + TvUtils.getBuvid(), "渠道信息: master")))

        // back, down to 用户协议 and to 隐私政策: each opens its page
        driver.press(BACK)
        assertEquals(about, driver.top())
        driver.press(DOWN, OK)
        assertEquals(ScrollableWebViewActivity::class.java, driver.top().javaClass)
        assertEquals("https://www.agreement-host.example/blackboard/activity-mOvGOv6St.html", driver.top().intent.getStringExtra("url"))
        driver.press(BACK)
        driver.press(DOWN, OK)
        assertEquals("https://tv-portal.example/blackboard/activity-hLR6RsYkP.html", driver.top().intent.getStringExtra("url"))
    }
}
