package com.galrator.tv.yst.tvchannel

import android.view.KeyEvent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The TV channel job: the home makes the app's launcher channel in the device's TV provider when it starts, and leaving
 * the home fills the channel with the user's history from the server, a program per video watched that links to it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvChannelSyncJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun leavingTheHomeFillsTheLauncherChannelWithTheHistory() {
        driver.start()
        driver.await { driver.tv.rows("channel").isNotEmpty() }
        val channel = driver.tv.rows("channel").single()
        assertEquals("电视推荐", channel.getAsString("display_name"))
        // OK on the feed's first card plays it (the server keeps it in the guest's history); Back returns to the home
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top() is CtsActivity)
        driver.await { driver.server.heartbeats().isNotEmpty() }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() !is CtsActivity }
        assertTrue(driver.tv.rows("preview_program").isEmpty())
        // Back, Back: the feed to the tabs, then leaving the home; the channel gets the history's video
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        driver.await { driver.tv.rows("preview_program").isNotEmpty() }
        val program = driver.tv.rows("preview_program").single()
        assertEquals("阳台种菜一年记", program.getAsString("title"))
        assertEquals(channel.getAsLong("_id"), program.getAsLong("channel_id"))
        assertTrue(program.getAsString("intent_uri"), program.getAsString("intent_uri").contains("avId=100020"))
    }
}
