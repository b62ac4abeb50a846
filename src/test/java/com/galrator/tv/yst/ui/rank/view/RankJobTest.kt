package com.galrator.tv.yst.ui.rank.view

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The rankings job: the server's rank tabs, a category's rank most viewed first with the card asked for focused, another tab's rank, OK opens a video. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class RankJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Waits (the server answers on its own threads) until [text] shows. */
    private fun waitFor(text: String) {
        driver.await { text in driver.texts() }
        if (text !in driver.texts()) throw AssertionError("'$text' not shown: " + driver.texts())
    }

    /** The tabs, the rank's title and the title of the card shown large. */
    private fun shown() = driver.texts().filter { it.isNotBlank() }

    @Test
    fun rankOfTheChosenCategoryAnotherTabAndOkOpensTheVideo() {
        driver.start()
        // a home card's rank link (type=29, category, sub_category, card_id) goes through RouteHelper.routeRankTab,
        // which routes here with these extras: the music rank, its card 钢琴练习曲十首
        driver.route("yst://com.galrator.tv.yst/rank/tab?category=3&subCategory=3&cardId=100008&from_spmid=ott-platform.ott-region.0.0&goBackHome=false")
        assertTrue(driver.top() is RankLevelActivity)
        waitFor("音乐排行榜")
        assertEquals(listOf("动画", "音乐", "科技", "生活", "音乐排行榜", "钢琴练习曲十首"), shown())
        // the focus lands on that card (the third most viewed) once the rank is laid out: right goes to the fourth
        val tabs = listOf("动画", "音乐", "科技", "生活")
        driver.await { driver.top().currentFocus?.let { focus -> driver.texts(focus).none { it in tabs } } == true }
        driver.press(RIGHT)
        driver.await { "吉他指弹：晴天" in shown() }
        assertEquals(listOf("动画", "音乐", "科技", "生活", "音乐排行榜", "吉他指弹：晴天"), shown())

        // up to the tabs, right to 科技: its rank replaces the music one
        driver.press(UP, RIGHT)
        waitFor("科技排行榜")
        assertEquals(listOf("动画", "音乐", "科技", "生活", "科技排行榜", "手机电池健康科普"), shown())
        // down to its first card; OK opens that video's detail page, which asks the server for it
        driver.press(DOWN, OK)
        assertTrue(driver.top() is VideoPlayActivity)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertEquals(listOf("1:100015"), driver.server.viewed())
    }
}
