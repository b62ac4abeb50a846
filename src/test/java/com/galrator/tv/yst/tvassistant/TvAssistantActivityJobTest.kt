package com.galrator.tv.yst.tvassistant

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenrafen.bilibili.broadcast.message.tv.AssistantGrpc
import com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.support.TvUtils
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
 * The phone companion (TV assistant): with the broadcast tunnel on, the "my" page lists the server's 电视助手 row; it
 * opens the QR page with the server's code for the phone to scan, beside the server's rows of what the phone can do;
 * the phone, connected through the server, pings the TV on the tunnel (Assistant/PushTV) and the TV answers it (PONG
 * on /x/tv/assistant/cmd).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvAssistantActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The texts of the focused row of the "my" page. */
    private fun focused(): String =
        (driver.top().currentFocus as? ViewGroup)?.let { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text }.joinToString() }.orEmpty()

    @Test
    fun thePhoneCompanionPageShowsTheCodeAndAnswersThePhone() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        // from the home's first card: UP to the tabs, UP to the top bar, RIGHT twice to "我的", OK
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "电视助手" in driver.texts() }
        // DOWN twice to the settings rows, RIGHT along them to 电视助手, OK
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(12) { if ("电视助手" !in focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue(focused(), "电视助手" in focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val page = driver.top()
        assertEquals(TvAssistantActivity::class.java, page.javaClass)
        driver.await { "手机连电视" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("遥控", "互动", "用手机发弹幕、点赞、投币和收藏")))
        // the QR code holds the server's link with its assist code
        val qr = page.findViewById<ImageView>(page.resources.getIdentifier("tv_assistant_qr_image", "id", page.packageName))!!
        driver.await { qr.drawable != null }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertTrue(link, link.startsWith("http://127.0.0.1") && "/tv-assistant?assist_code=" in link)

        // the phone scanned it: the server connects the two and the phone pings the TV on the tunnel
        val method = AssistantGrpc.getPushTVMethod()
        driver.await { "/" + method.fullMethodName in driver.server.tunnelSubscriptions() }
        fun command(cmd: String, request: String) = TVAssistantCommand.newBuilder().setCmd(cmd).setTvAssistantSessionId("s-1")
            .setRequestId(request).setMobileMid(9002).setMobileBuvid("phone-buvid").setTvBuvid(TvUtils.getBuvid())
            .setTs(System.currentTimeMillis() / 1000).build()
        assertEquals(1, driver.server.push(method, command("CONNECTED", "r-1")))
        assertEquals(1, driver.server.push(method, command("PING", "r-2")))
        // the TV answers the ping in the phone's session
        driver.await { driver.server.requests("/x/tv/assistant/cmd").isNotEmpty() }
        val pong = driver.server.requests("/x/tv/assistant/cmd").single()
        assertEquals(listOf("PONG", "r-2", "s-1", TvUtils.getBuvid()), listOf("cmd", "request_id", "tv_assistant_session_id", "tv_buvid").map { pong[it] })
    }
}
