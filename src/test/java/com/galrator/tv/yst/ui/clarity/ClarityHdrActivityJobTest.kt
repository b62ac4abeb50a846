package com.galrator.tv.yst.ui.clarity

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Display
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowMediaCodecList

/** The HDR quality: on a 4K HDR TV the quality panel offers HDR 真彩, whose description page's OK switches to it: the stream restarts at HDR and plays. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ClarityHdrActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The TV: a 4K H.264 decoder (before the app lists the codecs) and a display that shows HDR10. */
    private fun hdrTv() {
        val format = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
            setString("size-range", "16x16-3840x2160")
            setString("bitrate-range", "1-100000000")
        }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel52
            }))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.tv.avc.decoder").setIsEncoder(false).setCapabilities(capabilities).build())
        driver.device = {
            val display = ShadowDisplay.getDefaultDisplay()
            shadowOf(display).setDisplayHdrCapabilities(display.displayId, 1000f, 500f, 0.05f, Display.HdrCapabilities.HDR_TYPE_HDR10)
        }
    }

    @Test
    fun theHdrDescriptionPagesOkSwitchesToHdr() {
        hdrTv()
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() }
        // the TV asks for HDR (fnval's bit 64), and the server offers it above the 720P that plays
        assertEquals(64, driver.server.requests("/x/tv/playurl")[0]["fnval"]!!.toInt() and 64)

        driver.press(KeyEvent.KEYCODE_MENU)
        driver.await { "720P 高清" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.texts().containsAll(listOf("清晰度", "HDR 真彩", "720P 高清", "480P 清晰", "360P 流畅")) }
        // DOWN from the panel's title to its first quality, HDR 真彩
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)

        // OK on HDR 真彩 opens the HDR description page first; nothing is switched yet
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val page = driver.top() as ClarityHdrActivity
        assertEquals(listOf("HDR 真彩", "更高的亮度与更丰富的色彩，需电视支持HDR显示", "按确定键切换至HDR 真彩"), driver.texts())
        assertEquals(1, driver.server.requests("/x/tv/playurl").size)

        // its OK: Android hands the page's result (1000) to the player, which asked for it (9999), and the player
        // fetches the page's play URL again at HDR
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(page.isFinishing)
        // Android pauses and destroys the finishing page; the player's page shows again
        assertTrue(page.isDestroyed)
        assertEquals(player, driver.top())
        assertEquals(1000, shadowOf(page).resultCode)
        driver.await { driver.server.requests("/x/tv/playurl").size == 2 }
        assertEquals("500028" to "125", driver.server.requests("/x/tv/playurl")[1].let { it["cid"] to it["qn"] })
        // the stream restarts at HDR: the server's HDR stream of the page plays
        val stream = { PlayerGetter.getPlayer(player)?.getMediaResource()?.playIndex?.mNormalMrl ?: "" }
        driver.await { stream().startsWith(driver.server.origin() + "/upos/500028-125.") && video().isPlaying() }
        assertTrue(stream(), stream().startsWith(driver.server.origin() + "/upos/500028-125."))
        assertTrue(video().isPlaying())
    }
}
