package com.galrator.tv.yst.ui.main.content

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
 * A type-13 tab: the server's 每日精选 tab opens the choiceness page (DynamicFragment), which
 * asks the tab's module page (/x/tv/modpage_v2, page_id its id) and shows its first row: 今日推荐's two big cards, the
 * most viewed videos.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DynamicFragmentJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theChoicenessTabShowsItsModulePage() {
        driver.start()
        // the next start shows the server's tabs; right to 每日精选, the last
        driver.restart()
        driver.tab("每日精选")
        assertTrue(driver.focused().toString(), "每日精选" in driver.focused())
        driver.await { "今日推荐" in driver.texts() }
        assertEquals("490", driver.server.requests("/x/tv/modpage_v2").last()["page_id"])
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.subList(texts.indexOf("每日精选"), texts.size).containsAll(listOf("今日推荐", "阳台种菜一年记", "江边骑行一小时")))
    }
}
