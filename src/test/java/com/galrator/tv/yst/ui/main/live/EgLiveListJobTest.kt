package com.galrator.tv.yst.ui.main.live

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The esports list's keys (/eglivelist, from the 电竞 tab's 更多): UP and DOWN move along the server's games, each
 * showing its matches; RIGHT enters the focused game's matches with its row kept selected; Back there returns to the
 * row, and Back on the row leaves the page for the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class EgLiveListJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theGamesMoveWithTheKeysAndBackLeavesTheList() {
        driver.start()
        driver.restart()
        driver.tab("电竞")
        driver.await { "更多" in driver.texts() }
        // down the matches to 更多: the esports list, on the first game
        driver.press(DOWN, DOWN, DOWN, DOWN)
        driver.press(OK)
        driver.await { driver.top() is EgLiveListActivity && "海鸥战队" in driver.texts() }
        val list = driver.top()
        assertEquals(listOf("英雄联盟"), driver.focused())
        // DOWN to the next game: its matches; UP back: the first game's again
        driver.press(DOWN)
        driver.await { "赤焰战队" in driver.texts() }
        assertEquals(listOf("王者荣耀"), driver.focused())
        assertTrue(driver.texts().toString(), "海鸥战队" !in driver.texts())
        driver.press(UP)
        driver.await { "海鸥战队" in driver.texts() }
        assertEquals(listOf("英雄联盟"), driver.focused())
        // each game's matches asked for once (its page is kept)
        assertEquals(listOf("1", "2"), driver.server.requests("/x/tv/index/esports").map { it["gid"] })
        // RIGHT enters the game's matches; its row stays selected
        val row = list.currentFocus!!
        driver.press(RIGHT)
        assertTrue(driver.focused().toString(), "星火战队" in driver.focused())
        assertTrue(row.isSelected)
        // Back returns to the row, Back on the row leaves the list
        driver.press(BACK)
        assertEquals(listOf("英雄联盟"), driver.focused())
        assertEquals(list, driver.top())
        driver.press(BACK)
        driver.await { driver.top() is MainActivity }
        assertTrue(list.isFinishing)
        assertTrue(driver.top() is MainActivity)
    }

    @Test
    fun aMatchWithoutItsStateShowsInItsGamesList() {
        driver.start()
        driver.restart()
        driver.tab("电竞")
        driver.await { "更多" in driver.texts() }
        driver.press(DOWN, DOWN, DOWN, DOWN)
        driver.press(OK)
        driver.await { driver.top() is EgLiveListActivity && "海鸥战队" in driver.texts() }
        // RIGHT into the first game's matches, down to its last: the server sent no state for it (no mod_con_stat, no booking)
        driver.press(RIGHT, DOWN, DOWN)
        driver.await { "北辰战队" in driver.focused() }
        assertTrue(driver.focused().toString(), driver.focused().containsAll(listOf("北辰战队", "南风战队")))
    }
}
