package com.galrator.tv.yst.ui.popular

import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The popular job: the hot list, most viewed first; the weekly picks, and an earlier week chosen in their row. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PopularJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Waits (the server answers on its own threads) until [text] shows. */
    private fun waitFor(text: String) {
        driver.await { text in driver.texts() }
        if (text !in driver.texts()) throw AssertionError("'$text' not shown: " + driver.texts())
    }

    /** The card titles shown, in order (each card shows title, views, date). */
    private fun titles(): List<String> = driver.texts().dropWhile { it != "每周必看" }.drop(1).filter { !it.first().isDigit() && !it.startsWith("第") }

    @Test
    fun hotListAndTheWeeklyPicksOfTheChosenWeek() {
        driver.start()
        // the home's region entry routes to the server's url (app.json region_entry)
        driver.route("yst://com.galrator.tv.yst/popular")
        assertTrue(driver.top() is PopularActivity)
        waitFor("阳台种菜一年记")
        // the hot tab has the focus: every video, most viewed first
        assertEquals(listOf("热门"), driver.focused())
        assertEquals(listOf("阳台种菜一年记", "江边骑行一小时", "老街早餐地图", "手工饺子全过程"), titles().take(4))
        // right to the weekly picks: the latest week's list, its row of weeks
        driver.press(RIGHT)
        waitFor("第2期")
        assertEquals(listOf("阳台种菜一年记", "江边骑行一小时", "机械键盘拆解", "吉他指弹：晴天", "手工饺子全过程"), titles())
        // down to the weeks and right to the week before: its picks replace them
        driver.press(DOWN, RIGHT)
        assertEquals(listOf("第1期"), driver.focused())
        waitFor("纸飞机的旅行")
        assertEquals(listOf("纸飞机的旅行", "古琴《流水》", "雨夜便利店", "十分钟番茄炒蛋", "像素小镇"), titles())
    }
}
