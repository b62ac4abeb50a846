package com.galrator.tv.yst.video.unite

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The like and coin job: the control bar's 点赞 likes the playing video on the server; 投币 signs a guest in, then gives a coin. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerUniteWidgetProxyJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun likeAndCoinInTheControlBarReachTheServer() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        // the item's state (/x/tv/playurl/extra) is in before the bar opens
        driver.await { video().isPlaying() && driver.server.requests("/x/tv/playurl/extra").isNotEmpty() }

        driver.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.texts().toString(), "点赞" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/thumbup/like").isNotEmpty() }
        assertEquals(listOf("100020"), driver.server.requests("/x/tv/thumbup/like").map { it["aid"] })
        assertTrue(driver.texts().toString(), "已点赞" in driver.texts())

        // 投币 asks a guest to sign in: the QR sign-in opens over the player; the phone confirms it
        driver.await { "已点赞" !in driver.texts() }
        driver.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.texts().toString(), "投币" in driver.texts())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), "扫码登录，同步你的观看记录" in driver.texts())
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(player).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(player, driver.top())
        // signed in, the sign-in's result goes on with the 投币 asked: the video gets one coin of the two it takes
        driver.await { driver.server.requests("/x/tv/coin/add").isNotEmpty() }
        assertEquals(listOf("100020" to "1"), driver.server.requests("/x/tv/coin/add").map { it["aid"] to it["coin_num"] })
        driver.press(KeyEvent.KEYCODE_MENU)
        driver.await { "投币(1/2)" in driver.texts() }
        assertTrue(driver.texts().toString(), "投币(1/2)" in driver.texts())
    }
}
