package com.galrator.tv.yst.ui.main

import android.os.Looper
import com.bilibili.lib.blkv.BLKV
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The custom font (FontManager): the start fetches the server's config (/x/tv/theme); on a device that keeps the server's flags with custom_font_disable off and the
 * server's sync window (global_config globalAllowArea, as LargeFileHeaderHandler keeps it from the MATERIAL-V
 * header), the start schedules the font sync 30 s on; when the scheduler ticks in the window, the app asks the
 * server for the mod new_ott_dynamic/custom-font, downloads it, checks its md5 and moves its font.ttf into the app's
 * font directory, whose path it saves for the next start (FontManager.init applies a saved font only then).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityFontJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersFontIsDownloadedAndKeptForTheNextStart() {
        driver.storeFlags("custom_font_disable")
        // the window the server sent then: the minute (China time) that starts within 30 s of now, one minute long
        // (the scheduler starts a window at a random minute of it, so a one-minute window starts at its start; no
        // window crosses midnight: the minute 23:59 gives the next one)
        val start = ZonedDateTime.now(ZoneId.of("GMT+8")).plusSeconds(30).withSecond(0).let { if (it.hour == 23 && it.minute == 59) it.plusMinutes(1) else it }
        val hm = DateTimeFormatter.ofPattern("HH:mm:ss")
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.galrator.tv.yst-dataDir").toFile()
        BLKV.toKvs(File(data, "app_blkv/global_config.blkv").apply { parentFile!!.mkdirs() }, true)
            .putString("globalAllowArea", """[{"st":"${start.format(hm)}","et":"${start.plusMinutes(1).format(hm)}"}]""")
        driver.start()
        // the start fetched the server's config (/x/tv/theme)
        assertTrue(driver.server.requests("/x/tv/theme").isNotEmpty())
        // the sync is registered 30 s after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(ModeTaskScheduler.containsTask("RemoteModFontResourceHandler"))
        // TickBackGroundService's timer ticks the scheduler each minute on its own thread, from the service's start
        // (TickServiceConnection starts it once bound); the test ticks as that timer does, each second, until the
        // window opens
        repeat(90) {
            if (!ModeTaskScheduler.containsTask("RemoteModFontResourceHandler")) return@repeat
            Thread { ModeTaskScheduler.onTick() }.apply { start(); join() }
            Thread.sleep(1000)
        }
        val app = RuntimeEnvironment.getApplication()
        val font = File(app.getDir("font", 0), "font.ttf")
        driver.await { font.exists() }
        assertEquals(listOf("new_ott_dynamic/custom-font/1"), driver.server.modDownloads().filter { "/custom-font/" in it })
        assertArrayEquals(File("stubs/localserver/data/fonts/DejaVuSansMono-Oblique.ttf").readBytes(), font.readBytes())
        assertEquals(font.path, app.getSharedPreferences("fontSp", 0).getString("fontSpKeyPath", ""))
    }
}
