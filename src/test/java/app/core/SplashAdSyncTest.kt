package app.core

import android.view.View
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.DisplaySurfaces
import com.galrator.tv.yst.FrescoNativeMemory
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer

/**
 * The splash ads of the next start are synced after each start's splash: the splash over, SplashFetchState.reset()
 * reloads them (AdResourceManager.reload starts the sync), so a restart asks the server's /x/tv/splash_ad again. The
 * server's picture ad and video ad are downloaded from their URLs and kept, the video when its MD5 is the one the ad
 * names; the next start, whose /x/tv/splash/show names them, opens the first, the picture ad, full screen over the
 * home with its countdown, then the home; the start after that, the picture ad shown as often as the server allows,
 * plays the video ad full screen with its countdown (the display's surfaces and EGL are stand-ins), then the home.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [FrescoNativeMemory::class, DisplaySurfaces::class, DisplaySurfaces.TextureSurface::class])
class SplashAdSyncTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun eachStartSyncsTheNextStartsAds() {
        // the device: 2 GB free in the app's cache, where the ads are kept; its media player plays a kept file for the
        // length that the file's MP4 movie header (mvhd: timescale, duration) tells
        driver.device = {
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().cacheDir, 524288, 524288, 524288)
            ShadowMediaPlayer.setMediaInfoProvider { source ->
                val file = SplashAdHelper.getSplashCacheDir().listFiles()!!.single { DataSource.toDataSource(it.path) == source }
                val header = ByteBuffer.wrap(file.readBytes())
                val mvhd = String(header.array(), Charsets.ISO_8859_1).indexOf("mvhd")
                ShadowMediaPlayer.MediaInfo((header.getInt(mvhd + 20) * 1000L / header.getInt(mvhd + 16)).toInt(), 0)
            }
        }
        driver.start()
        driver.await { driver.server.requests("/x/tv/splash_ad").isNotEmpty() }
        assertEquals(1, driver.server.requests("/x/tv/splash_ad").size)
        // the server's picture ad and video ad are downloaded from their URLs for the next start
        driver.await { driver.server.requests("/img/splash7002.png").isNotEmpty() && driver.server.requests("/ad/splash7001.mp4").isNotEmpty() }

        // the next start: the show names the kept ads; the picture ad opens full screen over the home, its countdown
        // from the ad's 5 seconds
        val home = driver.restart()
        val ad = home.findViewById<View>(R.id.fl_ad_video)
        assertTrue(ad != null && ad.isShown)
        assertEquals(home.window.decorView.width, ad.width)
        assertEquals(home.window.decorView.height, ad.height)
        assertEquals(2, driver.server.requests("/x/tv/splash/show").size)
        val timer = home.findViewById<TextView>(R.id.tv_timer)
        val seconds = mutableListOf<Int>()
        driver.await {
            if (timer.isShown && timer.text.isNotEmpty()) seconds += timer.text.toString().toInt()
            home.findViewById<View>(R.id.fl_ad_video) == null
        }
        assertTrue("$seconds", seconds.distinct().size >= 2 && seconds.all { it in 1..5 })
        assertEquals(seconds.sortedDescending(), seconds)

        // the countdown over, the home; the next sync tells the server the ads are kept (the video's MD5 checked), not
        // downloaded again
        driver.await { driver.server.requests("/x/tv/splash_ad").size > 1 }
        assertNull(home.findViewById<View>(R.id.fl_ad_video))
        assertTrue("推荐" in driver.texts())
        assertEquals(2, driver.server.requests("/x/tv/splash_ad").size)
        assertEquals(setOf("7001", "7002"), driver.server.requests("/x/tv/splash_ad").last()["loaded_creative_list"]!!.split(",").toSet())
        assertEquals(1, driver.server.requests("/img/splash7002.png").size)
        assertEquals(1, driver.server.requests("/ad/splash7001.mp4").size)

        // the start after, the picture ad shown its max_time (1), the video ad plays full screen: its player gets its
        // surface and plays the kept file, the countdown from the video's 5 seconds, then the home
        val next = driver.restart()
        val video = next.findViewById<View>(R.id.fl_ad_video)
        assertTrue(video != null && video.isShown)
        val videoTimer = next.findViewById<TextView>(R.id.tv_timer)
        val videoSeconds = mutableListOf<Int>()
        driver.await {
            if (videoTimer.isShown && videoTimer.text.isNotEmpty()) videoSeconds += videoTimer.text.toString().toInt()
            next.findViewById<View>(R.id.fl_ad_video) == null
        }
        assertTrue("$videoSeconds", videoSeconds.distinct().size >= 2 && videoSeconds.all { it in 1..5 })
        assertEquals(videoSeconds.sortedDescending(), videoSeconds)
        assertTrue("推荐" in driver.texts())
    }
}
