package com.galrator.tv.yst.video.unite.ui

import android.view.KeyEvent
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The jump to phone job: OK on a card only the phone app plays (card type 29) opens the half screen with the server's QR. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class JumpToPhoneHalfScreenJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okOnAPhoneOnlyCardShowsItsQrCode() {
        driver.start()
        // the request OK on a video in the search results builds: /videoPlay with bundle_avid (a video of one page, 4 minutes)
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100010")
        val page = driver.top() as VideoPlayActivity
        driver.await { page.player?.isPlaying() == true }
        // watched to its end: the end page lists the recommendations, the phone-only card last
        repeat(4) { driver.await { "古琴大师课（完整版）" in driver.texts() } }
        driver.drawFrame()

        // RIGHT stops the countdown and moves along the cards to the last one
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("古琴大师课（完整版）", page.currentFocus?.findViewById<TextView>(R.id.video_tv_title)?.text)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val half = driver.top() as JumpToPhoneHalfScreenActivity
        driver.await { "该内容请在手机上观看" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("该内容请在手机上观看", "古琴大师课（完整版）", "打开手机客户端扫码观看")))
        assertEquals(listOf("700001"), driver.server.requests("/x/tv/popup/miss_card").map { it["card_id"] })
        driver.await { half.qrImageView?.drawable != null }
        assertNotNull(half.qrImageView?.drawable)
    }
}
