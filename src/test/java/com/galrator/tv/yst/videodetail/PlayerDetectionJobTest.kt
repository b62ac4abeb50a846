package com.galrator.tv.yst.videodetail

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.widget.TextView
import com.bilibili.lib.ui.PermissionsChecker
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The player lab and detection job: the "my" page's rows from the server; 播放实验室 opens the lab, 播放检测 opens the detection by the link its row carries; Back on it asks before it closes; a started detection uploads its logs on exit (laser2, the upload) and confirms it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerDetectionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMyPageRowsOpenThePlayerLabAndTheDetection() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val my = driver.top()
        assertEquals(MainMyActivity::class.java, my.javaClass)
        // the settings rows are the server's (/x/tv/personal_center), six to a line
        driver.await { "网络检测" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("设置", "模式切换", "网络检测")))
        // from the sign-in button: DOWN to the first line, DOWN to the second, RIGHT to its second row
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("播放实验室", "权限说明", "播放检测")))
        assertEquals("播放实验室", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(PlayerLabActivity::class.java, driver.top().javaClass)
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(my, driver.top())

        // 播放检测 two rows on: its row carries /playerLab, which opens the detection and asks before it starts
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("播放检测", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(PlayerDetectionActivity::class.java, driver.top().javaClass)
        val ask = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(ask.toString(), ask.containsAll(listOf("播放检测", "开始检测", "先不检测")))
        // Back declines: nothing is checked and the page closes
        driver.pressInDialog(KeyEvent.KEYCODE_BACK)
        assertEquals(my, driver.top())

        // 开始检测 asks the system for storage (the system's dialog over the detection); the user allows it and the
        // detection starts; Back on it asks 确定退出检测吗？, the focus on 确定
        driver.await { driver.focused() == listOf("播放检测") }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        val detection = driver.top()
        assertEquals(PlayerDetectionActivity::class.java, detection.javaClass)
        val request = driver.system.last()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        assertEquals(PermissionsChecker.STORAGE_PERMISSIONS.toList(), request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // nothing is checked while the system asks: the countdown waits at 14s and no case's video is fetched
        assertTrue(driver.texts().toString(), "(14S)" in driver.texts())
        assertEquals(0, driver.server.requests("/x/tv/card/view_v2").size)
        driver.allow()
        driver.await { driver.server.requests("/x/tv/card/view_v2").isNotEmpty() }
        assertTrue(driver.server.requests("/x/tv/card/view_v2").isNotEmpty())
        assertEquals(detection, driver.top())
        driver.press(KeyEvent.KEYCODE_BACK)
        val exit = driver.dialog()!!.window!!.decorView
        assertEquals(listOf("取消", "确定", "确定退出检测吗？"), driver.texts(exit))
        assertEquals("确定", (exit.findFocus() as TextView).text)
        // LEFT to 取消 and OK: the detection stays; Back and OK on 确定 close it
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_LEFT)
        driver.await { (exit.findFocus() as? TextView)?.text == "取消" }
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(null, driver.dialog())
        assertEquals(detection, driver.top())
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { (driver.dialog()?.window?.decorView?.findFocus() as? TextView)?.text == "确定" }
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(my, driver.top())
        // the started detection's logs go up on its exit: zipped, put to the upload's url, whose address the report
        // (laser2) carries; the page beneath confirms 信息采集成功
        driver.await { "信息采集成功，感谢您的配合" in driver.toast() }
        assertEquals(listOf("信息采集成功，感谢您的配合"), driver.toast())
        val log = driver.server.requests("/x/tv/boss_storage/playerlab/file").single()
        assertTrue(log["body"]!!.startsWith("PK"))
        val url = driver.server.origin() + "/x/tv/boss_storage/playerlab/file?key=" + log["key"]
        // the reports are enqueued (LaserReporter), so they may reach the server after the toast
        driver.await { driver.server.requests("/x/resource/laser2").size == 2 }
        assertEquals(listOf("", url), driver.server.requests("/x/resource/laser2").map { it["url"] })
    }
}
