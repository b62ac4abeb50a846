package tv.danmaku.biliplayerimpl.videodirector

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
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
        val main = driver.start()
        // the pop-ups agreed, the home resumes with the server's tabs (regions.json), the focus on the tab bar: down into
        // the feed and up to its tab, 推荐, then right to 科技 (its feed of the category's videos, newest first)
        driver.await { "动画" in driver.texts() }
        driver.press(DOWN, UP)
        assertEquals(listOf("推荐"), driver.texts(main.currentFocus!!).filter { it.isNotBlank() })
        repeat(3) { driver.press(RIGHT) }
        assertEquals(listOf("科技"), driver.texts(main.currentFocus!!).filter { it.isNotBlank() })
        driver.await { "家用路由器怎么选" in driver.texts() }
        // down into the feed and down its list to the video, by the focus found
        fun focused() = driver.texts(main.currentFocus!!).filter { it.isNotBlank() }
        driver.press(DOWN)
        repeat(6) { if ("家用路由器怎么选" !in focused()) driver.press(DOWN) }
        assertEquals(listOf("家用路由器怎么选"), focused())
        // OK opens it on the feed's play page (the home's feed plays in the fast mode: /continuous)
        driver.press(OK)
        val page = driver.top() as CtsActivity
        val video = { page.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }

        // the video plays; its first frame brings the partner's check of its page and video, which the partner refuses
        driver.await { driver.server.requests("/boss/jgauth").isNotEmpty() }
        val check = driver.server.requests("/boss/jgauth").single()
        assertEquals("ugc500019" to "ugc100014", check["vid"] to check["cid"])
        // playback stops, and the player shows the refusal's message over it (the director's error widget: the feed's
        // play page has no error view of its own)
        driver.await { "授权失败（错误码：null）" in driver.texts() }
        assertTrue(driver.texts().toString(), "授权失败（错误码：null）" in driver.texts())
        assertFalse(video().isPlaying())
    }
}
