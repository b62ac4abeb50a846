package app.core

import android.view.View
import com.galrator.tv.yst.AppDriver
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/**
 * The splash ads of the next start are synced after each start's splash: the splash over, SplashFetchState.reset()
 * reloads them (AdResourceManager.reload starts the sync), so a restart asks the server's /x/tv/splash_ad again. The ad
 * the server lists is downloaded from its URL and kept; the next start, whose /x/tv/splash/show names it, opens it full
 * screen over the home, then the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SplashAdSyncTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun eachStartSyncsTheNextStartsAds() {
        // the device: 2 GB free in the app's cache, where the ads are kept
        driver.device = { ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().cacheDir, 524288, 524288, 524288) }
        driver.start()
        driver.await { driver.server.requests("/x/tv/splash_ad").isNotEmpty() }
        assertEquals(1, driver.server.requests("/x/tv/splash_ad").size)
        // the server's picture ad is downloaded from its URL for the next start
        driver.await { driver.server.requests("/img/splash7001.png").isNotEmpty() }

        // the next start: the show names the kept ad, which opens full screen over the home
        val home = driver.restart()
        val ad = home.findViewById<View>(R.id.fl_ad_video)
        assertTrue(ad != null && ad.isShown)
        assertEquals(home.window.decorView.width, ad.width)
        assertEquals(home.window.decorView.height, ad.height)
        assertEquals(2, driver.server.requests("/x/tv/splash/show").size)

        // the ad over, the home; the next sync tells the server the ad is kept, and it is not downloaded again
        driver.await { driver.server.requests("/x/tv/splash_ad").size > 1 }
        assertNull(home.findViewById<View>(R.id.fl_ad_video))
        assertTrue("推荐" in driver.texts())
        assertEquals(2, driver.server.requests("/x/tv/splash_ad").size)
        assertEquals("7001", driver.server.requests("/x/tv/splash_ad").last()["loaded_creative_list"])
        assertEquals(1, driver.server.requests("/img/splash7001.png").size)
    }
}
