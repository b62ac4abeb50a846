package com.galrator.tv.yst.ui.livesquare

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.player.facade.PlayerGetter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The live job: a live room's card opens the live square on that room (LiveJumpHelper's /livesquare route with the
 * room's id), which lists the server's rooms on air by area and plays the focused room; OK opens it full screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okOnARoomPlaysItsStreamFullScreen() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/livesquare?roomId=7002&liveType=4&spmid_from=ott-platform.ott-recommend.0.0")
        val square = driver.top() as FragmentActivity
        assertEquals(LiveSquareActivity::class.java, square.javaClass)
        // the areas, and the rooms on air with the opened room first, each with its anchor
        driver.await { "城市夜景慢直播" in driver.texts() }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("直播广场", "全部直播", "音乐", "科技", "生活", "硬件实验室", "山间琴声")))
        val rooms = listOf("装机现场答疑", "晚间弹唱直播", "城市夜景慢直播")
        assertEquals(rooms, texts.filter { it in rooms }.distinct())

        // the opened room plays; left to the areas, down to 音乐: its rooms only; right to its first room, which plays
        val player = { PlayerGetter.getPlayer(square) }
        val stream = { player()?.getMediaResource()?.playIndex?.mNormalMrl ?: "" }
        driver.await { stream().contains("/7002_") }
        driver.press(LEFT, DOWN)
        driver.await { "装机现场答疑" !in driver.texts() }
        assertEquals(listOf("晚间弹唱直播"), driver.texts().filter { it in rooms }.distinct())
        driver.press(RIGHT)
        driver.await { stream().contains("/7001_") }

        // OK opens the room full screen: the lists go, its stream from the server plays on
        driver.press(OK)
        assertFalse(driver.texts().toString(), "音乐" in driver.texts())
        val fragment = square.supportFragmentManager.fragments.filterIsInstance<LiveSquareFragment>().single()
        driver.await { fragment.getCompactPlayer()?.isPlaying() == true }
        assertTrue(fragment.getCompactPlayer()!!.isPlaying())
        assertTrue(stream(), stream().startsWith(driver.server.origin() + "/live-stream/7001_"))
    }
}
