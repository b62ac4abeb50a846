package com.galrator.tv.yst.ui.personal

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.View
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
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The assets and orders job: an order made on the VIP page shows on the my page's asset line, and 我的资产 opens the asset
 * centre with the server's tabs, where 订单 lists it, unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainMyAssetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun click(text: String) {
        val views = ArrayList<View>().also { driver.top().window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        views.first().performClick()
        driver.settle()
        driver.follow()
    }

    @Test
    fun anOrderShowsOnTheAssetLineAndInTheAssetCentre() {
        driver.start()
        // the title bar's "我的" bubble routes here (the my page's entries take no D-pad focus under Robolectric yet)
        driver.route("yst://com.galrator.tv.yst/myinfo")
        driver.await { "暂无待处理的资产" in driver.texts() }
        // 立即开通: the VIP page makes an order for its first product; the user leaves without paying
        click("立即开通")
        driver.top() as VipActivity
        driver.await { driver.server.vipOrders().isNotEmpty() }
        assertEquals(listOf("101"), driver.server.vipOrders().map { it["pid"] })
        driver.press(BACK, BACK)
        // the my page again: its asset line tells of the unpaid order
        driver.route("yst://com.galrator.tv.yst/myinfo")
        val my = driver.top() as MainMyActivity
        driver.await { "「连续包月」订单待支付" in driver.texts() }
        // 我的资产 opens the asset centre on the server's tabs
        my.findViewById<View>(my.resources.getIdentifier("cl_my_asset", "id", my.packageName)).performClick()
        driver.settle()
        driver.follow()
        driver.top() as Coupon2Activity
        driver.await { "订单" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("卡券", "观影券", "奖励", "订单")))
        // down the tabs to 订单, on 已购会员: the order, its product and price
        driver.press(DOWN, DOWN, DOWN)
        driver.await { "连续包月" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("已购会员", "已购单片", "连续包月", "15.00")))
    }
}
