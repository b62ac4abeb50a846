package com.galrator.tv.yst.ui.main.content.esport

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.live.EgLiveListActivity
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The esports job: the server's 电竞 tab (type 10) shows the matches of its module page's esports module (type 28);
 * the focused match's replay plays in the small window, OK opens the replay's detail page; 更多 opens the esports list
 * (/eglivelist) with the server's games, each game's matches by start time.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class EsportJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theEsportsTabShowsTheServersMatchesAndItsListByGame() {
        driver.start()
        // the next start shows the server's tabs; right to 电竞, the last
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("电竞")
        driver.await { "星火战队" in driver.texts() }
        assertEquals("410", driver.server.requests("/x/tv/modpage_v2").last()["page_id"])
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("电竞", "英雄联盟 春季赛 常规赛", "星火战队", "2 : 1", "回放", "海鸥战队",
            "王者荣耀 春季赛 小组赛", "青云战队", "0 : 3", "赤焰战队", "更多")))
        // down to the first match: its replay plays in the small window; OK opens the replay's page
        driver.press(DOWN)
        driver.await { driver.server.requests("/x/tv/card/view_v2").isNotEmpty() }
        assertEquals("100013", driver.server.requests("/x/tv/card/view_v2").last()["object_id"])
        driver.press(OK)
        driver.await { driver.top() is VideoPlayActivity && "机械键盘拆解" in driver.texts() }
        assertTrue(driver.texts().toString(), "机械键盘拆解" in driver.texts())
        // back on the tab, down to 更多: the esports list, the first game's matches
        driver.press(BACK, BACK)
        driver.await { driver.top() is MainActivity }
        driver.press(DOWN, DOWN, DOWN, OK)
        driver.await { driver.top() is EgLiveListActivity && "海鸥战队" in driver.texts() }
        // the games, then the first game's matches by start time, each under its day (left out here: it depends on the zone)
        val list = driver.texts().filter { !it.matches(Regex("\\d+月\\d+日|\\d+:\\d+开始")) }
        assertEquals(listOf("英雄联盟", "王者荣耀", "星火战队", "2 : 1", "回放", "春季赛 常规赛", "海鸥战队", "雷鸣战队", "未开始"), list.take(9))
        // down to the next game: its matches
        driver.press(DOWN)
        driver.await { "赤焰战队" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("青云战队", "0 : 3", "赤焰战队")) && "海鸥战队" !in driver.texts())
        assertEquals(listOf("1", "2"), driver.server.requests("/x/tv/index/esports").map { it["gid"] })
    }
}
