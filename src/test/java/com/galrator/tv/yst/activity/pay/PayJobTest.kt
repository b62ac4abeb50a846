package com.galrator.tv.yst.activity.pay

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.support.TvUtils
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The VIP purchase job: from "my" page the user opens the VIP page, picks a product and gets its pay QR code; the order stays
 * unpaid. Back then shows the server's stay offer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vipPageShowsProductsAndPayQrCodeAndGrantsNothingUnpaid() {
        driver.start()
        // from the home's first card: UP to the tabs, UP to the top bar, RIGHT twice to "我的", OK
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        // the "my" page opens on "立即登录" (once the server's rows are in); RIGHT past 切换模式 and 通知中心 to "立即开通", OK
        // opens the VIP page (the texts' real widths, NATIVE graphics, place 立即开通 to the right of 通知中心)
        driver.await { driver.texts().containsAll(listOf("扫码投屏", "立即开通")) && (driver.top().currentFocus as? TextView)?.text == "立即登录" }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("立即开通", (driver.top().currentFocus as TextView).text.toString())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val vip = driver.top()
        assertEquals(VipActivity::class.java, vip.javaClass)
        // the server's products with their prices (yuan) and original prices
        driver.await { "年卡" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("连续包月", "15", "原价：25元", "季卡", "68", "年卡", "248")))
        // the focused first product gets an order and its pay QR code; DOWN picks the next product and its own order
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { driver.server.vipOrders().any { it["pid"] == "102" } }
        val order = driver.server.vipOrders().last()
        assertEquals(listOf("101", "102"), driver.server.vipOrders().map { it["pid"] })
        val qrView = vip.findViewById<ImageView>(vip.resources.getIdentifier("qrcode", "id", vip.packageName))!!
        fun link(): String? = (qrView.drawable as? BitmapDrawable)?.bitmap?.let { qr ->
            val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
        driver.await { link()?.endsWith(order["token"]!!) == true }
        assertEquals("http://127.0.0.1/pay?token=" + order["token"], link())
        // the app polls the order's state; the server answers unpaid, so no membership is granted and the page stays
        driver.await { order["token"] in driver.server.vipOrderChecks() }
        assertTrue(order["token"] in driver.server.vipOrderChecks())
        assertFalse(TvUtils.isTvVip())
        assertEquals(vip, driver.top())
        // Back: the server's stay offer (asked as the page opened, entry 4) with its product's price; 继续开通 stays on the page
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.dialog() != null }
        val stay = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(stay.toString(), stay.containsAll(listOf("确定要离开吗？", "连续包月限时15元（原价25元），开通即享会员片库", "继续开通", "残忍离开")))
        assertEquals(listOf("4"), driver.server.requests("/x/tv/stay/window").map { it["entry"] })
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(null, driver.dialog())
        assertEquals(vip, driver.top())
    }
}
