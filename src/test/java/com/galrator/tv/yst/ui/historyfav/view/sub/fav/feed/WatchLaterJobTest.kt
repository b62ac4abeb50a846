package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import com.galrator.tv.yst.ui.continuous.fragment.WatchLaterCtsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The watch-later job: the favourites' 稍后再看 folder shows the server's list; OK on a card plays it in the continuous player on that list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class WatchLaterJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Presses each key, letting the app's requests come back after each. */
    private fun keys(vararg codes: Int) = codes.forEach { driver.press(it); repeat(10) { Thread.sleep(100); driver.settle() } }

    @Test
    fun theWatchLaterFolderShowsTheServersListAndOkPlaysTheCardOnIt() {
        driver.start()
        // the launcher's history/favourites link (type 9), as in HistoryFavJobTest: the top bar's 历史 opens /video/history,
        // and the my page's 稍后再看 (container_watch_later) is hidden with the server's family mode switch (hideHomeSections)
        driver.link("yst://com.galrator.tv.yst?type=9")
        driver.await { "收藏" in driver.texts() }
        // back takes focus from the parked fake view to the tabs; 收藏, into its folders, down to 稍后再看 (after 追番, 追剧, 默认收藏夹)
        keys(BACK, LEFT, DOWN, RIGHT, DOWN, DOWN, DOWN)
        driver.await { "自制天气站" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("稍后再看", "月光列车", "自制天气站", "手工饺子全过程")))

        // into the cards, the second one: OK opens the continuous player on the watch-later list, at that card
        keys(RIGHT, RIGHT)
        driver.press(OK)
        val player = driver.top() as FragmentActivity
        assertEquals(CtsActivity::class.java, player.javaClass)
        val page = player.supportFragmentManager.fragments.filterIsInstance<WatchLaterCtsFragment>().single()
        assertTrue(driver.texts().toString(), "自制天气站" in driver.texts())
        // it plays that video: the play URL resolved and the opening heartbeat posted for its avid and cid
        val video = { page.getCompactPlayer()!! }
        driver.await { video().getProgress() > 0 && driver.server.heartbeats().isNotEmpty() }
        assertTrue(video().isPlaying())
        val beat = driver.server.heartbeats().first()
        assertEquals("100012" to "500017", beat["avid"] to beat["cid"])
    }
}
