package com.galrator.tv.yst.ui.area

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.main.content.viewholder.RecommendMoreV2VH
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The area page (/area): the "more" cell ending the first row of a home category tab's module page opens its area, the server's videos of it; OK opens one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AreaJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theAreaPageListsTheServersVideosOfTheArea() {
        val main = driver.start()
        // the pop-ups agreed, the home resumes with the server's tabs (regions.json) and the focus on the feed's first
        // card: up to its tab, 推荐; right along the tabs, each key once the focus is on the next tab, past 精选 at the end
        // of the list to the module page of 音乐 (the server's area 6), down into its first row and right to the row's
        // "more" cell: OK routes (SubContentVH moreLandscapeClick) to /area with the area as subarea_id
        assertEquals(listOf("精选", "音乐"), driver.tab("音乐", 2).takeLast(2))
        assertEquals(listOf("音乐"), driver.focused())
        driver.await { "口琴入门第一课" in driver.texts() }
        driver.press(DOWN)
        // the focused cell of the first row: right until it is the row's last, the "more" cell
        val cell = { main.currentFocus!!.let { (it.parent as? RecyclerView)?.getChildViewHolder(it) } }
        repeat(7) { if (cell() !is RecommendMoreV2VH) driver.press(RIGHT) }
        assertTrue("no more cell: " + cell(), cell() is RecommendMoreV2VH)
        driver.press(OK)
        val area = driver.top() as AreaActivity
        driver.await { "口琴入门第一课" in driver.texts() }
        // the area's title, then its videos most viewed first
        assertEquals(area.getString(R.string.area_music), area.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf("口琴入门第一课", "民谣现场：海边", "钢琴练习曲十首", "吉他指弹：晴天", "古琴《流水》"),
            driver.texts(area.findViewById(R.id.recycler_view)).filter { it.isNotBlank() })
        // the focus on the first video, right to the second; OK opens its detail page, which asks the server for it
        assertEquals(listOf("口琴入门第一课"), driver.focused())
        driver.press(RIGHT)
        assertEquals(listOf("民谣现场：海边"), driver.focused())
        // (the videos asked for before: those the tabs passed on the way played)
        val before = driver.server.viewed().size
        driver.press(OK)
        assertTrue(driver.top() is VideoPlayActivity)
        driver.await { driver.server.viewed().size > before }
        assertEquals(listOf("1:100009"), driver.server.viewed().drop(before))
    }
}
