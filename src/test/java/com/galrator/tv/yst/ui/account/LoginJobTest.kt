package com.galrator.tv.yst.ui.account

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.TextView
import android.widget.ImageView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The sign-in job: from "my" page the user opens sign-in, scans the QR code, and the page then shows the server's account. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LoginJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun qrSignInFromMyPageShowsTheAccount() {
        driver.start()
        // from the home's first card: UP to the tabs, UP to the top bar, RIGHT twice to "我的", OK
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val my = driver.top()
        assertEquals(MainMyActivity::class.java, my.javaClass)
        // the page opens on "立即登录"; OK opens the sign-in screen
        assertEquals("立即登录", (my.currentFocus as TextView).text.toString())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top()
        assertEquals(LoginDialog::class.java, login.javaClass)
        assertTrue(driver.texts().toString(), "扫码登录，同步你的观看记录" in driver.texts())
        // the QR code holds the server's sign-in link
        val barcode = login.findViewById<ImageView>(login.resources.getIdentifier("barcode", "id", login.packageName))!!
        driver.await { barcode.drawable != null }
        val qr = (barcode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertTrue(link, link.startsWith("http://127.0.0.1/qr-login?auth_code="))
        // the phone confirms; the app's poll signs the account in
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(login)
        driver.await { account.isLogin }
        assertTrue(account.isLogin)
        assertEquals(9001L, account.mid)
        // back on "my" page: the account's name and id from the server
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(my, driver.top())
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("本机用户", "9001")))
    }
}
