package com.galrator.tv.yst.ui.setting.diagnosis

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The network check job: the "my" page's 网络检测 opens the check, whose stages run one after the other against this host's
 * network: the device, then the route to the default gateway, which the host's network (Robolectric's) does not give.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class NetDiagnosisJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun networkCheckRunsItsStages() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录; DOWN reaches its first row, 设置
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        // the server's rows, six to a line: 网络检测 starts the second line
        driver.press(DOWN, DOWN)
        assertEquals("网络检测", driver.focused().first())
        driver.press(OK)
        val check = driver.top()
        assertEquals(NetDiagnosisActivity::class.java, check.javaClass)
        assertEquals(listOf("电视", "路由器", "互联网", "服务器"), driver.texts().filter { it.isNotBlank() }.take(4))
        // the badge each stage shows once it is done: selected for passed, not selected for failed, hidden while pending
        fun badge(id: Int): String = (check.findViewById<ViewGroup>(id).getChildAt(2)).let {
            if (!it.isShown) "pending" else if (it.isSelected) "passed" else "failed"
        }
        driver.await { check.findViewById<TextView>(R.id.check_result).text != check.getString(R.string.diagnosis_checking) }
        assertEquals("无法连接路由器", check.findViewById<TextView>(R.id.check_result).text.toString())
        assertEquals(listOf("passed", "failed", "pending", "pending"),
            listOf(R.id.diagnosis_tv, R.id.diagnosis_route, R.id.diagnosis_net, R.id.diagnosis_server).map { badge(it) })
    }
}
