package com.galrator.tv.yst.ui.settingsecondary.logoff

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.ImageView
import app.core.SettingUiJsBridge
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.ui.settingsecondary.SettingActivity
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The log-out / close-account job: signed in by QR code, the user opens Settings, the privacy page's 注销账号 and
 * 继续注销, sees the server's log-off QR code, and on Back the account is signed out in the app and on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LogOffJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun closingTheAccountSignsItOutInTheAppAndOnTheServer() {
        driver.start()
        // signed in as LoginJobTest does: "my" page, 立即登录, the phone confirms the QR code
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(driver.top())
        driver.await { account.isLogin }
        val token = account.accessKey!!
        driver.press(KeyEvent.KEYCODE_BACK)
        // down from 账号管理 to the "my" page's first entry: Settings
        driver.await { driver.focused() == listOf("账号管理") }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("设置"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val setting = driver.top() as SettingActivity

        // 隐私设置 is the dynamic template (its engine is native, not on this host): it reads the server's privacy page and
        // its 注销账号 entry calls the setting_ui bridge with the log-off link and title
        val privacy = ServiceGenerator.createService(YstSecondaryApiService::class.java).requirePrivacySettings(token).execute().body()!!.data!!
        SettingUiJsBridge(setting).showLogOff(JsonObject().apply {
            addProperty("url", privacy.logoffQrCodeUrl)
            addProperty("name", privacy.logoffName)
        })
        driver.settle()
        val dialog = driver.dialog()!!.window!!.decorView
        assertTrue(driver.texts(dialog).toString(), driver.texts(dialog).containsAll(listOf("注销账号", "继续注销", "再想想")))
        // the pop-up's window has the focus, on 再想想; LEFT to 继续注销, OK
        driver.await { driver.dialog()?.currentFocus?.let { driver.texts(it) } == listOf("再想想") }
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(listOf("继续注销"), driver.texts(driver.dialog()!!.currentFocus!!))
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)

        // the log-off screen: the server's title and QR code (the phone's page for this account)
        val logOff = driver.top() as LogOffActivity
        assertTrue(driver.texts().toString(), "扫码注销账号" in driver.texts())
        val qrView = logOff.findViewById<ImageView>(R.id.qrcode)!!
        driver.await { qrView.drawable != null }
        val qr = (qrView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("https://passport.example/h5/logoff?mid=9001", link)

        // Back: Android hands the screen's result to Settings, which asked for it (request 1008)
        driver.press(KeyEvent.KEYCODE_BACK)
        assertTrue(logOff.isFinishing)
        // signed out in the app, and the server told: the token is revoked, it no longer names the account
        val serverCode = { JSON.parseObject(URL(driver.server.origin() + "/x/tv/account/myinfo?access_key=" + token).readText()).getIntValue("code") }
        driver.await { !account.isLogin && serverCode() != 0 }
        assertFalse(account.isLogin)
        assertEquals(-101, serverCode())
    }
}
