package com.galrator.tv.yst.ui.device

import android.view.KeyEvent
import android.widget.ImageView
import app.core.IdRes
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Devices: an account that plays on too many devices is refused the play URL (76370, its text in multi_device); the
 * player asks the guide with that text, shows its prompt and button, and OK opens the device page with the guide's
 * title, text and QR.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DevicesManageActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aPlayRefusedForTooManyDevicesOpensTheDevicePage() {
        val home = driver.start()
        // signed in by QR code from the top bar's 我的, as LoginJobTest does
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(MainMyActivity::class.java, driver.top().javaClass)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top()
        assertEquals(LoginDialog::class.java, login.javaClass)
        driver.await { driver.server.requests("/x/passport-tv-login/qrcode/poll").isNotEmpty() }
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(login).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(home, driver.top())

        // the account plays on another device meanwhile; a video's detail page, as a search result's OK routes it, plays its first page
        driver.server.playOnOtherDevice(9001, "客厅电视")
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100006")
        assertEquals(VideoPlayActivity::class.java, driver.top().javaClass)

        // the play URL is refused; the guide, asked with the refusal's text, brings the prompt and its button
        driver.await { "管理设备" in driver.texts() }
        val guide = driver.server.requests("/x/tv/playurl/guide").last()
        assertEquals("你的账号正在其他1台设备上观看", guide["multi_device"])
        assertTrue(driver.texts().toString(), "你的账号正在其他设备上观看，可管理已登录设备后继续观看" in driver.texts())

        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val page = driver.top()
        assertEquals(DevicesManageActivity::class.java, page.javaClass)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("管理登录设备", "下线其他设备后即可在本机继续观看", "手机扫码管理设备")))
        assertNotNull(page.findViewById<ImageView>(IdRes.iv_qr_img).drawable)
    }
}
