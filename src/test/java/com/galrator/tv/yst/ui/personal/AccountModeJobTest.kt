package com.galrator.tv.yst.ui.personal

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.TeenagerHalfScreenActivity
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The family mode job, the my page's mode entry: the app asks the server for the device's and the account's modes
 * (/x/tv/family/model); an account that was put in children's mode elsewhere switches this device to it (the server
 * gets the switch) instead of opening the mode picker.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AccountModeJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun anAccountInChildrensModeSwitchesTheDevice() {
        driver.start()
        // the account's mode, set from the phone: children's mode (5)
        driver.server.setAccountMode(BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey ?: "", HomeModeStorage.CHILD_MODE)
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录; DOWN reaches its first row, 设置
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        // the mode row (SettingAdapter option 8), the server's second
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("模式切换", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); driver.server.modeSwitches().isNotEmpty() }
        assertEquals(listOf("5"), driver.server.modeSwitches())
        assertEquals(HomeModeStorage.CHILD_MODE, HomeModeStorage.getInstance().currentAccountMode)
        assertFalse(driver.started.toString(), TeenagerHalfScreenActivity::class.java.name in driver.started)
    }
}
