package com.galrator.tv.yst.ui.continuous.activity

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The following-updates job: a signed-in user who follows uploaders opens the entrance left of the home's tabs
 * (动态, as the server turns follow_switch on; 常看 with it off); the feed page lists the followed uploaders and plays
 * their videos, newest first, as /x/tv/dynamic/v2/all answers for the account.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class FeedActivityV2JobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theEntranceOpensTheFollowedUploadersVideos() {
        val home = driver.start()
        // sign in from the top bar's 我的 with the QR code
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK, OK)
        assertEquals(LoginDialog::class.java, driver.top().javaClass)
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(home)
        driver.await { account.isLogin }
        // the user follows two uploaders on the phone
        driver.server.follow(account.accessKey, 1002)
        driver.server.follow(account.accessKey, 1004)
        // back from the sign-in and the my page to the home
        driver.press(BACK, BACK)
        driver.await { driver.top() is MainActivity }
        // Android pauses the home under the pages opened over it and resumes it on the way back (the driver leaves it
        // resumed); the home's resume fetches the entrance (/x/tv/region/entry)
        ReflectionHelpers.callInstanceMethod<Any>(home, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(home, "performResume", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "back"))
        driver.settle()
        // the entrance left of the tabs (动态): LEFT from the first tab, OK
        driver.press(DOWN, LEFT)
        assertEquals("动态", driver.focused().single())
        driver.press(OK)
        driver.await { driver.top() is FeedActivityV2 && "十分钟番茄炒蛋" in driver.texts() }
        // the list's title, the followed uploaders' videos newest first, the uploaders' list ("all" first) and the
        // title and line (its views) of the focused first video
        assertEquals(listOf("关注动态", "吉他指弹：晴天", "钢琴练习曲十首", "民谣现场：海边", "口琴入门第一课", "十分钟番茄炒蛋", "全部动态", "2259播放", "吉他指弹：晴天"),
            driver.texts().filter { it.isNotBlank() })
        val asked = driver.server.requests("/x/tv/dynamic/v2/all").single()
        assertEquals(account.accessKey, asked["access_key"])
        assertEquals("0", asked["offset"])
    }
}
