package com.galrator.tv.yst.ui.transition

import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import com.vallevan.projection.ProjectionPlayerActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URLEncoder

/**
 * The deep-link job: another app's yst:// link enters through TransitionActivity, which asks the server for the link
 * to follow and opens the screen of its type; a yst://projection link goes through the projection transition page
 * to the projection player (started: the driver can't open it, see AppDriver.follow).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TransitionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aVideoLinkOpensItsDetailPageAndAProjectionLinkTheProjectionPlayer() {
        driver.start()
        val video = "yst://com.galrator.tv.yst?type=3&avId=100006"
        driver.link(video)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertEquals(video, driver.server.requests("/x/tv/boot_schema").single()["schema"])
        assertTrue(driver.top().toString(), driver.top() is VideoPlayActivity)
        assertEquals(listOf("1:100006"), driver.server.viewed())
        // a video link that is not the home's recommendation (recommend=0; first, as the top speed mode that is on here
        // drops a later "&recommend=" from the link) opens its video's page too
        driver.link("yst://com.galrator.tv.yst?recommend=0&type=3&avId=100007")
        driver.await { driver.server.viewed().size > 1 }
        assertTrue(driver.top().toString(), driver.top() is VideoPlayActivity)
        assertEquals(listOf("1:100006", "1:100007"), driver.server.viewed())

        val url = driver.server.origin() + "/upos/500011-80.mp4"
        driver.link("yst://projection?from=phone&dlna_url=" + URLEncoder.encode(url, "UTF-8"))
        driver.await { ProjectionPlayerActivityV2::class.java.name in driver.started }
        assertEquals(listOf(ProjectionTransitionActivity::class.java.name, ProjectionPlayerActivityV2::class.java.name), driver.started.takeLast(2))
    }
}
