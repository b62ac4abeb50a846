package com.galrator.tv.yst.videodetail

import android.content.Intent
import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_MENU as MENU
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The video detail job: the detail page (/videoPlay) shows the server's video (title, uploader, pages) and plays its first
 * page; Back from the control bar shows its play-list panel, where OK on the second page plays it and the bar names it.
 * A voice command asking for a speed without naming one leaves the video playing as it was.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class VideoPlayJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theDetailPageShowsTheServersVideoAndPlaysItsFirstPage() {
        driver.start()
        // the request OK on a video in the search results builds (SearchViewModel, HotWordBinder): /videoPlay with bundle_avid
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100006")
        val page = driver.top() as VideoPlayActivity
        driver.await { "山间琴声" in driver.texts() }
        // the title, and under it the uploader, the views and the number of pages
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("古琴《流水》", "山间琴声", "2222播放", "共2P")))
        assertEquals(listOf("1:100006"), driver.server.viewed())

        // the first page plays: its play URL resolved, the opening heartbeat posted, the position moving
        val video = { page.player!! }
        driver.await { video().getProgress() > 0 && driver.server.heartbeats().isNotEmpty() }
        assertTrue(video().isPlaying())
        assertEquals(420_000, video().getDuration())
        val beat = driver.server.heartbeats().first()
        assertEquals("100006" to "500008", beat["avid"] to beat["cid"])

        // the menu key's bar names the page that plays (PlayerControlTitleLayout)
        val barTitle = { driver.press(MENU); driver.texts(page.findViewById(R.id.player_control_title)) }
        assertEquals(listOf("古琴《流水》 P1"), barTitle())
        // Back, once the menu key's bar is closed, shows the play-list panel (PlayerUniteWidgetProxy.handleBack): the top
        // group with the uploader and its buttons, the server's pages (选集) and related videos (相关推荐, the miss card last)
        driver.press(BACK, BACK)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("山间琴声", "全屏", "UP主视频", "选集", "相关推荐",
            "P1\n第1集", "P2\n第2集", "口琴入门第一课", "民谣现场：海边", "钢琴练习曲十首", "古琴大师课（完整版）")))
        // down from the top group to the pages, right to the second: OK plays it
        val asked = driver.server.requests("/x/tv/playurl").size
        driver.press(DOWN, RIGHT, OK)
        driver.await { driver.server.requests("/x/tv/playurl").drop(asked).any { it["cid"] == "500009" } && video().isPlaying() }
        assertEquals(480_000, video().getDuration())
        assertEquals(listOf("古琴《流水》 P2"), barTitle())
    }

    @Test
    fun aVoiceSpeedCommandNamingNoSpeedLeavesTheVideoPlayingAsItWas() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100006")
        val page = driver.top() as VideoPlayActivity
        val video = { page.player!! }
        driver.await { video().getProgress() > 0 && video().isPlaying() }

        // the TV's voice assistant (another app) asks for a speed but names none: its command has no speed extra
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.xgimi.voice.control").putExtra("cmd_ex", "speed_play"))
        driver.settle()
        // the video plays on, on the same page, at its speed: two seconds of the clock move it two seconds on
        val position = video().getProgress()
        driver.settle()
        assertTrue(video().isPlaying())
        assertEquals(2_000, video().getProgress() - position)
        assertSame(page, driver.top())
    }
}
