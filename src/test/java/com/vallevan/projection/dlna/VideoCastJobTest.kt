package com.vallevan.projection.dlna

import app.core.AesCipher
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.NirvanaRenderer
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.vallevan.projection.ProjectionManager
import com.vallevan.projection.ProjectionPlayerActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URLEncoder

/**
 * The phone app's cast of a video (its _nva_ext_ names the video: content type 0, aid, cid). Cast on its own, the TV
 * plays the cast's URL as that video; cast to play on as the phone's list goes (autoNext), the TV fetches the video's
 * card from the server and plays the page cast at the server's play URL.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class VideoCastJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun phone(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(AVT, action, mapOf("InstanceID" to "0", *args))

    private fun rc(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(RC, action, mapOf("InstanceID" to "0", "Channel" to "Master", *args))

    private fun transportState() = NirvanaRenderer.stateVariable(AVT, "TransportState")

    @Test
    fun thePhoneAppsVideoCastsPlayTheVideo() {
        driver.start()
        driver.await { transportState() != null }

        // video 100020 cast on its own: the TV plays the cast's URL as that video, and tells the server what plays
        val video = driver.server.origin() + "/upos/500028-64.flv"
        phoneAppCasts(video, mapOf("contentType" to 0, "aid" to 100020, "cid" to 500028))
        var player = player()
        driver.await { player.playerState == 4 && transportState() == "PLAYING" }
        assertEquals(video, player.mediaResource!!.mVodIndex.mVodList[0].mSegmentList[0].mUrl)
        assertEquals(100020L to 500028L, player.currentPlayableParams!!.avid to player.currentPlayableParams!!.cid)
        driver.await { driver.server.requests("/x/report/heartbeat/v2").isNotEmpty() }
        assertEquals(listOf("100020", "500028"), driver.server.requests("/x/report/heartbeat/v2")[0].let { listOf(it["avid"], it["cid"]) })
        assertTrue(driver.server.requests("/x/tv/card/view_v2").isEmpty())

        // then page 2 of video 100019, to play on as the phone's list goes: the TV fetches the video's card and plays the
        // page at the server's play URL, in the quality the server gives
        phoneAppCasts(driver.server.origin() + "/upos/500027-64.flv", mapOf("contentType" to 0, "aid" to 100019, "cid" to 500027, "autoNext" to true))
        player = player()
        driver.await { player.playerState == 4 && player.currentPlayableParams?.cid == 500027L }
        assertEquals(listOf("100019" to "1"), driver.server.requests("/x/tv/card/view_v2").map { it["object_id"] to it["card_type"] })
        assertEquals(100019L to "江边骑行一小时", player.currentPlayableParams!!.avid to player.currentPlayableParams!!.title)
        val played = player.mediaResource!!.mVodIndex.mVodList[0]
        assertEquals(driver.server.origin() + "/upos/500027-64.flv" to 64, played.mSegmentList[0].mUrl to played.mQuality)
        assertEquals("PLAYING", transportState())
    }

    @Test
    fun aVolumeSetWhileMutedStaysAfterTheUnmute() {
        driver.start()
        driver.await { transportState() != null }

        // the phone mutes the TV, sets it to half volume, then unmutes: the TV stays at half volume
        rc("SetMute", "DesiredMute" to "1")
        rc("SetVolume", "DesiredVolume" to "50")
        val half = rc("GetVolume")["CurrentVolume"]
        assertTrue(half != "0")
        rc("SetMute", "DesiredMute" to "0")
        assertEquals(half to "0", rc("GetVolume")["CurrentVolume"] to rc("GetMute")["CurrentMute"])
    }

    /** The phone app's cast: the URL with its extension data, encrypted as the app reads it; the TV opens its player. */
    private fun phoneAppCasts(url: String, ext: Map<String, Any>) {
        val cast = url + "?_nva_ext_=" + URLEncoder.encode(AesCipher.encrypt(JSON.toJSONString(ext)), "UTF-8")
        assertEquals("0", phone("SetAVTransportURI", "CurrentURI" to cast, "CurrentURIMetaData" to "")["errorCode"])
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        driver.follow()
    }

    /** The player of the projection screen on top. */
    private fun player(): IVideoPlayer {
        val manager = ProjectionPlayerActivityV2::class.java.getDeclaredField("projectionManager").apply { isAccessible = true }
            .get(driver.top() as ProjectionPlayerActivityV2)
        return ProjectionManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager) as IVideoPlayer
    }

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
        const val RC = "urn:schemas-upnp-org:service:RenderingControl:1"
    }
}
