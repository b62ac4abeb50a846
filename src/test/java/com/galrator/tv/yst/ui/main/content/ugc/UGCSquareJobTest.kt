package com.galrator.tv.yst.ui.main.content.ugc

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The channel square tab job: the server's 频道广场 tab (type 21, ab_value 2) lists the server's channel groups on the
 * left and the first group's channels beside them; OK on a channel opens its list page (/ugc/square_list), which plays
 * the focused video in its preview.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class UGCSquareJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okOnAChannelOpensItsVideosAndTheFocusedOnePlays() {
        driver.start()
        driver.restart()
        driver.tab("频道广场")
        driver.await { "户外" in driver.texts() }
        val texts = driver.texts().filter { it.isNotBlank() }
        assertEquals(listOf("生活", "知识", "音乐", "美食", "户外"), texts.subList(texts.lastIndexOf("生活"), texts.size))
        // the groups, then the first group's channels
        val lists = driver.server.requests("/x/tv/channel/v2/list")
        assertEquals(listOf("480", "2", ""), lists.first().let { listOf(it["page_id"], it["ab_value"], it["channel_id"] ?: "") })
        assertEquals("1", lists.last()["channel_id"])
        // down to the groups (生活), right to the channels: 美食, then 户外
        driver.press(DOWN)
        driver.await { "生活" in driver.focused() }
        driver.press(RIGHT)
        driver.await { "美食" in driver.focused() }
        driver.press(RIGHT)
        driver.await { "户外" in driver.focused() }
        driver.press(OK)
        driver.await { driver.top() is UGCSquareListActivity && "阳台种菜一年记" in driver.texts() }
        assertTrue(driver.top() is UGCSquareListActivity)
        // the group's channels on the left, 户外 chosen; its videos beside them, the first one playing in the preview
        val page = driver.texts()
        assertTrue(page.toString(), page.containsAll(listOf("生活", "美食", "户外", "江边骑行一小时", "阳台种菜一年记")))
        assertEquals("34", driver.server.requests("/x/tv/channel/v2/content").last()["channel_id"])
        driver.await { played().contains("100019") }
        assertEquals("100019", played().last())
        // right to the videos, down to the second: it plays in the preview
        driver.press(RIGHT)
        driver.await { "江边骑行一小时" in driver.focused() }
        driver.press(DOWN)
        driver.await { played().lastOrNull() == "100020" }
        assertEquals("100020", played().last())
    }

    /** The videos whose play URL the app asked for, in order. */
    private fun played(): List<String> = driver.server.requests("/x/tv/playurl").mapNotNull { it["object_id"] ?: it["aid"] }
}
