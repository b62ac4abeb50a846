package com.galrator.tv.yst.video.unite

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.NirvanaRenderer
import com.galrator.tv.yst.R
import com.vallevan.projection.ProjectionPlayerActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The cast player's controls: while a phone's cast plays, MENU shows the projection player's control bar (the new cast
 * screen's ProjectionPlayerControlNewWidget, the default) with its key tips and the video's time; DOWN puts the focus
 * on its progress bar, Back hides it; OK pauses the cast, which the phone sees, and the bar shows the play icon until
 * the phone plays on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ProjectionPlayerControlNewWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun phone(action: String, vararg args: Pair<String, String>): Map<String, String> =
        NirvanaRenderer.send(AVT, action, mapOf("InstanceID" to "0", *args))

    private fun transportState() = NirvanaRenderer.stateVariable(AVT, "TransportState")

    private fun find(view: View): ProjectionPlayerControlNewWidget? = view as? ProjectionPlayerControlNewWidget
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun menuShowsTheCastsControlBarAndOkPausesTheCast() {
        driver.start()
        driver.await { transportState() != null }
        // the phone casts a video's play URL as the server gives it
        val url = JSON.parseObject(URL(driver.server.origin() + "/x/tv/playurl?object_id=100020&cid=500028&qn=64").readText())
            .getJSONObject("data").getJSONArray("durl").getJSONObject(0).getString("url")
        val meta = """<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" """ +
            """xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/"><item id="1" parentID="0" restricted="1">""" +
            """<dc:title>阳台种菜一年记</dc:title><upnp:class>object.item.videoItem</upnp:class><res>$url</res></item></DIDL-Lite>"""
        assertEquals("0", phone("SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to meta)["errorCode"])
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.follow()
        val screen = driver.top() as ProjectionPlayerActivityV2
        // it plays past its first 3 s, after which the cast hides the controls (DLNAProjectionHandler's HideControlsAction)
        driver.await { transportState() == "PLAYING" && NirvanaRenderer.stateVariable(AVT, "RelativeTimePosition")!! >= "00:00:04" }
        val bar = find(screen.window.decorView)!!
        assertFalse(bar.isShown)
        // the bar, hidden, took the playing state: it wrote its key tips
        driver.await { bar.findViewById<TextView>(R.id.tv_press).text == "按OK键" }

        // MENU: the control bar with its key tips and the played time of the video's 7 minutes (its length as the server gives it)
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(bar.isShown)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("按OK键", "确定", "按左右键快进快退", "/07:00")))
        // DOWN: the progress bar takes the focus; Back hides the bar, and the cast plays on
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.unite_progress_bar, screen.currentFocus?.id)
        driver.press(KeyEvent.KEYCODE_BACK)
        assertFalse(bar.isShown)
        assertEquals("PLAYING", transportState())

        // OK pauses: the phone sees it, and the bar shows the play icon
        val icon = bar.findViewById<ImageView>(R.id.iv_play_state)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { transportState() == "PAUSED_PLAYBACK" }
        assertTrue(bar.isShown)
        assertTrue(driver.texts().containsAll(listOf("按OK键", "按左右键快进快退", "/07:00")))
        assertEquals(R.drawable.decoupling_play, shadowOf(icon.drawable).createdFromResId)
        // the phone plays on: the bar shows the pause icon again
        assertEquals("0", phone("Play", "Speed" to "1")["errorCode"])
        driver.await { transportState() == "PLAYING" }
        assertEquals(R.drawable.decoupling_pause, shadowOf(icon.drawable).createdFromResId)
    }

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
