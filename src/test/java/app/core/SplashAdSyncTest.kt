package app.core

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The splash ads of the next start are synced after each start's splash: the splash over, SplashFetchState.reset()
 * reloads them (AdResourceManager.reload starts the sync), so a restart asks the server's /x/tv/splash_ad again.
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
        driver.start()
        driver.await { driver.server.requests("/x/tv/splash_ad").isNotEmpty() }
        assertEquals(1, driver.server.requests("/x/tv/splash_ad").size)
        driver.restart()
        driver.await { driver.server.requests("/x/tv/splash_ad").size > 1 }
        assertEquals(2, driver.server.requests("/x/tv/splash/show").size)
        assertEquals(2, driver.server.requests("/x/tv/splash_ad").size)
    }
}
