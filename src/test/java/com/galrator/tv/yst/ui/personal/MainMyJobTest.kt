package com.galrator.tv.yst.ui.personal

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The personal centre job: the my page shows the server's setting entries and asset line, for a guest and once signed in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainMyJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The texts of the my page from its setting entries on. */
    private fun settings(): List<String> = driver.texts().filterNot(String::isBlank).let { it.subList(it.indexOf("设置"), it.size) }

    @Test
    fun theMyPageShowsTheServersPersonalCentre() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val my = driver.top() as MainMyActivity
        driver.await { "设置" in driver.texts() }
        // the server's setting entries in its order (the version entry: no update), the membership bar; with the server's
        // family mode switch on, the page hides its cards (the asset line among them)
        assertEquals(listOf("设置", "模式切换", "家庭模式", "通知中心", "帮助与反馈", "版本信息", "已是最新版本", "关于我们",
            "网络检测", "播放实验室", "权限说明", "播放检测", "扫码投屏", "登录后查看会员信息", "立即开通"), settings())
        // sign in by QR code: back on the page (it refreshes on resume) it shows the account, the server's personal centre
        // again and in the membership bar the signed-in user's card (/x/tv/user/combine: its title and its assets' icon text)
        assertEquals("立即登录", driver.focused().single())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(my).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.texts().containsAll(listOf("本机用户", "9001", "我的资产")) }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("本机用户", "9001")))
        assertEquals(listOf("设置", "模式切换", "个人模式", "通知中心", "帮助与反馈", "版本信息", "已是最新版本", "关于我们",
            "网络检测", "播放实验室", "权限说明", "播放检测", "扫码投屏", "我的资产", "立即开通", "资产"), settings())
    }
}
