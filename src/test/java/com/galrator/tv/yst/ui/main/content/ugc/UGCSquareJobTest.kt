package com.galrator.tv.yst.ui.main.content.ugc

import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The channel square tab job: the server's 频道广场 tab (type 21, ab_value 2) lists the server's channel groups on the
 * left and the first group's channels beside them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class UGCSquareJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theSquareTabListsTheServersGroupsAndChannels() {
        driver.start()
        // the next start shows the server's tabs; right to 频道广场, the last
        driver.restart()
        repeat(14) { driver.press(RIGHT) }
        driver.await { "户外" in driver.texts() }
        val texts = driver.texts().filter { it.isNotBlank() }
        assertEquals(listOf("生活", "知识", "音乐", "美食", "户外"), texts.subList(texts.lastIndexOf("生活"), texts.size))
        // the groups, then the first group's channels
        val lists = driver.server.requests("/x/tv/channel/v2/list")
        assertEquals(listOf("480", "2", ""), lists.first().let { listOf(it["page_id"], it["ab_value"], it["channel_id"] ?: "") })
        assertEquals("1", lists.last()["channel_id"])
    }
}
