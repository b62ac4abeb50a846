package com.galrator.tv.yst.ui.main.content.my

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.ui.main.content.my.landing.MyTabFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The "my" tab job (type 18): the server's tabs of the user's watched, favourite and followed uploaders' videos with
 * their numbers; the tab of what was watched shows first; OK on a video opens the feed of them (MyTabFeedActivity).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MyTabJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMyTabShowsWhatTheUserWatchedAndOkOpensItsFeed() {
        driver.start()
        // what the player reports while playing two videos (history/add), and a favourite (favorites/act)
        val key = BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey
        val history = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
        history.reportProgress(key, 500003, 100002, 0, 0, 60, 3, "archive", 60, 0, 0, "", "", "", "", 60, null, 0).execute()
        history.reportProgress(key, 500012, 100007, 0, 0, 30, 3, "archive", 30, 0, 0, "", "", "", "", 30, null, 0).execute()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(1, 100003, key, 1L, listOf(), 0, "", "", "", "", "", "", null).execute()
        // the next start shows the server's tabs; right to 我的, the last
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("我的")
        driver.await { "猫咪值日生" in driver.texts() }
        // the tabs with their numbers, 看过 chosen by the server: the videos last watched first, with their uploaders
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("2", "看过", "1", "收藏", "追更")))
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.indexOf("吉他指弹：晴天") in 0 until texts.indexOf("猫咪值日生"))
        assertEquals("", driver.server.requests("/x/tv/mine/tab").first()["type"])
        // down to the first video, OK opens the feed of the tab's videos on it
        driver.press(DOWN, OK)
        driver.await { driver.top() is MyTabFeedActivity && "吉他指弹：晴天" in driver.texts() }
        assertTrue(driver.top() is MyTabFeedActivity)
    }
}
