package com.galrator.tv.yst.ui.search

import android.app.Activity
import android.view.InputEvent
import android.view.KeyEvent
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity

/** The search job: from the home's search button, hot words, initials typed on the keyboard, suggestions, results. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [SearchJobTest.WindowFocus::class])
class SearchJobTest {
    /** An activity's focused view is its window's (Robolectric's own shadow answers null). */
    @Implements(Activity::class)
    class WindowFocus : ShadowActivity() {
        @Implementation
        override fun getCurrentFocus(): View? = realActivity.window?.peekDecorView()?.findFocus()
    }

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Keys go in through the window's view root, so the D-pad moves focus as on the device. */
    private fun press(vararg codes: Int) = codes.forEach { code ->
        val decor = driver.top().window.decorView
        val root = View::class.java.getMethod("getViewRootImpl").invoke(decor)
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
        dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_UP, code))
        driver.settle()
        driver.follow()
    }

    /** Waits (the server answers on its own threads) until [text] shows in [view]. */
    private fun waitFor(text: String, view: () -> View = { driver.top().window.decorView }) {
        repeat(50) { if (text in driver.texts(view())) return else Thread.sleep(100).also { driver.settle() } }
        throw AssertionError("'$text' not shown: " + driver.texts(view()))
    }

    @Test
    fun initialsTypedOnTheKeyboardFindTheServersVideo() {
        driver.start()
        // up from the feed to the tabs and on to the top bar's search button
        press(UP, UP, OK)
        val search = driver.top() as SearchActivity
        // hot words: the server's most viewed titles
        waitFor("阳台种菜一年记")
        assertTrue(driver.texts().containsAll(listOf("热门搜索", "阳台种菜一年记", "江边骑行一小时", "老街早餐地图")))
        // the keyboard starts on Y, the first initial of the hint's title: up to G, OK; down to M, right to Q, OK
        press(UP, UP, UP, OK, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        assertEquals("GQ", search.findViewById<View>(R.id.keyboard_view)!!.findViewById<EditText>(R.id.search_text)!!.text.toString())
        waitFor("古琴《流水》")
        assertTrue(driver.texts().containsAll(listOf("钢琴练习曲十首", "古琴《流水》")))
        // right past the last key to the suggestions, right again to the results of the first one
        press(RIGHT, RIGHT, RIGHT)
        val results = { search.findViewById<View>(R.id.fragment_container_result)!! }
        waitFor("钢琴练习曲十首", results)
        assertTrue(driver.texts(results()).containsAll(listOf("全部", "视频")))
        assertTrue("古琴《流水》" !in driver.texts(results()))
        assertTrue(driver.texts(search.currentFocus!!).contains("钢琴练习曲十首"))
        assertEquals("钢琴练习曲十首", driver.server.searchedKeywords().last())
    }
}
