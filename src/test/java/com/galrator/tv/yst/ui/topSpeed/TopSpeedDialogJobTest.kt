package com.galrator.tv.yst.ui.topSpeed

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The top speed job: on this host, which the app counts as slow, the home opens the top speed notice; its settings button opens the player lab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TopSpeedDialogJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun topSpeedNoticeOpensThePlayerLab() {
        driver.unanswered += TopSpeedDialog::class.java.name
        driver.start()
        val notice = driver.top()
        assertEquals(TopSpeedDialog::class.java, notice.javaClass)
        assertEquals(listOf("开启极速模式？", "网络较慢时降低画质，播放更流畅", "开启", "设置"), driver.texts())
        // right to Settings, OK: the player lab opens over the notice, on its first entry (its page is the dynamic template,
        // whose engine is a native renderer not on this host)
        driver.press(RIGHT, OK)
        val lab = driver.top()
        assertEquals(PlayerLabActivity::class.java, lab.javaClass)
        assertEquals("0", lab.intent.getStringExtra("bundle_position"))
    }
}
