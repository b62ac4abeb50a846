package com.galrator.tv.yst.ui.bangumi.timetable

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.View
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The timetable job: the release days of the series of a kind, and another kind chosen in the left list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TimeTableJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Waits (the server answers on its own threads) until [text] shows in [view]. */
    private fun waitFor(text: String, view: () -> View) {
        driver.await { text in driver.texts(view()) }
        if (text !in driver.texts(view())) throw AssertionError("'$text' not shown: " + driver.texts(view()))
    }

    /** The page takes a key only 350 ms after the one before, as a user presses them. */
    private fun pressSlowly(vararg codes: Int) = codes.forEach {
        Thread.sleep(400)
        driver.press(it)
    }

    @Test
    fun timetableShowsTheReleaseDaysOfTheChosenKind() {
        driver.start()
        // the home's timetable button (more type 4: the series label) routes here
        driver.route("yst://com.galrator.tv.yst/bangumi/timetable?moreType=4&from_spmid=ott-platform.ott-region.0.0")
        val timetable = driver.top() as TimeTableActivity
        val kinds = { timetable.findViewById<View>(R.id.rcv_type)!! }
        val shows = { timetable.findViewById<View>(R.id.fragment_container)!! }
        waitFor("第4话", shows)
        assertEquals(listOf("番剧", "纪录片"), driver.texts(kinds()))
        // one episode of 星海少年 a week, from its release day; the latest day has the focus
        assertEquals(listOf("11月15日", "11月22日", "11月29日", "12月06日"), driver.texts(shows()).filter { it.endsWith("日") })
        assertEquals(listOf("星海少年", "第4话", "20:00"), driver.focused())
        // left to the days, left to the kinds, down to 纪录片: its two series replace it
        pressSlowly(LEFT, LEFT)
        assertEquals(listOf("番剧"), driver.focused())
        pressSlowly(DOWN)
        waitFor("代码小课堂", shows)
        assertTrue("星海少年" !in driver.texts(shows()))
        assertTrue(driver.texts(shows()).containsAll(listOf("山野之间", "19:00", "18:30")))
        assertEquals(listOf("代码小课堂", "第4话", "18:30"), driver.focused())
    }

    @Test
    fun okOnAReleasedEpisodeOpensItsSeriesOnceAndBackReturnsToTheTimetable() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/bangumi/timetable?moreType=4&from_spmid=ott-platform.ott-region.0.0")
        val timetable = driver.top() as TimeTableActivity
        waitFor("第4话") { timetable.findViewById<View>(R.id.fragment_container)!! }
        assertEquals(listOf("星海少年", "第4话", "20:00"), driver.focused())
        // OK on the card routes /videoPlay with its series: one play page, which asks the server for the series once
        pressSlowly(OK)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertEquals(VideoPlayActivity::class.java, driver.top().javaClass)
        assertEquals(listOf(VideoPlayActivity::class.java.name), driver.started.filter { it == VideoPlayActivity::class.java.name })
        assertEquals(listOf("2:2001"), driver.server.viewed())
        // back shows the play-list panel, back again closes the page: the timetable again, the focus on the card
        pressSlowly(BACK, BACK)
        driver.await { driver.top() is TimeTableActivity }
        assertEquals(timetable, driver.top())
        assertEquals(listOf("星海少年", "第4话", "20:00"), driver.focused())
    }
}
