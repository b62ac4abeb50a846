package com.galrator.tv.yst.ui.notification

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The notification centre job: the server's system notices, newest first; OK on a notice with a link reads it (the
 * server keeps it as read) and opens what it links to.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class NotificationJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The system notices as the server has them for the app's user (its guest key here): id to read (1) or not (0). */
    private fun serverReads(): Map<Int, Int> =
        JSON.parseObject(URL(driver.server.origin() + "/x/tv/message/list?type=1&cursor_id=0&access_key=" +
            BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey).readText())
            .getJSONObject("data").getJSONArray("notifications").associate { (it as JSONObject).getIntValue("id") to it.getIntValue("read") }

    @Test
    fun theServersNoticesShowAndOkReadsOneAndOpensItsLink() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice), OK; on the my page the notification centre
        // button sits two to the right of "立即登录" (PersonalInfoDelegateImpl routes it to /notification)
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(RIGHT, RIGHT, OK)
        driver.top() as NotificationCenterActivity
        driver.await { "你关注的UP主发布了新视频" in driver.texts() }
        // the newest notice: its title, the uploader and video it tells of, the time it was sent
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("你关注的UP主发布了新视频", "山间琴声：古琴《流水》", "2026-12-14 20:00")))
        // into the list (from the tabs): a notice with a link is not read by focusing it
        driver.press(RIGHT)
        assertEquals(mapOf(9002 to 0, 9001 to 0, 9003 to 1), serverReads())
        // OK reads it and opens the video's detail page
        driver.press(OK)
        driver.await { driver.server.viewed().isNotEmpty() && serverReads()[9002] == 1 }
        assertTrue(driver.top() is VideoPlayActivity)
        assertEquals(listOf("1:100006"), driver.server.viewed())
        assertEquals(mapOf(9002 to 1, 9001 to 0, 9003 to 1), serverReads())
    }
}
