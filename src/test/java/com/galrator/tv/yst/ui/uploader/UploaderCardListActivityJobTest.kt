package com.galrator.tv.yst.ui.uploader

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.KeyEvent.KEYCODE_MENU as MENU
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.continuous.uploader.UploaderContinuousPlaybackActivity
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The uploader card list job: on the video page's play-list panel the top group shows the uploader and its buttons
 * (settings.json theme play_view_button_configs); UP主视频 opens the uploader's card list with the server's uploader and tabs,
 * the first tab shows the uploader's videos, and 播放全部 plays them in the uploader playback; the space button next to it
 * shows the uploader's share QR.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class UploaderCardListActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun thePlayListPanelsUploaderButtonOpensTheUploadersCardList() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100011")
        val page = driver.top() as VideoPlayActivity
        driver.await { page.player?.isPlaying() == true }
        // Back, once the menu key's bar is closed, shows the play-list panel with the focus on the top group's 全屏
        driver.press(MENU, BACK, BACK)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("硬件实验室", "全屏", "UP主视频")))
        driver.press(RIGHT)
        assertEquals(listOf("UP主视频"), driver.focused())

        driver.press(OK)
        driver.await { driver.top() is UploaderCardListActivity && "硬件实验室" in driver.texts() }
        assertEquals(listOf("1003"), driver.server.requests("/x/tv/upper/space").map { it["upid"] })
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("TA的作品", "最新发布")))
        // the first tab asks for the uploader's videos in its extra's order
        driver.await { "旧笔记本换固态硬盘" in driver.texts() }
        assertEquals(listOf("1003" to """{"type":"archive","order":"pubdate"}"""),
            driver.server.requests("/x/tv/upper/videos").map { it["upid"] to it["desc"] })

        // RIGHT to the first card (the newest), UP to 播放全部: OK plays the tab's videos one after another, from its first
        driver.press(RIGHT)
        assertEquals(listOf("旧笔记本换固态硬盘"), driver.focused())
        driver.press(UP)
        assertEquals(listOf("播放全部"), driver.focused())
        val asked = driver.server.requests("/x/tv/playurl").size
        driver.press(OK)
        driver.await { driver.top() is UploaderContinuousPlaybackActivity && driver.server.requests("/x/tv/playurl").size > asked }
        assertEquals("100011", driver.server.requests("/x/tv/playurl").last()["object_id"])
    }

    @Test
    fun theSpaceButtonAsksForTheQrAgainAfterAFailure() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/uploader/cardlist?upper_id=1003")
        driver.await { driver.top() is UploaderCardListActivity && "旧笔记本换固态硬盘" in driver.texts() }
        // RIGHT to the first card, UP to 播放全部, RIGHT to the space button (an icon)
        driver.press(RIGHT, UP, RIGHT)
        assertEquals(R.id.ystui_btn_space, driver.top().currentFocus?.id)

        // the server fails the share QR once: OK tells the user so
        driver.server.fail("/x/tv/upper/space/share/qr", 1)
        driver.press(OK)
        driver.await { "操作失败了，请稍后重试~" in driver.toast() }
        assertEquals(listOf("操作失败了，请稍后重试~"), driver.toast())

        // OK again asks the server again, which answers now: the QR shows
        driver.press(OK)
        driver.await { driver.dialog() != null }
        assertEquals(listOf("1003", "1003"), driver.server.requests("/x/tv/upper/space/share/qr").map { it["up_mid"] })
        assertTrue(driver.texts(driver.dialog()!!.window!!.decorView).contains("手机扫码查看更多视频"))
    }
}
