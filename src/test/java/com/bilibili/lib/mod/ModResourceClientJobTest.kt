package com.bilibili.lib.mod

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The mod packages job: the app's start sets up the mod framework behind its provider (ModManagerTask); updating all
 * pools asks the server for the packages of its pools, downloads the newer ones and unpacks them, where
 * ModResourceClient finds their files. The app updates all pools from its home's preload chain (StartupPreloader.
 * initModResources), which ToggleFlags.constantFalse() keeps off: the test makes that call.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ModResourceClientJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersPackagesAreDownloadedAndUnpacked() {
        driver.start()
        val app = RuntimeEnvironment.getApplication()
        driver.await { ModResourceClient.getInstance().isInitFinish(app) }
        ModResourceClient.getInstance().updateAll(app)
        driver.await { ModResourceClient.getInstance().get(app, "new_ott_dynamic", "card_templates").isAvailable }
        val mod = ModResourceClient.getInstance().get(app, "new_ott_dynamic", "card_templates")
        assertTrue(mod.isAvailable)
        assertEquals("{\"type\":\"video\",\"rows\":2}", mod.retrieveFile("video.json")!!.readText())
        assertEquals("<html><body>离线页面</body></html>", ModResourceClient.getInstance().get(app, "ott_web", "offline_pages").retrieveFile("index.html")!!.readText())
        assertEquals(listOf("new_ott_dynamic/card_templates/3", "new_ott_dynamic/custom-font/1", "new_ott_dynamic/dynamic-so-arm/2", "new_ott_dynamic/operate_tab/4", "ott_web/offline_pages/5"), driver.server.modDownloads().distinct().sorted())
    }

    // a sandbox of its own (the mod framework sets itself up once a process: ModResourceProvider)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWifiOnlyPackageIsStillUpdatedWhileTheDeviceIsOnWifi() {
        driver.server.modWifiOnly("ott_web", "offline_pages")
        driver.start()
        val app = RuntimeEnvironment.getApplication()
        // the device joins a Wi-Fi network (Robolectric's default is mobile): the system says so by its broadcast
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        driver.settle()
        driver.await { ModResourceClient.getInstance().isInitFinish(app) }
        ModResourceClient.getInstance().updateAll(app)
        driver.await { ModResourceClient.getInstance().get(app, "ott_web", "offline_pages").isAvailable }
        assertEquals(listOf("ott_web/offline_pages/5"), driver.server.modDownloads().filter { it.startsWith("ott_web/") }.distinct())
        assertEquals("<html><body>离线页面</body></html>", ModResourceClient.getInstance().get(app, "ott_web", "offline_pages").retrieveFile("index.html")!!.readText())
    }
}
