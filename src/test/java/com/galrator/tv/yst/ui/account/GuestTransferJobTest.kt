package com.galrator.tv.yst.ui.account

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The guest account job: after a QR sign-in the app offers to move the guest's history to the account; OK moves it on the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class GuestTransferJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The aids of the history the server keeps for [key]. */
    private fun history(key: String): List<Long> =
        ServiceGenerator.createService(BiliPlayerHistoryService::class.java).getVideoHistoryList(key, "", "", "").execute().body()!!.data.orEmpty().map { it.aid }

    @Test
    fun aQrSignInOffersTheGuestsHistoryAndOkMovesIt() {
        driver.start()
        // as a guest the user watched a video (what the player reports while playing)
        val account = BiliAccount.get(RuntimeEnvironment.getApplication())
        val guest = account.accessKey
        ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .reportProgress(guest, 500003, 100002, 0, 0, 60, 3, "archive", 60, 0, 0, "", "", "", "", 60, null, 0).execute()
        assertEquals(listOf(100002L), history(guest))
        // "my" page, 立即登录, the phone confirms the QR code
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { account.isLogin && driver.dialog() != null }
        // the offer to move the guest's history, over the sign-in screen
        assertEquals(listOf("暂不同步", "同步", "是否将本机的观看记录和收藏同步到登录的账号？"),
            driver.texts(driver.dialog()!!.window!!.decorView).filterNot(String::isBlank))
        // OK on 同步: the server moves the guest's history to the account
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { history(account.accessKey).isNotEmpty() }
        assertEquals(listOf(100002L), history(account.accessKey))
        assertEquals(listOf<Long>(), history(guest))
        // the account's history page shows the video: back to the home's top bar, left from "我的" to "历史", OK
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        driver.await { driver.focused() == listOf("我的") }
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(listOf("历史"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "猫咪值日生" in driver.texts() }
        assertTrue(driver.texts().toString(), "猫咪值日生" in driver.texts())
    }
}
