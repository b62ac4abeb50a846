package com.galrator.tv.yst.tvassistant

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenrafen.bilibili.broadcast.message.tv.AssistantGrpc
import com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The menu's 发弹幕 (type 90001): in the continuous player the control bar's send item opens the phone companion's
 * code over the player (/x/tv/assistant/qrcode); the phone sends its danmaku on the tunnel, the code closes and the
 * TV posts the danmaku for the playing video (/x/tv/assistant/dm/post).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvAssistantDialogJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSendItemOpensThePhoneCodeAndThePhonesDanmakuIsPosted() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        // OK on the home's first card plays 阳台种菜一年记 (av100020, cid 500028)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        // the menu key opens the control bar on its first item; RIGHT along it to 发弹幕 (past the bar's 10 s the
        // next key shows it again and RIGHT comes back down into it), OK
        val item = { player.currentFocus?.takeIf { it.id == R.id.item_root } }
        driver.press(KeyEvent.KEYCODE_MENU)
        driver.await { item() != null }
        repeat(16) { if ("发弹幕" !in texts(item())) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(listOf("发弹幕"), texts(item()).filter { it.isNotEmpty() })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)

        // the phone companion's code opens over the player, with the server's lines
        val dialog = { player.supportFragmentManager.fragments.filterIsInstance<TvAssistantDialog>() }
        val shown = { driver.dialog()?.window?.decorView?.let { driver.texts(it) }.orEmpty() }
        driver.await { dialog().isNotEmpty() && "手机扫码连电视" in shown() }
        assertTrue(shown().toString(), dialog().size == 1 && driver.dialog() === dialog().single().dialog)
        assertTrue(shown().toString(), shown().containsAll(listOf("手机扫码连电视", "用手机发弹幕", "在手机上点赞、投币和收藏", "打开", "扫一扫")))
        driver.await { driver.server.requests("/x/tv/assistant/qrcode").isNotEmpty() }
        assertEquals(listOf("3"), driver.server.requests("/x/tv/assistant/qrcode").map { it["source"] })

        // the phone scanned it and sends a danmaku for the playing video
        val method = AssistantGrpc.getPushTVMethod()
        driver.await { "/" + method.fullMethodName in driver.server.tunnelSubscriptions() }
        val send = TVAssistantCommand.newBuilder().setCmd("SEND_DM").setTvAssistantSessionId("s-1").setRequestId("r-1")
            .setMobileMid(9002).setMobileBuvid("phone-buvid").setTvBuvid(TvUtils.getBuvid()).setTs(System.currentTimeMillis() / 1000)
            .setVideoType(1).setAid(100020).setCid(500028)
            .setPayload("""{"content":"扫码发来的弹幕","color":16777215,"fontsize":25,"mode":1}""").build()
        assertEquals(1, driver.server.push(method, send))

        // the code closes and the TV posts the danmaku for the video
        driver.await { dialog().isEmpty() }
        assertTrue(dialog().isEmpty())
        driver.await { driver.server.requests("/x/tv/assistant/dm/post").isNotEmpty() }
        val post = driver.server.requests("/x/tv/assistant/dm/post").single()
        assertEquals(listOf("100020", "500028", "扫码发来的弹幕"), listOf("aid", "cid", "content").map { post[it] })
    }
}
