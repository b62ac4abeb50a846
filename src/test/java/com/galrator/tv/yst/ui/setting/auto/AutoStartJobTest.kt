package com.galrator.tv.yst.ui.setting.auto

import android.content.Intent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The start on boot job: the server's config (auto_launch 0, exit_win is_launch 1) turns it on; the boot broadcast then opens the home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AutoStartJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun bootBroadcastOpensTheHomeWhenTheServerSaysSo() {
        driver.start()
        val app = RuntimeEnvironment.getApplication()
        driver.await { TvPreferenceHelper.getAutoStart(app) == 0 }
        assertEquals(0, TvPreferenceHelper.getAutoStart(app))

        // the device starts: the system's broadcast reaches the receiver the manifest declares, which opens the home
        val before = driver.activities.size
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        driver.settle()
        driver.follow()
        val home = driver.activities.drop(before).single()
        assertEquals(MainActivity::class.java, home.javaClass)
        assertEquals("true", home.intent.getStringExtra("splash"))
        driver.await { "推荐" in driver.texts() }
        // the home with the server's tabs (regions.json)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("推荐", "动画", "音乐", "科技", "生活")))
    }
}
