package com.galrator.tv.yst.activity

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.View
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

    /** OK on the my page's account button (its texts take no D-pad focus under Robolectric yet). */
    private fun openAccounts() {
        val my = driver.top() as MainMyActivity
        my.findViewById<View>(my.resources.getIdentifier("switch_account", "id", my.packageName)).performClick()
        driver.settle()
        driver.follow()
    }

    /** The account the server has for the app's current token: mid and name. */
    private fun serverAccount(): Pair<Long, String> =
        JSON.parseObject(URL(driver.server.origin() + "/x/tv/account/myinfo?access_key=" + BiliAccount.get(driver.top()).accessKey).readText())
            .getJSONObject("data").let { it.getLongValue("mid") to it.getString("name") }

    @Test
    fun twoAccountsAreListedAndOkSwitchesToTheOther() {
        driver.start()
        // signed in as LoginJobTest does: my page, 立即登录, the phone confirms the QR code
        driver.route("yst://com.galrator.tv.yst/myinfo")
        val account = BiliAccount.get(driver.top())
        ArrayList<View>().also { driver.top().window.decorView.findViewsWithText(it, "立即登录", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        driver.settle()
        driver.follow()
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
        // back to the my page; the account list again: both accounts, the new one current
        driver.press(BACK, BACK)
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
