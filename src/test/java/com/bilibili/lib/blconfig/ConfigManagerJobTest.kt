package com.bilibili.lib.blconfig

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The remote flags job: the server's answers name a newer flag version (FF-V); the app fetches its manifest and the
 * flag file from the server's CDN paths, and the flags it sets reach ConfigManager.ab() (one off on this system, one on).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ConfigManagerJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aFlagTheServerSetsReachesTheApp() {
        driver.start()
        // a flag that no file names is on
        assertEquals(true, ConfigManager.ab().get("ott.no.such.flag", true))
        driver.await { ConfigManager.ab().get("ott.only.protocol.normal", true) == false }
        // the server's flag file: the first on for systems before Android 6 (API 23; this one is 35), the other from Android 6 on
        assertEquals(false, ConfigManager.ab().get("ott.only.protocol.normal", true))
        assertEquals(true, ConfigManager.ab().get("ott.player.new_ui", false))
        val fetched = driver.server.fawkesFetched()
        assertTrue(fetched.toString(), fetched.containsAll(listOf("android_tv_yst_7.zip", "data_20261215.1.zip")))
    }
}
