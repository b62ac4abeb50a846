package com.vallevan.projection

import android.view.KeyEvent
import app.core.AesCipher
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
import java.net.URLEncoder

/**
 * The projection end page job: the phone app casts a live room (its _nva_ext_ names the room); the projection player
 * plays the room's stream from the room's card, whose end page is on; Back ends the cast on the end page, which shows
 * the server's end page: its countdown, its button and the rooms it offers to go on with.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ProjectionEndPageJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun phone(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(AVT, action, mapOf("InstanceID" to "0", *args))

    @Test
    fun backEndsALiveCastOnTheServersEndPage() {
        driver.start()
        driver.await { NirvanaRenderer.stateVariable(AVT, "TransportState") != null }

        // the phone app casts live room 7001 (content type 3, played on as the phone's list goes: autoNext)
        val ext = JSON.toJSONString(mapOf("contentType" to 3, "roomId" to 7001, "autoNext" to true))
        val url = driver.server.origin() + "/live-stream/7001.flv?_nva_ext_=" + URLEncoder.encode(AesCipher.encrypt(ext), "UTF-8")
        assertEquals("0", phone("SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to "")["errorCode"])
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.follow()
        val screen = driver.top() as ProjectionPlayerActivityV2
        val manager = ProjectionPlayerActivityV2::class.java.getDeclaredField("projectionManager").apply { isAccessible = true }.get(screen)
        val player = ProjectionManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager) as IVideoPlayer
        // the room's stream as the server serves it (the player core's state 4: playing)
        driver.await { player.playerState == 4 }
        assertTrue(player.mediaResource.toString(),
            player.mediaResource!!.mVodIndex.mVodList[0].mSegmentList[0].mUrl.startsWith(driver.server.origin() + "/live-stream/7001_"))
        assertTrue(driver.server.requests("/x/tv/projection/end_page").isEmpty())

        // Back (the first one goes to the player) ends the cast on the end page
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        driver.await { "猜你喜欢" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("返回首页", "猜你喜欢", "装机现场答疑")))
        assertTrue(driver.texts().toString(), driver.texts().any { it.matches(Regex("\\d+秒后返回首页")) })
        val asked = driver.server.requests("/x/tv/projection/end_page").single()
        assertEquals(listOf("4", "7001", "3"), listOf(asked["arc_type"], asked["room_id"], asked["area_id"]))
        // a live cast has no video: its cid is 0, not the card's id again
        assertEquals("0", asked["cid"])
        assertTrue(driver.top() === screen && !screen.isDestroyed)
    }

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
