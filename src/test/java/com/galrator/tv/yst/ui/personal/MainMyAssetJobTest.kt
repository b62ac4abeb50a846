package com.galrator.tv.yst.ui.personal

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.ui.coupon.Coupon2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The assets and orders job: an order a signed-in user made on the VIP page, unpaid; the my page's 资产 (the VIP bar's asset
 * button) opens the asset centre with the server's tabs, where 订单 lists it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMyAssetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The my page's account button: 切换账号, or 账号管理 once the account is refreshed. */
    private val accountButton = listOf(listOf("切换账号"), listOf("账号管理"))

    @Test
    fun anOrderShowsInTheAssetCentre() {
        driver.start()
        // the top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice) opens the "my" page on 立即登录; OK signs in by QR code
        driver.myPage()
        val my = driver.top() as MainMyActivity
        driver.press(OK)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(my).isLogin }
        driver.press(BACK)
        assertEquals(my, driver.top())
        // from the account button RIGHT past 切换模式 and 通知中心 to 立即开通 (the texts' real widths, NATIVE graphics, place it
        // there), OK: the VIP page makes an order for its first product; the user leaves without paying
        driver.await { driver.focused() in accountButton }
        driver.press(RIGHT, RIGHT, RIGHT)
        assertEquals(listOf("立即开通"), driver.focused())
        driver.press(OK)
        driver.top() as VipActivity
        driver.await { driver.server.vipOrders().isNotEmpty() }
        assertEquals(listOf("101"), driver.server.vipOrders().map { it["pid"] })
        // Back brings the server's stay offer; Back on it leaves the VIP page, Back again the my page
        driver.press(BACK)
        driver.await { driver.dialog() != null }
        driver.pressInDialog(BACK)
        driver.press(BACK)
        // the my page again (the title bar's "我的" routes here): with the server's family mode switch its asset line is hidden;
        // the VIP bar's 资产 (the account's asset info) opens the asset centre on the server's tabs
        driver.await { driver.focused() == listOf("我的") }
        driver.press(OK)
        driver.await { "资产" in driver.texts() && driver.focused() in accountButton }
        // RIGHT to 立即开通, past the privilege button to 资产, OK
        driver.press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
        assertEquals(listOf("资产"), driver.focused())
        driver.press(OK)
        driver.top() as Coupon2Activity
        driver.await { "订单" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("卡券", "观影券", "奖励", "订单")))
        // down the tabs to 订单, on 已购会员: the order, its product and price
        driver.press(DOWN, DOWN, DOWN)
        driver.await { "连续包月" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("已购会员", "已购单片", "连续包月", "15.00")))
    }
}
