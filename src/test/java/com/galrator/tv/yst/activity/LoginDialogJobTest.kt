package com.galrator.tv.yst.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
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
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in by SMS code or password: from "my" page the sign-in screen's password and phone tabs, typed with the remote;
 * the stand-in server takes only the code and password it holds for the account and refuses others with its message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LoginDialogJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun toast(): List<String> {
        val toast = ShadowToast.getLatestToast() ?: return emptyList()
        return toast.view?.let { driver.texts(it) } ?: listOf(ShadowToast.getTextOfLatestToast())
    }

    /** From the home: top bar 我的, OK on 立即登录; the sign-in screen opens on its QR tab. */
    private fun openSignIn(): Pair<MainMyActivity, LoginDialog> {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val my = driver.top() as MainMyActivity
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top() as LoginDialog
        driver.await { (login.currentFocus as? TextView)?.text == "扫码登录" }
        return my to login
    }

    /** Presses [digits] on the focused keypad (1-9, 0, 删除, 清空 in rows of four), moving to each key with the arrows. */
    private fun typeOnKeyPad(login: LoginDialog, digits: String) {
        for (d in digits) {
            moveOnKeyPad(login, if (d == '0') 9 else d - '1')
            assertEquals(d.toString(), driver.focused().single())
            driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        }
    }

    /** Moves the focus on the code key pad (four keys a row) to its [key]th key with the arrow keys. */
    private fun moveOnKeyPad(login: LoginDialog, key: Int) {
        val focus = login.currentFocus!!
        val at = (focus.parent as RecyclerView).getChildAdapterPosition(focus)
        repeat(key / 4 - at / 4) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        repeat(at / 4 - key / 4) { driver.press(KeyEvent.KEYCODE_DPAD_UP) }
        repeat(key % 4 - at % 4) { driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        repeat(at % 4 - key % 4) { driver.press(KeyEvent.KEYCODE_DPAD_LEFT) }
    }

    @Test
    fun wrongPasswordAndCodeAreRefusedAndTheSmsCodeSignsIn() {
        val (my, login) = openSignIn()
        val account = BiliAccount.get(login)
        // RIGHT twice to 密码登录, DOWN to the account field; OK opens each field for typing; a wrong password is refused
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("密码登录", (login.currentFocus as TextView).text)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.name, login.currentFocus!!.id)
        type("13800000001")
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.password, login.currentFocus!!.id)
        type("wrongpass")
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.login_button, login.currentFocus!!.id)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/passport-tv-login/login").size == 1 }
        driver.await { "密码错误" in toast() }
        assertFalse(account.isLogin)
        // the account and password went under the server's web key, not as typed
        val password = driver.server.requests("/x/passport-tv-login/login").single()
        assertFalse(password["username"]!!.contains("13800000001") || password["password"]!!.contains("wrongpass"))

        // UP to the tabs, LEFT to 手机号登录, DOWN into the keypad; the number typed, then 获取验证码
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("密码登录", (login.currentFocus as TextView).text)
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals("手机号登录", (login.currentFocus as TextView).text)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        typeOnKeyPad(login, "13800000001")
        assertEquals("13800000001", login.findViewById<TextView>(R.id.tv_phone).text.toString())
        assertEquals(R.id.bt_get_code, login.currentFocus!!.id)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "验证码已发送至13800000001" in driver.texts() }
        val sent = driver.server.requests("/x/passport-tv-login/sms/send").single()
        assertEquals("86", sent["cid"])
        assertFalse(sent["tel"]!!.contains("13800000001"))

        // a wrong code: the server refuses it with its message, and nobody is signed in
        driver.await { login.currentFocus?.parent == login.findViewById(R.id.rv_key_verify_pad) }
        typeOnKeyPad(login, "111111")
        driver.await { driver.server.requests("/x/passport-tv-login/login/sms").size == 1 }
        driver.await { "登录失败：验证码错误" in toast() }
        assertFalse(account.isLogin)
        assertEquals(login, driver.top())

        // 清空, then the code the server sent: the account is signed in and "my" page shows it
        driver.await { login.currentFocus?.parent == login.findViewById(R.id.rv_key_verify_pad) }
        moveOnKeyPad(login, 11)
        assertEquals("清空", driver.focused().single())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        typeOnKeyPad(login, "246801")
        driver.await { account.isLogin }
        assertEquals(9001L, account.mid)
        val signIn = driver.server.requests("/x/passport-tv-login/login/sms")
        assertEquals(listOf("111111", "246801"), signIn.map { it["code"] })
        assertEquals(1, signIn.map { it["captcha_key"] }.distinct().size)
        driver.await { driver.top() == my }
        driver.await { driver.texts().containsAll(listOf("本机用户", "9001")) }
    }

    @Test
    fun aFullScreenSignInWhoseScanTextHasNoMarkerShowsItWhole() {
        // the operator's full-screen sign-in screen, its line under the QR code one plain text without ${'$'}{b}
        driver.server.setLoginScreen(
            """{"login_style_type":3,"full_screen":{"login_method":["手机扫码登录"],"policy_txt":"登录即同意用户协议",
            "qrcode_bottom":{"main_text":"请用手机客户端扫码"}}}"""
        )
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top() as LoginDialog
        // the screen opens with the QR mode focused and the text whole under the code
        driver.await { driver.focused() == listOf("扫码登录", "手机扫码登录") }
        assertEquals("请用手机客户端扫码", login.findViewById<TextView>(R.id.tv_qr_bottom_line_1_left).text.toString())
        assertEquals("", login.findViewById<TextView>(R.id.tv_qr_bottom_line_1_right).text.toString())
        assertTrue("请用手机客户端扫码" in driver.texts())
    }

    /** Types [text] on the remote's keyboard into the focused field (OK opens it for typing). */
    private fun type(text: String) {
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        for (c in text) driver.press(KeyEvent.keyCodeFromString("KEYCODE_" + c.uppercaseChar()))
    }
}
