package com.galrator.tv.yst.account.login

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.main.MainActivity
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

/**
 * The sign-in pop-up (DialogManager's login_panel): once the operator publishes it, the home's pop-ups (/x/tv/popup)
 * bring it to a guest; the app asks for a sign-in QR code and shows the pop-up over the home with the server's texts and
 * icons and the code; the phone confirms, and the pop-up signs the account in and closes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LoginQrDialogJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersLoginPanelShowsItsQrOverTheHomeAndSignsIn() {
        driver.server.publishLoginPanel()
        val home = driver.start()
        // the home asked for its pop-ups as a guest
        assertTrue(driver.server.requests("/x/tv/popup").isNotEmpty())
        driver.await { driver.dialog()?.findViewById<ImageView>(R.id.barcode)?.drawable != null }
        val dialog = driver.dialog()!!
        assertEquals(home, driver.top())
        assertTrue(home is MainActivity)
        val texts = driver.texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("扫码登录，解锁更多精彩", "请使用手机客户端扫码登录", "登录即代表同意用户协议和隐私政策",
            "按返回键暂不登录", "多端同步记录", "高清画质", "弹幕互动", "专属推荐")))
        // the QR code holds the sign-in link of the code the app asked the server for, for the start's pop-up
        val ask = driver.server.requests("/x/passport-tv-login/qrcode/auth_code")
        assertEquals(listOf("ott-platform.active.startup.sys"), ask.map { it["spm_id"] })
        val qr = (dialog.findViewById<ImageView>(R.id.barcode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertTrue(link, link.startsWith("http://127.0.0.1/qr-login?auth_code="))
        // the phone confirms; the pop-up's poll signs the account in and it closes over the home
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(home)
        driver.await { account.isLogin && driver.dialog() == null }
        assertTrue(account.isLogin)
        assertEquals(9001L, account.mid)
        assertEquals(null, driver.dialog())
        assertEquals(home, driver.top())
    }
}
