package com.galrator.tv.yst.ui.messagedialog

import com.fenrafen.bilibili.broadcast.message.tv.NotifyPop
import com.fenrafen.bilibili.broadcast.message.tv.NotifyPopBtn
import com.fenrafen.bilibili.broadcast.message.tv.NotifyPopReply
import com.fenrafen.bilibili.broadcast.message.tv.TvGrpc
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Broadcast and push (the moss broadcast tunnel): at start the app opens its tunnel to the server (the tunnel's
 * stand-in) and subscribes its push streams; a pop-up message the server pushes on the tunnel opens the message
 * dialog over the home with the message's texts and button.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MessageDialogActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aMessagePushedOnTheTunnelOpensTheMessageDialog() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        val path = "/" + TvGrpc.getNotifyPopMethod().fullMethodName
        // the cloud cast registers the pop-up stream once the home binds the projection services
        driver.await { path in driver.server.tunnelSubscriptions() }
        val notify = NotifyPop.newBuilder()
            .setId(31)
            .setTextTop("新的活动开始了")
            .setTextBottom("大会员专享片单已更新")
            .setExpireNew(10)
            .addNotifyBtnList(NotifyPopBtn.newBuilder().setText("去看看").setUrl("yst://com.galrator.tv.yst/main"))
            .build()
        assertEquals(1, driver.server.push(TvGrpc.getNotifyPopMethod(), NotifyPopReply.newBuilder().setNotify(notify).build()))
        driver.await {
            driver.follow()
            driver.top() is MessageDialogActivity
        }
        driver.await { "去看看" in driver.texts() }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("新的活动开始了", "大会员专享片单已更新", "去看看")))
    }
}
