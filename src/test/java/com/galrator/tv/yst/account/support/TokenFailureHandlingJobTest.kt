package com.galrator.tv.yst.account.support

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.ui.personal.MainMyActivity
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
 * Token refresh and sign-out on a revoked token: each start checks the signed-in token with the server; a valid one
 * without the session's cookies is sent for refresh, one the server revoked signs the app out with the "sign-in
 * expired" dialog.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TokenFailureHandlingJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theStartRefreshesTheTokenAndARevokedOneSignsOut() {
        driver.start()
        // signed in by QR code from the top bar's 我的, as LoginJobTest does
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(MainMyActivity::class.java, driver.top().javaClass)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top()
        assertEquals(LoginDialog::class.java, login.javaClass)
        driver.await { driver.server.requests("/x/passport-tv-login/qrcode/poll").isNotEmpty() }
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(login)
        driver.await { account.isLogin }
        val first = account.accessKey

        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(MainMyActivity::class.java, driver.top().javaClass)

        // the next start checks the token: valid, but it carries no session cookies, so its refresh token is sent for a
        // new one with the cookies; the app goes on signed in
        driver.restart()
        driver.await { driver.server.requests("/x/passport-login/oauth2/refresh_token").isNotEmpty() }
        assertEquals(first, driver.server.requests("/x/passport-login/oauth2/info").single()["access_key"])
        assertEquals("r$first", driver.server.requests("/x/passport-login/oauth2/refresh_token").single()["refresh_token"])
        assertTrue(account.isLogin)
        assertEquals(9001L, account.mid)

        // the account signed out elsewhere: the next start's check finds the token revoked and signs the app out
        driver.server.revokeSignIns(9001)
        driver.restart()
        driver.await { !account.isLogin && driver.dialog() != null }
        assertFalse(account.isLogin)
        val info = driver.server.requests("/x/passport-login/oauth2/info")
        assertEquals(first, info.last()["access_key"])
        val dialog = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("账号 本机用户 的登录已过期", "观看记录", "收藏", "追番", "稍后再看", "立即登录")))
    }
}
