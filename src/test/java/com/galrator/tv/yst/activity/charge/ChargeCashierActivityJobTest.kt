package com.galrator.tv.yst.activity.charge

import android.content.Intent
import android.view.KeyEvent
import android.widget.ImageView
import bl.ViewIds
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.activity.LoginDialog
import com.galrator.tv.yst.charge.JumpHalfChargeScreen
import com.galrator.tv.yst.ui.personal.MainMyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Tipping an uploader: the half-screen cashier, opened with the extras JumpHalfChargeScreen hands it, shows the uploader,
 * who charged them and the server's tiers; the focused tier's order QR comes from the server, OK confirms it and the
 * cashier checks the order, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChargeCashierActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCashierShowsTheTiersAndOrdersTheFocusedOne() {
        driver.start()
        // signed in by QR code from the top bar's 我的, as LoginJobTest does: the cashier is for a signed-in user
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        driver.await { "我的" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(MainMyActivity::class.java, driver.top().javaClass)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val login = driver.top()
        assertEquals(LoginDialog::class.java, login.javaClass)
        driver.await { driver.server.requests("/x/passport-tv-login/qrcode/poll").isNotEmpty() }
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(login).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        val my = driver.top()

        // started as JumpHalfChargeScreen routes it: its extras, all as text, and its request code
        my.startActivityForResult(
            Intent(my, ChargeCashierActivity::class.java)
                .putExtra(JumpHalfChargeScreen.BUNDLE_UP_MID, "1001")
                .putExtra(JumpHalfChargeScreen.BUNDLE_PRIVILEGE_TYPE, "2")
                .putExtra(JumpHalfChargeScreen.BUNDLE_AVID, "100011")
                .putExtra(JumpHalfChargeScreen.BUNDLE_CID, "")
                .putExtra(JumpHalfChargeScreen.BUNDLE_FROM_SPMID, "ott-platform.ott-detail.0.0")
                .putExtra(JumpHalfChargeScreen.BUNDLE_SPMID, "ott-vip.charge-pay.0.0")
                .putExtra(JumpHalfChargeScreen.BUNDLE_TRIGGER_TYPE, JumpHalfChargeScreen.TRIGGER_TYPE_CONTROL),
            1023,
        )
        driver.follow()
        val cashier = driver.top()
        assertEquals(ChargeCashierActivity::class.java, cashier.javaClass)
        driver.await { "连续包月" in driver.texts() }
        val panel = driver.server.requests("/x/tv/charging/order/panel").single()
        assertEquals("1001", panel["up_mid"])
        assertEquals("2", panel["privilege_type"])
        assertEquals("100011", panel["aid"])
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("小林动画社", "3人为TA充电", "单月充电", "6", "元/月", "无折扣", "连续包月", "首月优惠", "5", "¥6", "扫码观看更多")))

        // the first tier's QR is focused: its order is made and its pay QR shown
        driver.await { driver.server.requests("/x/tv/charging/order/create_order_qr").isNotEmpty() }
        driver.await { "请使用手机扫码支付" in driver.texts() }
        val order = driver.server.requests("/x/tv/charging/order/create_order_qr").single()
        assertEquals("charge_6", order["goods_id"])
        assertEquals("1001", order["up_mid"])
        val first = cashier.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.charge_plan_list).getChildAt(0)
        assertTrue(first.findViewById<android.view.View>(ViewIds.plan_qr_focus_frame).isFocused)
        assertNotNull(first.findViewById<ImageView>(ViewIds.plan_qr_image).drawable)

        // OK: paid on the phone, the cashier checks the order; the server has it unpaid, so the cashier stays
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/charging/order/check").isNotEmpty() }
        assertEquals("6000000", driver.server.requests("/x/tv/charging/order/check").first()["order_ids"])
        assertFalse(cashier.isFinishing)

        // RIGHT: the next tier, whose order is made in turn
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.await { driver.server.requests("/x/tv/charging/order/create_order_qr").size == 2 }
        assertEquals("charge_auto_5", driver.server.requests("/x/tv/charging/order/create_order_qr")[1]["goods_id"])
        assertEquals(cashier, driver.top())
    }
}
