package com.galrator.tv.yst.activity

import android.view.KeyEvent
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.AppDriver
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
 * The teenager mode job: the my page's mode entry opens the mode picker; its teenager choice opens the verify dialog's
 * QR code (/x/tv/teenager/auth_code, teenager_action 1), polled until the parent's phone confirms it; then the app is
 * in teenager mode and the settings show the parental tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TeenagerVerifyJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theParentsScanTurnsTeenagerModeOn() {
        driver.start()
        // the top bar's "我的" opens the "my" page; DOWN, RIGHT reach its mode row
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("模式切换", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); "青少年模式" in driver.texts() }
        // the picker's third mode, 青少年模式 (the first key focuses the first mode)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("青少年模式" in driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // the verify dialog asks the server for its QR code and polls its confirmation
        driver.await { driver.follow(); driver.server.requests("/x/tv/teenager/qrcode/confirm").isNotEmpty() }
        assertTrue(driver.top().toString(), driver.top() is TeenagerVerifyActivity)
        assertEquals("1", driver.server.requests("/x/tv/teenager/auth_code").last()["teenager_action"])
        assertFalse(BiliConfig.isTeenagerMode())
        // the parent confirms on the phone: the app is in teenager mode, back on the my page
        driver.server.confirmTeenagerQr()
        driver.await { driver.follow(); BiliConfig.isTeenagerMode() && driver.top() is MainMyActivity }
        assertTrue(BiliConfig.isTeenagerMode())
        // DOWN to 设置: the settings hold the parental tab
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("设置", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); "家长设置" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("播放设置", "家长设置")))
    }
}
