package com.galrator.tv.yst.ui.messagedialog

import android.view.KeyEvent
import android.widget.Button
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.popular.PopularActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Pop-ups: once the operator publishes a pop-up message, the home's next page change asks /x/tv/notify and
 * opens the message dialog over the home: the operator's ad with its buttons (the first focused) and its countdown; OK on
 * 立即观看 follows its link to the popular page and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MessageDialogActivityNotifyJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aPublishedMessageOpensOverTheHomeOnAPageChange() {
        driver.start()
        driver.server.publishNotify()
        // from the home's first card UP to the tabs, RIGHT to the next tab: the page changes
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.await { driver.follow(); driver.top() is MessageDialogActivity }
        val dialog = driver.top()
        assertTrue(dialog.toString(), dialog is MessageDialogActivity)
        assertEquals("1", driver.server.requests("/x/tv/notify").last()["entry"])
        driver.await { "立即观看" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("立即观看", "稍后再说")))
        driver.await { driver.texts().any { it.endsWith("秒后自动关闭") } }
        assertTrue(driver.texts().toString(), driver.texts().any { it.endsWith("秒后自动关闭") })
        driver.await { dialog.findViewById<Button>(R.id.btn_left).isFocused }
        assertTrue(dialog.findViewById<Button>(R.id.btn_left).isFocused)

        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.top() is PopularActivity }
        assertTrue(driver.top().toString(), driver.top() is PopularActivity)
        assertTrue(dialog.isFinishing || dialog.isDestroyed)
    }
}
