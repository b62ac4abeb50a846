package com.galrator.tv.yst.video.unite.decoupling

import android.view.KeyEvent
import android.view.View
import android.view.WindowManagerGlobal
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The title bar's menu: on the video page's full-screen player the menu key opens the control bar (the server's line-2
 * menu) with the title bar over it (line 1, data/player.json page detail_common_v159: 关注) and the server's subscribe tip
 * over 关注; UP from the progress bar reaches it; its 关注 follows the uploader and, pressed again, unfollows, each
 * reaching the server and shown.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerControlWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun focused(): View? = driver.top().window.decorView.findFocus()

    @Test
    fun theTitleBarsMenuFollowsAndUnfollows() {
        driver.start()
        // the request OK on a video in the search results builds (SearchViewModel, HotWordBinder): /videoPlay with
        // bundle_avid; 江边骑行一小时's first page has no frame previews, so UP from the progress bar goes on to the title bar
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100019")
        val page = driver.top() as VideoPlayActivity
        driver.await { page.player?.isPlaying() == true && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        driver.press(KeyEvent.KEYCODE_MENU)
        val bar = driver.texts()
        assertTrue(bar.toString(), bar.containsAll(listOf("江边骑行一小时 P1", "关注", "设置", "点赞", "投币", "收藏", "发弹幕")))
        // over 关注, in a pop-up window of its own, the server's subscribe tip (/x/tv/card/view_v2/console, type 1)
        fun popups() = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.filter { it.startsWith("PopupWindow") }.flatMap { driver.texts(g.getRootView(it)) } }
        driver.await { popups().isNotEmpty() }
        assertEquals(listOf("关注UP主，新视频早知道"), popups())
        assertEquals("true", driver.server.requests("/x/tv/card/view_v2/console").single()["has_dm_switch"])
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { focused()?.id == R.id.unite_progress_bar }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("关注"), driver.focused())
        assertEquals(R.id.rvTopMenu, (focused()?.parent as? View)?.id)

        // 关注 follows the uploader on the server and turns 已关注; pressed again, it unfollows
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/upper/follow").isNotEmpty() && "已关注" in driver.texts() }
        assertEquals(listOf("1005"), driver.server.requests("/x/tv/upper/follow").map { it["fid"] })
        assertEquals(listOf("已关注"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/upper/unfollow").isNotEmpty() && "关注" in driver.texts() }
        assertEquals(listOf("1005"), driver.server.requests("/x/tv/upper/unfollow").map { it["fid"] })
        assertEquals(listOf("关注"), driver.focused())
    }
}
