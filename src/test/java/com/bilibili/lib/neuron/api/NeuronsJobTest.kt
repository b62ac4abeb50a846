package com.bilibili.lib.neuron.api

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The analytics job: the events the app reports from its start (the client's opening, the device's info, the home's
 * tab) go through the reporting service in batches and reach the server's log endpoints.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class NeuronsJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theAppsEventsReachTheLogEndpoints() {
        driver.start()
        val expected = listOf("ott-platform.active.client-open.all.click", "ott.deviceinfo", "ott-platform.ott-region.tab.0.click")
        driver.await {
            driver.runServices()
            driver.server.events().containsAll(expected)
        }
        val events = driver.server.events()
        assertTrue(events.toString(), events.containsAll(expected))
    }
}
