package com.galrator.tv.yst.ui.main.content.ogvsubzone

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The series sub-zone job: the server's 影视 tab (type 30) shows the modules of its module page that the sub-zone keeps
 * (a hot-play row, type 63, and a recommendation row, type 66) with the server's series; OK on a series plays it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class OGVSubZoneTabJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theSubZoneTabShowsTheServersRowsAndOkPlaysASeries() {
        driver.start()
        // the next start shows the server's tabs; right to 影视, the last
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("影视")
        driver.await { "代码小课堂" in driver.texts() }
        val page = driver.server.requests("/x/tv/modpage_v2").last()
        assertEquals(listOf("430", "430"), listOf(page["page_id"], page["real_id"]))
        val texts = driver.texts().filter { it.isNotBlank() }
        assertEquals(listOf("热播番剧", "星海少年", "纪录片推荐", "山野之间", "代码小课堂"), texts.subList(texts.indexOf("热播番剧"), texts.size))
        // down to the first series, OK plays it
        driver.press(DOWN, OK)
        driver.await { driver.top() is VideoPlayActivity && "星海少年-第1话" in driver.texts() }
        assertEquals("2:2001", driver.server.viewed().last())
    }
}
