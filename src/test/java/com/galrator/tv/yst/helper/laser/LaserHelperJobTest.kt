package com.galrator.tv.yst.helper.laser

import com.common.bili.laser.action.ToastAction
import com.fenrafen.bilibili.broadcast.v1.LaserLogUploadResp
import com.fenrafen.bilibili.broadcast.v2.LaserEventResp
import com.fenrafen.bilibili.broadcast.v2.LaserGrpc
import com.galrator.tv.yst.AppDriver
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Laser commands (log upload on request, its command side): a command the server pushes on the broadcast tunnel
 * (LaserMoss WatchEvent) is carried out by the app, which tells the server it arrived and that it was done; the
 * ShowToast command shows its title and text on the screen; a log upload the server asks for (WatchLogUploadEvent) puts the
 * app's logs to the upload and reports the task done with the file's url.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LaserHelperJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aCommandPushedOnTheTunnelIsCarriedOut() {
        // the device ran the app before, when the server's flags had no gRPC fallback (on Arm and x86): the tunnel is on
        driver.storeFlags("grpc_fallback", "grpc_x86_fallback")
        driver.start()
        val method = LaserGrpc.getWatchEventMethod()
        driver.await { "/" + method.fullMethodName in driver.server.tunnelSubscriptions() }
        val command = LaserEventResp.newBuilder().setTaskid(4242).setAction("ShowToast")
            .setParams("""{"name":"日志检查","detail":"请保持电视开启"}""").build()
        assertEquals(1, driver.server.push(method, command))
        driver.await {
            driver.follow()
            driver.top() is ToastAction.DialogActivity
        }
        assertTrue(driver.top() is ToastAction.DialogActivity)
        assertTrue(driver.texts().containsAll(listOf("日志检查", "请保持电视开启")))
        // received (4) and done (3), each sent on its own
        driver.await { driver.server.requests("/x/resource/laser/command").size == 2 }
        assertEquals(setOf("4242" to "4", "4242" to "3"), driver.server.requests("/x/resource/laser/command").map { it["task_id"] to it["status"] }.toSet())
        // a log upload asked on the tunnel (WatchLogUploadEvent) for today's logs: the task's arrival (4), its logs zipped and
        // put to the upload's url, then the task done (3) with that url
        val upload = com.fenrafen.bilibili.broadcast.v1.LaserGrpc.getWatchLogUploadEventMethod()
        driver.await { "/" + upload.fullMethodName in driver.server.tunnelSubscriptions() }
        assertEquals(1, driver.server.push(upload, LaserLogUploadResp.newBuilder().setTaskid(4343).setDate(LocalDate.now().toString()).build()))
        driver.await { driver.server.requests("/x/resource/laser").size == 2 }
        val log = driver.server.requests("/x/tv/boss_storage/playerlab/file").single()
        assertTrue(log["body"]!!.startsWith("PK"))
        val url = driver.server.origin() + "/x/tv/boss_storage/playerlab/file?key=" + log["key"]
        assertEquals(listOf(Triple("4343", "4", ""), Triple("4343", "3", url)), driver.server.requests("/x/resource/laser").map { Triple(it["task_id"], it["status"], it["url"]) })
    }
}
