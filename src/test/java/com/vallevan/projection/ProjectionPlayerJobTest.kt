package com.vallevan.projection

import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.NirvanaRenderer
import com.galrator.tv.yst.player.transition.IVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The cast receiver job: once the home screen is up, the TV's renderer takes a phone's cast (SetAVTransportURI and
 * Play with the URL of a video that the server serves) and opens the projection player, which plays that URL; the
 * phone's Pause, Seek and Play act on the player, and the phone sees the player's state and position.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ProjectionPlayerJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The phone's action on the TV's AVTransport service; its out arguments and error code ("0" when served). */
    private fun phone(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(AVT, action, mapOf("InstanceID" to "0", *args))

    private fun transportState() = NirvanaRenderer.stateVariable(AVT, "TransportState")

    @Test
    fun aCastPlaysAndThePhonePausesSeeksAndResumesIt() {
        driver.start()
        // the home screen binds the projection services: the renderer starts, with nothing to play
        driver.await { transportState() != null }
        assertEquals("NO_MEDIA_PRESENT", transportState())

        // the phone casts a video's play URL as the server gives it, with its title in the DIDL metadata
        val url = JSON.parseObject(URL(driver.server.origin() + "/x/tv/playurl?object_id=100020&cid=500028&qn=64").readText())
            .getJSONObject("data").getJSONArray("durl").getJSONObject(0).getString("url")
        val meta = """<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" """ +
            """xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/"><item id="1" parentID="0" restricted="1">""" +
            """<dc:title>阳台种菜一年记</dc:title><upnp:class>object.item.videoItem</upnp:class><res>$url</res></item></DIDL-Lite>"""
        assertEquals("0", phone("SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to meta)["errorCode"])
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.follow()
        val screen = driver.top() as ProjectionPlayerActivityV2
        val manager = ProjectionPlayerActivityV2::class.java.getDeclaredField("projectionManager").apply { isAccessible = true }.get(screen)
        val player = ProjectionManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager) as IVideoPlayer

        // the player plays the phone's URL (the player core's state 4), and the phone sees it playing
        driver.await { player.playerState == 4 && transportState() == "PLAYING" }
        assertEquals(url, player.mediaResource!!.mVodIndex.mVodList[0].mSegmentList[0].mUrl)
        assertEquals("阳台种菜一年记", (player.playerDataSource as SimpleUrlDataSource).title)
        assertEquals(listOf(url, meta), listOf(NirvanaRenderer.stateVariable(AVT, "AVTransportURI"), NirvanaRenderer.stateVariable(AVT, "AVTransportURIMetaData")))
        // the server has the cast's reports: received (8) and played at once (4), by DLNA
        driver.await { driver.server.requests("/x/tv/projection/report").size >= 2 }
        assertEquals(setOf("8:1", "4:1"), driver.server.requests("/x/tv/projection/report").map { it["event_type"] + ":" + it["dlna"] }.toSet())

        // the phone pauses (state 5), seeks, and plays on
        assertEquals("0", phone("Pause")["errorCode"])
        driver.await { player.playerState == 5 && transportState() == "PAUSED_PLAYBACK" }
        assertEquals(5, player.playerState)
        assertEquals("0", phone("Seek", "Unit" to "REL_TIME", "Target" to "00:01:30")["errorCode"])
        // the paused player stands at 1:30 of the video's 7 minutes (its length as the server gives it), and the phone sees it
        driver.await { player.progress == 90_000 && NirvanaRenderer.stateVariable(AVT, "RelativeTimePosition") == "00:01:30" }
        assertEquals(90_000 to 420_000, player.progress to player.duration)
        assertEquals(listOf("00:01:30", "00:07:00"), listOf("RelativeTimePosition", "CurrentMediaDuration").map { NirvanaRenderer.stateVariable(AVT, it) })
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.await { player.playerState == 4 && transportState() == "PLAYING" }
        assertEquals(4, player.playerState)
        // and plays on from there
        driver.settle()
        assertTrue("${player.progress}", player.progress > 90_000)
        assertTrue(driver.top() is ProjectionPlayerActivityV2)
    }

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
