package com.galrator.tv.yst.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The custom font's next start (the second half of MainActivityFontJobTest, which runs in a process of its own as
 * FontManager reads its saved font once per process): the device keeps the font the sync moved into the app's font
 * directory and its saved path (fontSp), and the flags with custom_font_disable off; the start applies it, and the
 * home's tab titles show in that font.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityKeptFontJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun shown(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown })

    @Test
    fun theKeptFontShowsOnTheHomesTabs() {
        driver.storeFlags("custom_font_disable")
        // what the sync left: the font in the app's font directory (getDir("font")) and its path in fontSp
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.galrator.tv.yst-dataDir").toFile()
        val font = File(data, "app_font/font.ttf").apply { parentFile!!.mkdirs() }
        File("stubs/localserver/data/fonts/DejaVuSansMono-Oblique.ttf").copyTo(font)
        File(data, "shared_prefs").mkdirs()
        File(data, "shared_prefs/fontSp.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n<string name=\"fontSpKeyPath\">${font.path}</string>\n</map>\n")
        driver.start()
        // the pop-ups agreed, the home resumes with the server's tabs (regions.json)
        driver.await { "动画" in driver.texts() }
        val tabs = shown(driver.top().window.decorView).filter { it.text.toString() in listOf("推荐", "动画", "音乐", "科技") }
        assertEquals(4, tabs.size)
        // each title's typeface is the one made from the kept file
        tabs.forEach { assertEquals(it.text.toString(), font.name, shadowOf(it.typeface).fontDescription.familyName) }
    }
}
