package tv.danmaku.biliplayerimpl.videodirector

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The partner's play check: once a video's first frame is drawn the player asks the partner (/boss/jgauth); a video the
 * partner refuses (player.json play_auth) stops with the refusal's message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvAuthProxyJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aVideoThePartnerRefusesStopsWithItsMessage() {
        driver.start()
        // the home shows the server's tabs (regions.json) on 推荐's first card: up to the tabs, then right, one tab at a
        // time, to the last, 科技 (the module page, page_id 8, as CategoryTabJobTest goes)
        assertEquals(listOf("推荐", "动画", "音乐", "科技", "生活", "纪录片", "频道", "我的", "精品", "电竞", "影视", "大会员", "超级会员", "会员", "频道广场", "每日精选", "精选", "音乐", "科技"),
            driver.tab("科技", 2))
        driver.await { "热门视频" in driver.texts() && "家用路由器怎么选" in driver.texts() }
        // down into the page and along its first row to its second video, by the focus found
        driver.press(DOWN, RIGHT)
        repeat(5) { if ("家用路由器怎么选" !in driver.focused()) driver.press(LEFT) }
        assertEquals(listOf("家用路由器怎么选"), driver.focused())
        driver.press(OK)
        val page = driver.top() as VideoPlayActivity

        // the video plays; its first frame brings the partner's check of its page and video, which the partner refuses
        driver.await { driver.server.requests("/boss/jgauth").isNotEmpty() }
        val check = driver.server.requests("/boss/jgauth").single()
        assertEquals("ugc500019" to "ugc100014", check["vid"] to check["cid"])
        // playback stops, and the player shows the refusal's message
        driver.await { "授权失败（错误码：null）" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("啊呀~播放报错了", "授权失败（错误码：null）", "重试")))
        assertFalse(page.player!!.isPlaying())
    }
}
