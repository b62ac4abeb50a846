package com.galrator.tv.yst.ui.main.membership.view

import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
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
 * The membership tab's operational topics (会员, type 22): the server's topics module on its module page holds topic
 * cards (data type 3), each showing the topic's title and subtitle under its cover, three to a row; moving down the page
 * brings the module's further topics from the server (/x/tv/module/detail).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MembershipTopicsJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMembershipTabsTopicCardsShowTheServersTitlesAndSubtitles() {
        driver.start()
        driver.restart()
        driver.tab("会员")
        driver.await { "会员热播" in driver.texts() }
        assertEquals("470", driver.server.requests("/x/tv/modpage_v2").last()["page_id"])
        // down the rows to the topics
        driver.press(DOWN, DOWN, DOWN)
        driver.await { "走进山野聆听自然" in driver.texts() }
        assertEquals(listOf("星海少年 全集", "少年的星海冒险一次看完"), driver.focused())
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("会员专题", "星海少年 全集", "少年的星海冒险一次看完", "山野之间 全集", "走进山野聆听自然")))
        // moving down the page, the last module (会员专题, the page shows two) goes on with the server's next topics: 山野与琴声
        driver.await { "山野与琴声" in driver.texts() }
        val detail = driver.server.requests("/x/tv/module/detail").single()
        assertEquals(listOf("47003", "0", "470"), listOf(detail["mod_id"], detail["pn"], detail["page_id"]))
    }
}
