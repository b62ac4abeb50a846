package com.vallevan.projection.dlna

import app.core.AesCipher
import com.alibaba.fastjson.JSON
import com.bilibili.lib.biliid.api.BuvidHelper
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URLEncoder

/**
 * The NVA link job: a phone's cast whose URL carries the phone app's extension data (_nva_ext_, with its link
 * callback and code) plays, and the TV posts its link reply (the renderer's link address, its buvid, the code) to
 * the phone's callback URL.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class NvaLinkJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun phone(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(AVT, action, mapOf("InstanceID" to "0", *args))

    @Test
    fun aCastWithTheLinkCallbackGetsTheTvsLinkReply() {
        driver.start()
        driver.await { NirvanaRenderer.stateVariable(AVT, "TransportState") != null }

        // the phone app's cast: the video's URL with its extension data, encrypted as the app reads it
        val ext = JSON.toJSONString(mapOf("nvaLink" to mapOf("callbackUrl" to driver.server.nvaCallbackUrl(), "code" to "nva-7f3a")))
        val video = driver.server.origin() + "/upos/500028-64.flv"
        val url = video + "?_nva_ext_=" + URLEncoder.encode(AesCipher.encrypt(ext), "UTF-8")
        assertEquals("0", phone("SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to "")["errorCode"])
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.follow()
        assertTrue(driver.top() is ProjectionPlayerActivityV2)

        // the TV calls the phone back with its link reply
        driver.await { driver.server.requests("/nva/link_callback").isNotEmpty() }
        val reply = JSON.parseObject(AesCipher.decrypt(driver.server.requests("/nva/link_callback").single()["link_reply"]!!))
        assertEquals("nva-7f3a", reply.getString("code"))
        assertEquals(BuvidHelper.getInstance().buvid, reply.getString("buvid"))
        assertTrue(reply.toString(), BuvidHelper.getInstance().buvid.isNotEmpty())
        assertEquals("nva://127.0.0.1/" + BuvidHelper.getInstance().buvid, reply.getString("linkAddress"))
        // the player plays the video's URL without the extension data
        val manager = ProjectionPlayerActivityV2::class.java.getDeclaredField("projectionManager").apply { isAccessible = true }.get(driver.top())
        val player = ProjectionManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager) as IVideoPlayer
        driver.await { NirvanaRenderer.stateVariable(AVT, "TransportState") == "PLAYING" }
        assertEquals(video, player.mediaResource!!.mVodIndex.mVodList[0].mSegmentList[0].mUrl)
    }

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
