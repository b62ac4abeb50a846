package com.galrator.tv.yst.activity

import android.view.KeyEvent
import android.widget.EditText
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The redeem code job: the VIP page's redeem entry opens the redeem page with the server's captcha; a wrong captcha is refused by the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipRedeemJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Types [text] on the remote's keyboard into the focused field (OK opens it for typing). */
    private fun type(text: String) {
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        for (c in text) driver.press(KeyEvent.keyCodeFromString("KEYCODE_" + c.uppercaseChar()))
    }

    @Test
    fun wrongCaptchaIsRefusedAndTheCodeCheckedByTheServer() {
        val home = driver.start()
        // signed in as LoginJobTest does: "my" page, 立即登录, the phone confirms the QR code; then the VIP page
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(home).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        // back on the my page, on its account button (切换账号, or 账号管理 once the account is refreshed): RIGHT past 切换模式
        // and 通知中心 to the VIP bar's 立即开通 (the texts' real widths, NATIVE graphics, place it to the right of 通知中心), OK
        driver.await { driver.focused() in listOf(listOf("切换账号"), listOf("账号管理")) }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("立即开通"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "年卡" in driver.texts() }
        // up from the first product to the bottom row (订单信息), right to 兑换码, OK
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("订单信息"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("兑换码"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val redeem = driver.top()
        assertEquals(VipRedeemActivity::class.java, redeem.javaClass)

        // the server's captcha picture shows
        val captchaImage = redeem.findViewById<android.widget.ImageView>(R.id.captcha_image)
        driver.await { (captchaImage.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 200 }
        val first = driver.server.captchas().single()
        // the code, then a wrong captcha, then 立即兑换: the server refuses the captcha and the page asks for a new one
        type("vip2026")
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        type(((first["code"]!!.toInt() + 1) % 10000).toString().padStart(4, '0'))
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.captchas().size == 2 }
        val wrong = driver.server.requests("/x/tv/svip/coupon/use").single()
        assertEquals(listOf("vip2026", first["token"]), listOf(wrong["coupon_code"], wrong["captcha_token"]))
        assertTrue("验证码输入错误" in driver.toast())
        assertEquals("", redeem.findViewById<EditText>(R.id.captcha_text).text.toString())
        assertEquals("vip2026", redeem.findViewById<EditText>(R.id.coupon_text).text.toString())

        // the new captcha typed right: the server checks the code, which it does not know
        type(driver.server.captchas().last()["code"]!!)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.dialog() != null }
        val dialog = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("兑换失败", "兑换码无效或已被使用")))
        assertEquals(2, driver.server.requests("/x/tv/svip/coupon/use").size)
    }
}
