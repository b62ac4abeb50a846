package com.galrator.tv.yst.activity.pay

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.support.TvUtils
import com.google.zxing.BinaryBitmap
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

/** The VIP purchase job: from "my" page the user opens the VIP page, picks a product and gets its pay QR code; the order stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PayJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vipPageShowsProductsAndPayQrCodeAndGrantsNothingUnpaid() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/myinfo")
        // OK on "立即开通" opens the VIP page
        val buy = ArrayList<View>().also { driver.top().window.decorView.findViewsWithText(it, "立即开通", View.FIND_VIEWS_WITH_TEXT) }
        buy.single().performClick()
        driver.settle()
        driver.follow()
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
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        }
        driver.await { link()?.endsWith(order["token"]!!) == true }
        assertEquals("http://127.0.0.1/pay?token=" + order["token"], link())
        // the app polls the order's state; the server answers unpaid, so no membership is granted and the page stays
        driver.await { order["token"] in driver.server.vipOrderChecks() }
        assertTrue(order["token"] in driver.server.vipOrderChecks())
        assertFalse(TvUtils.isTvVip())
        assertEquals(vip, driver.top())
    }
}
