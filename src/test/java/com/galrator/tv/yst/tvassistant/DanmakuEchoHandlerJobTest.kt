package com.galrator.tv.yst.tvassistant

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.broadcast.message.tv.AssistantGrpc
import com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Send danmaku from the phone: while the home's first card plays, the phone's SEND_DM comes on the tunnel
 * (Assistant/PushTV); the TV posts it to the server (/x/tv/assistant/dm/post) and shows it over the video as the
 * user's own (underlined), and the phone gets SEND_DM_ACK with the server's danmaku id.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DanmakuEchoHandlerJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun danmakuView(view: View): DanmakuView? = view as? DanmakuView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { danmakuView(g.getChildAt(it)) } }

    /** Draws a frame of the window, as the screen does (the danmaku view lays out its items when drawn), and returns the danmaku on it. */
    private fun frame(page: Activity): List<BaseDanmaku> {
        val decor = page.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        val view = danmakuView(decor) ?: return emptyList()
        return if (view.isShown) view.currentVisibleDanmakus.collection.toList() else emptyList()
    }

    @Test
    fun theDanmakuThePhoneSendsIsPostedAndShownAsTheUsersOwn() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        // OK on the home's first card plays 阳台种菜一年记 (av100020, cid 500028)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() }

        // the phone, connected through the server, sends a danmaku for the playing video
        val method = AssistantGrpc.getPushTVMethod()
        driver.await { "/" + method.fullMethodName in driver.server.tunnelSubscriptions() }
        val send = TVAssistantCommand.newBuilder().setCmd("SEND_DM").setTvAssistantSessionId("s-1").setRequestId("r-1")
            .setMobileMid(9002).setMobileBuvid("phone-buvid").setTvBuvid(TvUtils.getBuvid()).setTs(System.currentTimeMillis() / 1000)
            .setVideoType(1).setAid(100020).setCid(500028)
            .setPayload("""{"content":"手机发来的弹幕","color":16777215,"fontsize":25,"mode":1}""").build()
        assertEquals(1, driver.server.push(method, send))

        // the TV posts it in the phone's session for that video, at the player's position
        driver.await { driver.server.requests("/x/tv/assistant/dm/post").isNotEmpty() }
        val post = driver.server.requests("/x/tv/assistant/dm/post").single()
        assertEquals(listOf("s-1", "r-1", "1", "100020", "500028", "手机发来的弹幕", "16777215", "25", "1"),
            listOf("tv_assistant_session_id", "request_id", "video_type", "aid", "cid", "content", "color", "fontsize", "mode").map { post[it] })
        assertTrue(post.toString(), post["progress_ms"]!!.toLong() > 0)

        // it comes over the video as the user's own: underlined, first in line
        var own: BaseDanmaku? = null
        driver.await { own = frame(player).firstOrNull { it.text.toString() == "手机发来的弹幕" }; own != null }
        assertEquals(listOf(0xFF00FF00.toInt(), 1), listOf(own!!.underlineColor, own!!.priority))

        // the phone hears it was sent, with the server's id
        driver.await { driver.server.requests("/x/tv/assistant/cmd").any { it["cmd"] == "SEND_DM_ACK" } }
        val ack = driver.server.requests("/x/tv/assistant/cmd").single { it["cmd"] == "SEND_DM_ACK" }
        assertEquals(listOf("r-1", "s-1"), listOf(ack["request_id"], ack["tv_assistant_session_id"]))
        val payload = JSON.parseObject(ack["payload"])
        assertEquals(listOf(0, "700001"), listOf(payload.getIntValue("code"), payload.getString("dm_id_str")))
        // the command (the session, the phone's and the TV's ids) went on to the app's own receiver only
        val app = RuntimeEnvironment.getApplication()
        val pushed = shadowOf(app).broadcastIntents.filter { it.action == "intent.action.tv_assistant.push" }
        assertTrue(pushed.toString(), pushed.any { it.hasExtra("command_json") } && pushed.all { it.`package` == app.packageName })
    }
}
