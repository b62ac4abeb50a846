package com.galrator.tv.yst.ui.main.content

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.main.premium.play.view.PremiumPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The premium tab job (type 20, PremiumRegionFragment): the server's 精品 tab shows its banner of topics (module type
 * 43 of its module page); OK on one opens the premium play page, which asks the server for that topic group's episodes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PremiumRegionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun thePremiumTabShowsTheServersTopicsAndOkPlaysOne() {
        driver.start()
        // the next start shows the server's tabs; right to 精品, after 我的
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("精品")
        driver.await { "星海少年 全集" in driver.texts() }
        assertEquals("305", driver.server.requests("/x/tv/modpage_v2").last()["page_id"])
        // down to the banner, OK on the topic in front
        driver.press(DOWN, OK)
        driver.await { driver.top() is PremiumPlayActivity && driver.server.requests("/x/tv/topic/v2/group/contents").isNotEmpty() }
        assertTrue(driver.top() is PremiumPlayActivity)
        val asked = driver.server.requests("/x/tv/topic/v2/group/contents").first()
        assertEquals("501:1", asked["topic_id"] + ":" + asked["group_id"])
    }
}
