package com.galrator.tv.yst.ui.historyfav

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_MENU
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavActivity
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The history and favourites job: the screen shows what the server recorded, OK on an entry opens its video, and deleting a history entry with the remote reaches it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HistoryFavJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Lets the app's requests come back (they run on other threads, on the wall clock). */
    private fun await() = repeat(10) { Thread.sleep(100); driver.settle() }

    /** Presses each key, letting the app's requests come back after each. */
    private fun keys(vararg codes: Int) = codes.forEach { driver.press(it); await() }

    @Test
    fun historyAndFavouritesShowWhatTheServerRecordedAndDeleteReachesIt() {
        driver.start()
        // what the player reports while playing (history/add), and the player's favourite button into folder 1 (favorites/act)
        val key = BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey
        val history = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
        history.reportProgress(key, 500003, 100002, 0, 0, 60, 3, "archive", 60, 0, 0, "", "", "", "", 60, null, 0).execute()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(1, 100003, key, 1L, listOf(), 0, "", "", "", "", "", "", null).execute()

        // the page has no key path inside the app: the top bar's 历史 (type 102, and 107 too) opens /video/history, no top-bar
        // factory makes a HistoryFav item, and the my page's guide button that routes here is never enabled; a user reaches
        // it from the launcher's history/favourites link (type 9), which TransitionActivity hands to RouteHelper
        driver.link("yst://com.galrator.tv.yst?type=9")
        await()
        assertEquals(HistoryFavActivity::class.java, driver.top().javaClass)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("历史", "收藏", "猫咪值日生")))

        // back takes focus from the page's parked fake view to the tabs; OK on the card opens the detail page on that video
        keys(KEYCODE_BACK, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertEquals(VideoPlayActivity::class.java, driver.top().javaClass)
        assertEquals(listOf("1:100002"), driver.server.viewed())
        keys(KEYCODE_BACK)

        // back on the page, it reloads the history on resume (its loading view parks the focus on the fake view again):
        // back, right twice to the card; menu starts deleting; OK (the dialog's default button) confirms
        driver.await { "猫咪值日生" in driver.texts() && driver.top().currentFocus?.id == R.id.fake_view }
        keys(KEYCODE_BACK, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        driver.await { "猫咪值日生" in driver.focused() }
        keys(KEYCODE_MENU, KEYCODE_DPAD_CENTER)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(driver.texts(dialog.window!!.decorView).toString(), dialog.isShowing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DPAD_CENTER))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KEYCODE_DPAD_CENTER))
        await()
        assertEquals(0, history.getVideoHistoryList(key, "", "", "").execute().body()!!.data.size)
        assertTrue(driver.texts().toString(), "猫咪值日生" !in driver.texts())

        // the favourites tab, its default folder (FavoriteFragment puts the folder named 默认收藏夹 first)
        keys(KEYCODE_BACK, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("默认收藏夹", "雨夜便利店")))

        // OK on the folder's video opens the detail page on it
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        driver.await { driver.server.viewed().size > 1 }
        assertEquals(VideoPlayActivity::class.java, driver.top().javaClass)
        assertEquals(listOf("1:100002", "1:100003"), driver.server.viewed())
    }
}
