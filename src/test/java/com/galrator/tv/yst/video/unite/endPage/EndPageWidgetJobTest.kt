package com.galrator.tv.yst.video.unite.endPage

import android.view.KeyEvent
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The end page job: at the video's end the end page lists the server's recommendations (play_list, list type 2); OK plays one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class EndPageWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theEndPageListsTheRecommendationsAndOkPlaysOne() {
        driver.start()
        // the request OK on a video in the search results builds: /videoPlay with bundle_avid (a video of one page, 4 minutes)
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100010")
        val page = driver.top() as VideoPlayActivity
        driver.await { page.player?.isPlaying() == true }

        // watched to its end: the end page lists the server's recommendations, the most viewed videos of its category
        // first, then the card only the phone app plays
        repeat(4) { driver.await { "古琴大师课（完整版）" in driver.texts() } }
        assertEquals(listOf("民谣现场：海边", "钢琴练习曲十首", "吉他指弹：晴天", "古琴大师课（完整版）"),
            driver.texts().filter { it.isNotEmpty() }.drop(1))

        // once drawn, the first card has the focus and the countdown to playing it runs
        driver.drawFrame()
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("当前列表已播完") && it.endsWith("后为你自动播放更多精彩内容") })
        assertEquals("民谣现场：海边", page.currentFocus?.findViewById<TextView>(R.id.video_tv_title)?.text)

        // OK plays the focused card: its detail card is asked for and it plays in place of the end page
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.heartbeats().any { it["avid"] == "100009" } }
        assertEquals(listOf("1:100010", "1:100009"), driver.server.viewed())
        assertEquals("500012", driver.server.heartbeats().last { it["avid"] == "100009" }["cid"])
        assertTrue(driver.texts().toString(), "古琴大师课（完整版）" !in driver.texts())
    }
}
