package com.galrator.tv.yst.ui.index

import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** The browse-by-category job: a home category tab's index, its videos, and another category chosen in the left list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class IndexJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Waits (the server answers on its own threads) until [text] shows in [view]. */
    private fun waitFor(text: String, view: () -> View) {
        driver.await { text in driver.texts(view()) }
        if (text !in driver.texts(view())) throw AssertionError("'$text' not shown: " + driver.texts(view()))
    }

    @Test
    fun categoryIndexShowsTheServersVideosOfTheChosenCategory() {
        driver.start()
        // OK on the focused 音乐 tab (the server's index_type 2, index_tid 3, type_id 3) routes here with these extras
        driver.route("yst://com.galrator.tv.yst/index?bundle_cat_type=2&bundle_category=3&bundle_style_id=3&bundle_from=ott-platform.ott-region.0.0")
        val index = driver.top() as IndexActivity
        val categories = { index.findViewById<View>(R.id.recycler_view)!! }
        val videos = { index.findViewById<View>(R.id.fragment_container)!! }
        waitFor("口琴入门第一课", videos)
        assertEquals(listOf("动画", "音乐", "科技", "生活"), driver.texts(categories()))
        // the filter, then the music videos, most viewed first; the focus starts on the tab's own category
        assertEquals(listOf("筛选", "口琴入门第一课", "民谣现场：海边", "钢琴练习曲十首", "吉他指弹：晴天", "古琴《流水》"), driver.texts(videos()).filter { it.isNotBlank() })
        assertTrue(driver.focused().contains("音乐"))
        // down to 科技: its videos replace the music ones; right goes into them
        driver.press(DOWN)
        waitFor("手机电池健康科普", videos)
        assertTrue("口琴入门第一课" !in driver.texts(videos()))
        driver.press(RIGHT)
        assertEquals(listOf("手机电池健康科普"), driver.focused())
        // down to the second row: once the list stops scrolling, the layer above it shows
        driver.press(DOWN)
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.index_layer)!!.visibility)
    }

    /** The shown text views of [view] that read [text]. */
    private fun shown(view: View, text: String): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it), text) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown && it.text.toString() == text })

    @Test
    fun aVideosTextBadgeShowsAtItsLayoutsSize() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/index?bundle_cat_type=2&bundle_category=3&bundle_style_id=3&bundle_from=ott-platform.ott-region.0.0")
        val index = driver.top() as IndexActivity
        val videos = { index.findViewById<View>(R.id.fragment_container)!! }
        waitFor("口琴入门第一课", videos)
        // down to 科技: 家用路由器怎么选 has the server's text badge (独家, no picture), in the badge's own text size
        driver.press(DOWN)
        waitFor("独家", videos)
        val size = LayoutInflater.from(index).inflate(R.layout.layout_badge, null).findViewById<TextView>(R.id.badge_text).textSize
        assertTrue(size > 0)
        assertEquals(size, shown(videos(), "独家").single().textSize)
    }
}
