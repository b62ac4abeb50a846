package com.galrator.tv.yst.ui.channelReturn

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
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

/**
 * The exit job: Back on the home asks the server for its exit guide; with one to show (card type 2), the multi-card
 * dialog offers the videos the user has not watched, and OK on one opens it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChannelReturnVisitJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun backOnTheHomeOffersTheServersUnwatchedVideosAndOkOpensOne() {
        driver.start()
        // Back from the feed goes to the tabs, Back on the tabs leaves: the home asks for the guide of its page (4)
        driver.press(BACK, BACK)
        driver.await { driver.top() is ChannelReturnVisitMultiDialogV2 }
        assertEquals("4", driver.server.requests("/x/tv/exit").single()["scenario"])
        // the most viewed video comes first, the buttons leave or stay
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("这些视频你还没看过，再看看吧", "阳台种菜一年记", "退出", "再看看")))
        // up from the buttons to the first card; OK opens its detail page
        driver.press(UP, OK)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertTrue(driver.top() is VideoPlayActivity)
        assertEquals(listOf("1:100020"), driver.server.viewed())
    }
}
