package com.galrator.tv.yst.ui.main.content.my

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.ui.main.content.my.landing.MyTabFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Followed uploaders on the "my" tab: its 追更 tab lists the uploaders the user follows (the server's up_filter) over
 * their newest videos; an uploader focused keeps only that uploader's videos; OK opens the feed of them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MineUpFilterJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theFollowedUploadersFilterTheirVideos() {
        driver.start()
        // the user follows two uploaders (the follow call the detail page's uploader button makes)
        val key = BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey
        val api = ServiceGenerator.createService(BiliApiApiService::class.java)
        for (mid in listOf(1001L, 1002L)) api.upFollow(key, mid, 0, "", 0, "", "", "", "", "").execute()
        // the next start; right to 我的, the last tab: the server opens it on 追更, the only tab with videos
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("我的")
        driver.await { "吉他指弹：晴天" in driver.texts() }
        // beside the tabs, 全部 and the followed uploaders; the cards are both uploaders' videos, newest first
        val up = driver.top().findViewById<RecyclerView>(R.id.rv_up)
        driver.await { up.childCount == 3 }
        assertEquals(listOf("全部", "山间琴声", "小林动画社"), (0 until up.childCount).flatMap { driver.texts(up.getChildAt(it)) })
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.indexOf("吉他指弹：晴天") in 0 until texts.indexOf("纸飞机的旅行"))
        assertEquals("", driver.server.requests("/x/tv/mine/tab").single()["up_mid"] ?: "")
        // DOWN to the first video, LEFT to 全部, DOWN to 山间琴声: only that uploader's videos stay
        driver.press(DOWN, LEFT)
        assertEquals(listOf("全部"), driver.focused())
        driver.press(DOWN)
        assertEquals(listOf("山间琴声"), driver.focused())
        driver.await { driver.server.requests("/x/tv/mine/tab").size == 2 && "纸飞机的旅行" !in driver.texts() }
        assertEquals(listOf("update_remind", "1002"), driver.server.requests("/x/tv/mine/tab").last().let { listOf(it["type"], it["up_mid"]) })
        assertTrue(driver.texts().containsAll(listOf("吉他指弹：晴天", "钢琴练习曲十首", "民谣现场：海边", "口琴入门第一课", "古琴《流水》")))
        // RIGHT to the uploader's first video, OK opens the feed of them on it
        driver.press(RIGHT)
        assertEquals("吉他指弹：晴天", driver.focused().last())
        driver.press(OK)
        driver.await { driver.top() is MyTabFeedActivity && "吉他指弹：晴天" in driver.texts() }
        assertFalse(driver.texts().toString(), "纸飞机的旅行" in driver.texts())
    }
}
