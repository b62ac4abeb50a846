package com.galrator.tv.yst.ui.settingsecondary

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.preference.TvPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The settings job: from the home's "my" page the user opens Settings, picks another default quality with the remote, and finds it kept. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The quality the settings screen shows as chosen (the selected entry of its quality grid). */
    private fun shownQuality(): String {
        val grid = driver.top().findViewById<RecyclerView>(R.id.setting_rv_11)!!
        return (0 until grid.childCount).map { grid.getChildAt(it) as SettingItem }.single { it.isSelected }.title.text.toString()
    }

    @Test
    fun defaultQualityChosenInSettingsIsKept() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page; DOWN reaches its first entry, Settings
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top().javaClass.name.endsWith("MainMyActivity"))
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(SettingActivity::class.java, driver.top().javaClass)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("播放设置", "清晰度", "360P 流畅", "480P 清晰", "4K 超清")))
        assertEquals("720P 高清", shownQuality())

        // into the quality grid (its first entry), one to the right, OK
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("480P 清晰", shownQuality())
        assertEquals(32, TvPreferenceHelper.getVideoPlayQualityLocal(RuntimeEnvironment.getApplication()))

        // back to the left list, back out of settings, and open them again
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertTrue(driver.top().javaClass.name.endsWith("MainMyActivity"))
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(SettingActivity::class.java, driver.top().javaClass)
        assertEquals("480P 清晰", shownQuality())
    }
}
