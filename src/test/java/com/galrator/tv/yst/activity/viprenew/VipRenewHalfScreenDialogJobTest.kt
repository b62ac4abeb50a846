package com.galrator.tv.yst.activity.viprenew

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.dialog.DialogManager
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
import java.lang.ref.WeakReference

/**
 * The renewal job: the home's pop-ups (/x/tv/popup) bring a signed-in user without membership the renewal offer; its
 * half-screen shows the offer's product and the order's pay QR code, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class VipRenewHalfScreenDialogJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun renewalOfferShowsItsPanelAndOrderQrCode() {
        val home = driver.start()
        // signed in as LoginJobTest does: "my" page, 立即登录, the phone confirms the QR code; back to the home
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(home).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertEquals(home, driver.top())

        // the home asks for its pop-ups once a process, on entry: as on the next start, signed in (this host keeps one process)
        DialogManager.requestFiringPopups(WeakReference(home), 1)
        driver.await { driver.follow(); driver.top() is VipRenewHalfScreenDialog }
        val renew = driver.top()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("大会员续费", "续费后继续畅享会员片库", "连续包月",
            "次月续费15元，可随时取消", "15", "原价25元", "请使用手机扫码支付", "收款方：示例科技有限公司")))

        // the offer's order: its product, the coupon it applies and the pop-up's track id
        driver.await { driver.server.vipOrders().isNotEmpty() }
        val order = driver.server.vipOrders().single()
        assertEquals(listOf("101", "renew-coupon-0501", "renew-popup-home"), listOf(order["pid"], order["coupon_token"], order["internal_track_id"]))
        val qrView = renew.findViewById<ImageView>(R.id.iv_qr)!!
        fun link(): String? = (qrView.drawable as? BitmapDrawable)?.bitmap?.let { qr ->
            val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
        driver.await { link() != null }
        assertEquals("http://127.0.0.1/pay?token=" + order["token"], link())

        // the order is polled; the server answers unpaid: no membership, the offer stays
        driver.await { order["token"] in driver.server.vipOrderChecks() }
        assertTrue(order["token"] in driver.server.vipOrderChecks())
        assertFalse(TvUtils.isTvVip())
        assertEquals(renew, driver.top())
    }
}
