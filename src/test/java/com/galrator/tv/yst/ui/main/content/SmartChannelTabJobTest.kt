package com.galrator.tv.yst.ui.main.content

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The smart channel job: the server's 频道 tab (type 9) lists its channels (module page 76, cards of type 17); OK on
 * one opens the smart channel page with the server's channels, the chosen one first, and plays its videos.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SmartChannelTabJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theChannelTabListsTheServersChannelsAndOkPlaysOne() {
        driver.start()
        // the next start shows the server's tabs; right to 频道, the sixth
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("频道")
        driver.await { "美食" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("频道", "兴趣频道", "美食", "数码", "器乐")))
        assertEquals("76", driver.server.requests("/x/tv/modpage_v2").last()["page_id"])
        // down to the first channel, OK opens it
        driver.press(DOWN, OK)
        driver.await { driver.top() is SmartChannelActivity && "十分钟番茄炒蛋" in driver.texts() }
        // the channels, then the chosen channel's videos (its cards now fit the list, so all three show) and the playing
        // video's line (its views)
        assertEquals(listOf("美食", "数码", "器乐", "十分钟番茄炒蛋", "手工饺子全过程", "老街早餐地图", "2592播放"), driver.texts().filter { it.isNotBlank() }.distinct())
        assertEquals("31", driver.server.requests("/x/tv/tag/sug").single()["tag_id"])
        // the chosen channel's first page (the next channel's is fetched ahead)
        assertEquals("31:1", driver.server.requests("/x/tv/tag/list").map { it["tag_id"] + ":" + it["pn"] }.first())
    }
}
