package com.galrator.tv.yst.ui.main.children

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.childSetting.ChildSettingActivity
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity
import com.galrator.tv.yst.ui.personal.MainMyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The children's lock job: in the kids' home the parent centre (我的) opens the kids' settings, where the parent turns
 * the child lock on, sets a digital password and a daily time limit; once the day's watching passes the limit the
 * timeout screen shows, and the password lets the parent on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChildrenLockJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun parentSetsLimitAndPasswordThenUnlocksTheTimeout() {
        driver.start()
        // the parent signs in on the "my" page (立即登录, the QR code confirmed on the phone): the settings are the account's
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top() is LoginDialog)
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(driver.top())
        driver.await { account.isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        // the mode picker (DOWN, RIGHT to 模式切换), the children's mode, the child's birthday and gender
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "动画片" in driver.texts() }
        // the my page it was switched on from, now in children's mode, names the server's supervisor: the parent
        val my = driver.texts(driver.activities.single { it is MainMyActivity }.window.decorView)
        assertTrue(my.toString(), "管理员账号：本机用户" in my)
        assertEquals(account.accessKey, driver.server.requests("/x/tv/teenager/supervisor").last()["access_key"])
        // the kids' home: UP twice to the left entries, on 我的 (the parent centre); OK opens the kids' settings
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("我的"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "家长守护" in driver.texts() }
        assertTrue(driver.top() is ChildSettingActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("家长中心", "宝贝信息", "家长守护", "宝贝昵称")))
        // 家长守护's rows: OK on 儿童锁 turns the lock on, on the server
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("儿童锁"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { submitted("kid_lock_switch").isNotEmpty() }
        assertEquals(listOf("1"), submitted("kid_lock_switch"))
        // 验证方式 shows once the lock is on: its page offers the server's ways; 数字密码 asks for a password to set
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("验证方式", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top() is ChildSettingHalfScreenActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("选择家长验证方式", "加法", "数字密码")))
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("数字密码", "四位数字密码"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top() is PwdVerifyAct)
        assertTrue(driver.texts().toString(), "设置密码" in driver.texts())
        typeOnKeypad("1234")
        driver.await { submitted("kid_digital_password").isNotEmpty() }
        assertEquals(listOf("1234"), submitted("kid_digital_password"))
        assertEquals(listOf("5"), submitted("kid_lock_level"))
        // back on the settings, 验证方式 shows the password; 每日观看时长's page: 1小时 is the day's limit, on the server
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.focused() == listOf("验证方式", "数字密码") }
        assertEquals(listOf("验证方式", "数字密码"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("每日观看时长", "不限制", "30分钟", "1小时")))
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("1小时"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { submitted("daily_view_duration").isNotEmpty() }
        assertEquals(listOf("60"), submitted("daily_view_duration"))
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.focused() == listOf("每日观看时长", "1小时") }
        assertEquals(listOf("每日观看时长", "1小时"), driver.focused())
        // the child had watched 59 min 55 s today on this TV before (the day's count the app keeps); back to the kids'
        // home, the count goes on each second, and at the hour the timeout screen shows with the server's texts
        TvPreferenceHelper.setChildrenTimeDayCost(driver.top(), "3595,${System.currentTimeMillis()}")
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertTrue(driver.top() is MainActivity)
        driver.await { driver.follow(); driver.top() is ChildrenTimeoutActivity }
        assertTrue(driver.top().javaClass.name, driver.top() is ChildrenTimeoutActivity)
        driver.await { "解除童锁" in driver.focused() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("今天已经看了很久啦，让眼睛休息下吧~", "解除童锁", "退出应用")))
        // Back does not leave it
        driver.press(KeyEvent.KEYCODE_BACK)
        assertTrue(driver.top() is ChildrenTimeoutActivity)
        // 解除童锁 asks for the password: a wrong one is refused, the one set lets the parent on to the kids' home
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top() is PwdVerifyAct)
        driver.await { "请输入密码" in driver.texts() && driver.focused() == listOf("1") }
        typeOnKeypad("1111")
        assertTrue(driver.toast().toString(), "验证失败" in driver.toast())
        assertTrue(driver.top() is PwdVerifyAct)
        typeOnKeypad("1234")
        assertTrue(driver.toast().toString(), "验证成功" in driver.toast())
        driver.await { driver.top() is MainActivity }
        assertTrue(driver.top().javaClass.name, driver.top() is MainActivity)
        assertTrue(driver.texts().toString(), "动画片" in driver.texts())
    }

    /** The values of [field] in the settings the app submitted (/x/tv/kids/settings_submit), in order. */
    private fun submitted(field: String) =
        driver.server.requests("/x/tv/kids/settings_submit").mapNotNull { it[field] }

    /** Types [digits] on the password page's keypad (1 2 3 4 / 5 6 7 8 / 9 0 ...), from its first key, with the remote. */
    private fun typeOnKeypad(digits: String) {
        var at = 0
        for (digit in digits) {
            val to = if (digit == '0') 9 else digit - '1'
            repeat(to / 4 - at / 4) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
            repeat(at / 4 - to / 4) { driver.press(KeyEvent.KEYCODE_DPAD_UP) }
            repeat(to % 4 - at % 4) { driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
            repeat(at % 4 - to % 4) { driver.press(KeyEvent.KEYCODE_DPAD_LEFT) }
            at = to
            driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        }
    }
}
