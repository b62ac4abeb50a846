package com.galrator.tv.yst.video.widget.live

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.ui.livesquare.LiveSquareActivity
import com.galrator.tv.yst.ui.shopping.ProductListActivity
import com.galrator.tv.yst.ui.shopping.ProductQRActivity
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
 * Live shopping: a live-commerce room (the server's live_type 2, its shop_ext cart_status 1) opened from its card plays
 * with the player's goods entrance (LiveGoodWidget's 本场直播商品), and the player asks the server for the good being
 * explained. Once the room plays full screen the entrance has the focus; OK on it asks a guest to sign in, then opens
 * the room's goods (/product_list) from the server; OK on a good opens its buy page (/product_qr) with the QR code of
 * the link the server gives for it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveGoodWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aLiveCommerceRoomsGoodsEntranceOpensTheGoodsAndAGoodsQrCode() {
        driver.start()
        // a live room's card opens the live square on that room (LiveJumpHelper's /livesquare route)
        driver.route("yst://com.galrator.tv.yst/livesquare?roomId=7004&liveType=2&spmid_from=ott-platform.ott-recommend.0.0")
        val square = driver.top() as FragmentActivity
        assertEquals(LiveSquareActivity::class.java, square.javaClass)
        val stream = { PlayerGetter.getPlayer(square)?.getMediaResource()?.playIndex?.mNormalMrl ?: "" }
        driver.await { stream().contains("/7004_") }

        // the room's card carries the cart: the goods entrance shows over the playing room
        driver.await { "本场直播商品" in driver.texts() }
        val entrance = square.findViewById<View>(square.resources.getIdentifier("ll_good_entrance", "id", square.packageName))
        assertTrue(entrance.isShown && entrance.width > 0 && entrance.height > 0)
        // the player asked the server which good the anchor explains in this room
        driver.await { driver.server.requests("/x/tv/shop/goods/doing").isNotEmpty() }
        assertEquals("7004", driver.server.requests("/x/tv/shop/goods/doing").first()["room_id"])

        // the lists hide and the room plays full screen: the entrance takes the focus; OK on it asks a guest to sign in
        driver.await { entrance.isFocused }
        assertTrue(entrance.isFocused)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(LoginDialog::class.java, driver.top().javaClass)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(square).isLogin }
        // back in the room, the sign-in's result brings the goods the user asked for
        driver.press(KeyEvent.KEYCODE_BACK)

        // the room's goods from the server, in their order, each with its price and buy button; the first focused
        val list = driver.top()
        assertEquals(ProductListActivity::class.java, list.javaClass)
        driver.await { "木质桌面收纳盒" in driver.texts() && list.currentFocus != null }
        val texts = driver.texts()
        val names = listOf("便携榨汁杯", "真丝眼罩", "木质桌面收纳盒")
        assertEquals(names, texts.filter { it in names })
        assertTrue(texts.toString(), texts.containsAll(listOf("直播价", "无线充电 一杯即榨", "89", "¥129", "39.9", "去购买")))
        assertEquals("7004" to "1", driver.server.requests("/x/tv/shop/goods/list").single().let { it["room_id"] to it["pn"] })
        assertTrue(driver.focused().contains("便携榨汁杯"))

        // DOWN to the second good, OK: its buy page with the QR code of the link the server gives for it
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(driver.focused().contains("真丝眼罩"))
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val page = driver.top()
        assertEquals(ProductQRActivity::class.java, page.javaClass)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("真丝眼罩", "包邮", "遮光透气", "39.9", "¥59")))
        driver.await { driver.server.requests("/x/tv/shop/goods/link").isNotEmpty() }
        assertEquals("7004" to "90402", driver.server.requests("/x/tv/shop/goods/link").single().let { it["room_id"] to it["goods_id"] })
        val qrcode = page.findViewById<ImageView>(page.resources.getIdentifier("qrcode", "id", page.packageName))
        driver.await { qrcode.drawable != null }
        val qr = (qrcode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("https://mall.example.com/goods/90402", link)
        assertTrue("打开手机扫码购买" in driver.texts())
    }
}
