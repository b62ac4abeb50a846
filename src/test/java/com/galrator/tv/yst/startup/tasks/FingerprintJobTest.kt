package com.galrator.tv.yst.startup.tasks

import com.bilibili.api.Buvid
import app.core.BuvidExtHelper
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The device identity job: at its start the app posts its fingerprint, keeps the device id the server computes, and sends its buvid with each request. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class FingerprintJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersDeviceIdIsKeptAndTheBuvidGoesWithTheRequests() {
        driver.start()
        driver.await { driver.server.deviceIds().isNotEmpty() && BuvidExtHelper.getFingerprintToken() == driver.server.deviceIds().last() }
        val id = driver.server.deviceIds().single()
        assertTrue(id, id.matches(Regex("XU[0-9A-F]{35}")))
        assertEquals(id, BuvidExtHelper.getFingerprintToken())
        // the home's calls carry the device's buvid
        val buvids = driver.server.buvids()
        assertTrue(Buvid.get(), Buvid.get().isNotEmpty())
        assertEquals(buvids.toString(), Buvid.get(), buvids["/x/tv/modes"] ?: buvids.values.first())
        assertTrue(buvids.toString(), buvids.values.all { v -> v == Buvid.get() })
    }
}
