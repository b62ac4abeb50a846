package com.vallevan.projection.remote

import com.bilibili.lib.account.BiliAccount
import com.fenrafen.bilibili.broadcast.message.tv.ProjReply
import com.fenrafen.bilibili.broadcast.message.tv.TvGrpc
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.projection.ProjectionManager
import com.vallevan.projection.ProjectionPlayerActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The cloud cast job: once the home screen binds the projection services, the cloud cast registers
 * (CloudProjectionHandler) and tells the server how the app was launched (/x/tv/start_callback); a cast the phone
 * sends through the server comes on the broadcast tunnel (Tv/Proj) and plays the video on the projection screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class CloudProjectionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCloudCastRegistersAndPlaysACastSentThroughTheServer() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        // the cloud cast registers two seconds after the projection service starts, and reads the launch the app kept
        driver.await { driver.server.requests("/x/tv/start_callback").isNotEmpty() }
        val launch = driver.server.requests("/x/tv/start_callback").single()
        // a cold start (1) from the launcher (1), by this device, no one signed in
        assertEquals(listOf("1", "1", TvUtils.getBuvid(), "0"), listOf("launch_type", "launch_from", "buvid", "mid").map { launch[it] })
        assertEquals(BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey, launch["access_key"])

        // the phone casts video 100020 (a video: type 0) to this device, no one signed in on either side
        val method = TvGrpc.getProjMethod()
        driver.await { "/" + method.fullMethodName in driver.server.tunnelSubscriptions() }
        val cast = ProjReply.newBuilder().setCmdType(1).setVideoType(0).setAid(100020).setCid(500028)
            .setExtra("""{"sessionId":"s-1","bizSessionId":"b-1","buvid":"phone-buvid"}""").build()
        assertEquals(1, driver.server.push(method, cast))
        driver.await {
            driver.follow()
            driver.top() is ProjectionPlayerActivityV2
        }
        val player = player()
        driver.await { player.playerState == 4 }
        assertEquals(4, player.playerState)
        assertEquals(100020L to 500028L, player.currentPlayableParams!!.avid to player.currentPlayableParams!!.cid)
        // the server hears the cast arrived (event 6) in the phone's session
        driver.await { driver.server.requests("/x/tv/projection/report").any { it["event_type"] == "6" } }
        val received = driver.server.requests("/x/tv/projection/report").first { it["event_type"] == "6" }
        assertTrue(received["event_msg"]!!, received["event_msg"]!!.contains("\"biz_session_id\":\"b-1\""))
    }

    /** The player of the projection screen on top. */
    private fun player(): IVideoPlayer {
        val manager = ProjectionPlayerActivityV2::class.java.getDeclaredField("projectionManager").apply { isAccessible = true }
            .get(driver.top() as ProjectionPlayerActivityV2)
        return ProjectionManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager) as IVideoPlayer
    }
}
