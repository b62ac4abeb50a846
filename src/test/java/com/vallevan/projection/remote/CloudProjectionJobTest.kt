package com.vallevan.projection.remote

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.support.TvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The cloud cast job, its part on this side of the broadcast tunnel: once the home screen binds the projection
 * services, the cloud cast registers (CloudProjectionHandler) and tells the server how the app was launched
 * (/x/tv/start_callback).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class CloudProjectionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCloudCastRegistersAndReportsTheLaunch() {
        driver.start()
        // the cloud cast registers two seconds after the projection service starts, and reads the launch the app kept
        driver.await { driver.server.requests("/x/tv/start_callback").isNotEmpty() }
        val launch = driver.server.requests("/x/tv/start_callback").single()
        // a cold start (1) from the launcher (1), by this device, no one signed in
        assertEquals(listOf("1", "1", TvUtils.getBuvid(), "0"), listOf("launch_type", "launch_from", "buvid", "mid").map { launch[it] })
        assertEquals(BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey, launch["access_key"])
    }
}
