package com.galrator.tv.yst.ui.search

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.View
import android.widget.EditText
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The search job: from the home's search button, hot words, initials typed on the keyboard, suggestions, results. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SearchJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Waits (the server answers on its own threads) until [text] shows in [view]. */
    private fun waitFor(text: String, view: () -> View = { driver.top().window.decorView }) {
        driver.await { text in driver.texts(view()) }
        if (text !in driver.texts(view())) throw AssertionError("'$text' not shown: " + driver.texts(view()))
    }

    @Test
    fun initialsTypedOnTheKeyboardFindTheServersVideo() {
        driver.start()
        // up from the feed to the tabs and on to the top bar's search button
        driver.press(UP, UP, OK)
        val search = driver.top() as SearchActivity
        // hot words: the server's most viewed titles
        waitFor("阳台种菜一年记")
        assertTrue(driver.texts().containsAll(listOf("热门搜索", "阳台种菜一年记", "江边骑行一小时", "老街早餐地图")))
        // the keyboard starts on Y, the first initial of the hint's title: up to G, OK; down to M, right to Q, OK
        driver.press(UP, UP, UP, OK, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        assertEquals("GQ", search.findViewById<View>(R.id.keyboard_view)!!.findViewById<EditText>(R.id.search_text)!!.text.toString())
        waitFor("古琴《流水》")
        assertTrue(driver.texts().containsAll(listOf("钢琴练习曲十首", "古琴《流水》")))
        // right past the last key to the suggestions, right again to the results of the first one
        driver.press(RIGHT, RIGHT, RIGHT)
        val results = { search.findViewById<View>(R.id.fragment_container_result)!! }
        waitFor("钢琴练习曲十首", results)
        assertTrue(driver.texts(results()).containsAll(listOf("全部", "视频")))
        assertTrue("古琴《流水》" !in driver.texts(results()))
        assertTrue(driver.focused().contains("钢琴练习曲十首"))
        assertEquals("钢琴练习曲十首", driver.server.searchedKeywords().last())
    }
}
