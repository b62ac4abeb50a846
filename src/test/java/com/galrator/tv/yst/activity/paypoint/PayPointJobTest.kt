package com.galrator.tv.yst.activity.paypoint

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.ImageView
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.JumpHalfPayPointScreen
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

/** The pay-point job: a series' SKUs with their prices; the focused one gets an order and its pay QR code; the order stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PayPointJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The link the focused SKU's QR code holds. */
    private fun link(): String? {
        val qrView = driver.top().currentFocus?.findViewById<ImageView>(R.id.iv_qrcode) ?: return null
        return (qrView.drawable as? BitmapDrawable)?.bitmap?.let { qr ->
            val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
            runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
        }
    }

    @Test
    fun seriesSkusShowTheirOrdersPayQrCodeUnpaid() {
        driver.start()
        // the player's guide widget opens /pay_point for the playing episode (source "2_<season>_<episode>"), as
        // JumpHalfPayPointScreen builds it (the guide widgets on the player are not reached by keys here)
        BLRouter.routeTo(JumpHalfPayPointScreen.getHalfPayScreenRequest(source = "2_2001_3001", seasonType = 1, spmIdClick = "",
            ottTrackIdCard = "", ottTrackIdCashier = "", isPreview = null).build(), driver.top())
        driver.settle()
        driver.follow()
        assertEquals(PayPointActivity::class.java, driver.top().javaClass)
        driver.await { "全集购买" in driver.texts() }
        val panel = driver.server.requests("/x/tv/ogv/order/panel").single()
        assertEquals(listOf("2001", "3001"), listOf(panel["season_id"], panel["ep_id"]))
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("星海少年", "单集购买", "3", "00", "原价5元",
            "请使用手机扫码支付", "全集购买", "12", "原价24元", "购买全部剧集，永久观看")))

        // the focused first SKU: its order and the order's pay QR code
        driver.await { link() != null }
        val create = driver.server.requests("/x/tv/ogv/order/create").single()
        assertEquals(listOf("sku-2001-ep", "2001", "3001"), listOf(create["sku_id"], create["season_id"], create["ep_id"]))
        val qr = driver.server.requests("/x/tv/ogv/order/qrcode").single()
        assertEquals("8000000", qr["order_id"])
        val token = link()!!.substringAfter("token=")
        assertEquals("http://127.0.0.1/pay?token=$token", link())
        // the app polls the order (keyed by its SKU) with the pay token; the server answers unpaid, so the page stays
        driver.await { driver.server.requests("/x/tv/ogv/order/check").isNotEmpty() }
        val check = driver.server.requests("/x/tv/ogv/order/check").first()
        assertEquals(listOf("sku-2001-ep", token), listOf(check["order_nos"], check["pay_token"]))
        assertEquals(PayPointActivity::class.java, driver.top().javaClass)

        // down to 全集购买: its own order and QR code
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { driver.server.requests("/x/tv/ogv/order/create").size == 2 && link()?.endsWith(token) == false }
        assertEquals("sku-2001-all", driver.server.requests("/x/tv/ogv/order/create").last()["sku_id"])
        assertEquals(listOf("全集购买", "12", "00", "原价24元", "请使用手机扫码支付"), driver.focused())
    }
}
