package app.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/**
 * The ad SDK's reports: they go out through the app's HTTP client, so the app's host setting sends them
 * to the stand-in server like the rest. At the start the splash's ad request and its inventory are reported; the
 * server's picture and video ads, downloaded for the next start, are reported with the URLs they came from.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class CmSdkManagerJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The records the ad SDK posted to its report server, oldest first. */
    private fun records(): List<JSONObject> = driver.server.requests("/").mapNotNull { it["uploads"] }
        .flatMap { JSON.parseArray(it).map { record -> record as JSONObject } }

    @Test
    fun theAdSdksReportsReachTheServer() {
        // the device: 2 GB free in the app's cache, where the ads are kept
        driver.device = {
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().cacheDir, 524288, 524288, 524288)
        }
        driver.start()
        driver.await { records().count { it["event"] == "cre_dl_suc" } == 2 }
        val events = records().map { it.getString("event") }
        assertTrue(events.toString(), events.containsAll(listOf("splash_cold_request_success", "show", "cre_dl_suc")))
        // the splash's inventory, on the splash's place; the ads kept from the server's URLs
        val show = records().first { it["event"] == "show" }
        assertEquals(4421, show.getIntValue("resource_id"))
        val downloaded = records().filter { it["event"] == "cre_dl_suc" }.map { it.getString("url") }
        assertEquals(setOf(driver.server.origin() + "/img/splash7002.png", driver.server.origin() + "/ad/splash7001.mp4"), downloaded.toSet())
    }
}
