package com.galrator.tv.yst.activity.pay

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pay wall and buying a title: a paid episode (watch_right 4) plays its preview; at the preview's end the player asks
 * the server's cashier and opens the title's pay page with its price and the order's pay QR code; the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aPaidEpisodesPreviewEndsOnItsPayPageWithPriceAndOrderQrCode() {
        val home = driver.start()
        // signed in as LoginJobTest does: "my" page, 立即登录, the phone confirms the QR code; back to the home
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(home).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertEquals(home, driver.top())

        // OK on an episode card of the series routes /videoPlay with the series and the episode (CardSeasonJumpExtras)
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_season_id=2001&bundle_jump_ep_id=3004")
        val page = driver.top() as VideoPlayActivity
        driver.await { page.player?.isPlaying() == true }
        // the paid episode is not bought: the server's play URL is its preview, the first two minutes of twenty
        assertEquals(120_000, page.player!!.getDuration())

        // at the preview's end the player asks the cashier for the episode and opens the pay page (the cashier's style 1)
        repeat(6) { driver.await { driver.follow(); driver.top() is PayActivity } }
        val pay = driver.top() as PayActivity
        val desk = driver.server.requests("/x/tv/background/cashier_desk").first()
        assertEquals(listOf("2001", "3004", "500032", "2_2001_3004"), listOf("season_id", "ep_id", "cid", "source").map { desk[it] })

        // the title and its price; an order made for the signed-in user and its pay QR code, never paid
        driver.await { driver.server.seasonOrders().isNotEmpty() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("星海少年", "24.00元")))
        val order = driver.server.seasonOrders().single()
        assertEquals("2001", order["season_id"])
        val qrView = pay.findViewById<ImageView>(pay.resources.getIdentifier("iv_qrcode", "id", pay.packageName))!!
        fun link(): String? = (qrView.drawable as? BitmapDrawable)?.bitmap?.let { qr ->
            val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
        driver.await { link() != null }
        assertEquals("http://127.0.0.1/pay?token=" + order["token"], link())
        // the page asks the server's view of the series (/x/tv/pgc/view), which the user has not bought: the page stays
        driver.await { driver.server.requests("/x/tv/pgc/view").isNotEmpty() }
        assertEquals("2001", driver.server.requests("/x/tv/pgc/view").first()["season_id"])
        assertEquals(pay, driver.top())
    }
}
