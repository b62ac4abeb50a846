package com.galrator.tv.yst.activity

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.personal.MainMyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The switch account job: with two accounts signed in on the TV (each QR sign-in is the phone's own account), the my page's
 * account button lists both, and OK on the other one makes it the current account.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AccountChooseJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** OK on the my page's account button, where its focus is back. */
    private fun openAccounts() {
        driver.top() as MainMyActivity
        driver.await { driver.focused() == listOf("账号管理") }
        driver.press(OK)
    }

    /** The account the server has for the app's current token: mid and name. */
    private fun serverAccount(): Pair<Long, String> =
        JSON.parseObject(URL(driver.server.origin() + "/x/tv/account/myinfo?access_key=" + BiliAccount.get(driver.top()).accessKey).readText())
            .getJSONObject("data").let { it.getLongValue("mid") to it.getString("name") }

    @Test
    fun twoAccountsAreListedAndOkSwitchesToTheOther() {
        driver.start()
        // signed in as LoginJobTest does: my page, 立即登录, the phone confirms the QR code
        driver.myPage()
        val account = BiliAccount.get(driver.top())
        driver.press(OK)
        driver.server.confirmQrLogin()
        driver.await { account.isLogin }
        driver.press(BACK)
        assertEquals(9001L to "本机用户", serverAccount())
        // the account list: the account signed in, and 添加账号; down to it, OK: another phone's user signs in by QR code
        openAccounts()
        driver.top() as AccountChooseDialog
        driver.await { "添加账号" in driver.texts() }
        assertEquals(listOf("本机用户", "当前登录", "退出登录", "添加账号", "删除账号"), driver.texts().filterNot(String::isBlank).take(5))
        driver.press(DOWN, OK)
        driver.top() as LoginDialog
        driver.server.confirmQrLogin()
        driver.await { account.mid == 9002L }
        assertEquals(9002L to "客厅小林", serverAccount())
        // back to the my page (the account list closes itself on the sign-in's result); the account list again: both
        // accounts, the new one current
        driver.press(BACK)
        openAccounts()
        driver.await { "本机用户" in driver.texts() }
        assertEquals(listOf("客厅小林", "当前登录", "退出登录", "本机用户", "添加账号", "删除账号"), driver.texts().filterNot(String::isBlank).take(6))
        // down to 本机用户, OK: it is the current account again, with its own token
        driver.press(DOWN, OK)
        driver.await { account.mid == 9001L }
        assertEquals(9001L to "本机用户", serverAccount())
        assertEquals(listOf("客厅小林", "本机用户", "当前登录", "退出登录"), driver.texts().filterNot(String::isBlank).take(4))
    }
}
