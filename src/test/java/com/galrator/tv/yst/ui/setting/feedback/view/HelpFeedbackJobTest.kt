package com.galrator.tv.yst.ui.setting.feedback.view

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.os.Looper
import android.view.InputEvent
import android.view.KeyEvent
import android.view.View
import com.bilibili.lib.ui.PermissionsChecker
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The help and feedback job: the "my" page's 帮助与反馈 shows the server's help tabs and answers, the feedback page's report buttons and 联系客服; a report sent with its log (laser2, the upload, /x/feedback/add) and confirmed. */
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
        // a user who has granted storage: OK sends the report (laser2) and puts its logs, zipped, to the upload's url; the
        // feedback carries the type, the option and that url; the page confirms it and shows the type's tip
        shadowOf(driver.top().application).grantPermissions(*PermissionsChecker.STORAGE_PERMISSIONS)
        driver.press(OK)
        driver.await { driver.server.requests("/x/feedback/add").isNotEmpty() && "问题已反馈，我们马上跟进！" in driver.toast() }
        assertEquals(listOf("问题已反馈，我们马上跟进！"), driver.toast())
        val feedback = driver.server.requests("/x/feedback/add").single()
        assertEquals(listOf("483", "播放卡顿"), listOf(feedback["type"], feedback["contact"]))
        val log = driver.server.requests("/x/tv/boss_storage/playerlab/file").single()
        assertEquals(driver.server.origin() + "/x/tv/boss_storage/playerlab/file?key=" + log["key"], feedback["content"])
        assertTrue(log["body"]!!.startsWith("PK"))
        val tip = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(tip.toString(), "播放卡顿时可以尝试降低清晰度，或在“我的-网络检测”中检查网络。" in tip)
    }

    @Test
    fun aFeedbackSentAgainAfterTheServerFailedTheFirstReportReachesTheServer() {
        driver.start()
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(DOWN, RIGHT, RIGHT, RIGHT, OK)
        driver.await { "常见问题" in driver.texts() }
        driver.press(DOWN)
        driver.await { "播放卡顿" in driver.texts() }
        driver.press(RIGHT)
        assertEquals(listOf("播放卡顿"), driver.focused())
        shadowOf(driver.top().application).grantPermissions(*PermissionsChecker.STORAGE_PERMISSIONS)
        // the server fails the first report (laser2): the user is told the upload failed
        driver.server.fail("/x/resource/laser2", 1)
        driver.press(OK)
        driver.await { driver.toast().any { it.startsWith("上传失败") } }
        val told = driver.toast()
        // past the page's five seconds (wall clock) between reports, the user sends it again: this one reaches the server
        Thread.sleep(5000)
        driver.press(OK)
        driver.await { driver.server.requests("/x/feedback/add").isNotEmpty() && "问题已反馈，我们马上跟进！" in driver.toast() }
        assertEquals(listOf("播放卡顿"), driver.server.requests("/x/feedback/add").map { it["contact"] })
        assertEquals(listOf("问题已反馈，我们马上跟进！"), driver.toast())
        assertTrue(told.toString(), told.single().startsWith("上传失败"))
    }

    @Test
    fun downThenUpQuicklyOnTheTabsKeepsTheFirstTabsPage() {
        driver.start()
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(DOWN, RIGHT, RIGHT, RIGHT, OK)
        driver.await { "视频播放卡顿怎么办？" in driver.texts() }
        assertEquals(listOf("常见问题"), driver.focused())
        // DOWN then UP within the page's 150 ms before a tab's page shows: the focus is back on 常见问题 and its page stays
        quickly(DOWN)
        assertEquals(listOf("问题反馈"), driver.focused())
        quickly(UP)
        assertEquals(listOf("常见问题"), driver.focused())
        driver.settle()
        assertTrue(driver.texts().toString(), "视频播放卡顿怎么办？" in driver.texts() && "播放卡顿" !in driver.texts())
    }

    /** Presses [code] (down and up) into the top window and runs the clock on only 50 ms, as a quick user's next press comes. */
    private fun quickly(code: Int) {
        val root = View::class.java.getMethod("getViewRootImpl").invoke(driver.top().window.decorView)
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
        dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_UP, code))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
