package com.galrator.tv.yst.ui.upgrade

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/**
 * The upgrade job: the "my" page's version row asks the server for a newer build; the app downloads its package from
 * the server, opens the upgrade page with the server's notes, and OK hands the package to the system installer
 * through the app's file provider.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class UpgradeJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aNewerBuildIsDownloadedAndHandedToTheInstaller() {
        driver.start()
        val app = RuntimeEnvironment.getApplication()
        // the device: 2 GB free where the package is saved, and installs from this app allowed in its settings
        ShadowStatFs.registerStats(app.cacheDir, 524288, 524288, 524288)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // and its system package installer, which opens packages handed to it by content URI
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataType("application/vnd.android.package-archive")
        })
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录; DOWN reaches its first row, 设置
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        // the version row (SettingAdapter type 1), the server's fifth
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("版本信息", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); driver.top() is UpgradeActivity }
        assertEquals(listOf("/upgrade/yst_109000.apk"), driver.server.upgradeDownloads())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("发现新版本 1.9.0", "1. 首页推荐更准确\n2. 播放更流畅\n3. 修复已知问题")))
        // OK installs the package downloaded already (its md5 checked): the installer gets it through the file provider
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.system.any { it.action == Intent.ACTION_VIEW } }
        val install = driver.system.single { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.galrator.tv.yst.fileprovider/cache/exampleapp_109000.apk", install.data.toString())
        assertEquals(listOf("/upgrade/yst_109000.apk"), driver.server.upgradeDownloads())
    }
}
