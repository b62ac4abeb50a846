package com.galrator.tv.yst.ui.coupon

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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The coupons and rewards job: the VIP page's 订单信息 opens 我的资产 with the server's tabs, coupons, film coupons, orders and prizes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Coupon2JobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The my page's account button: 切换账号, or 账号管理 once the account is refreshed. */
    private val accountButton = listOf(listOf("切换账号"), listOf("账号管理"))

    @Test
    fun myAssetsShowTheServersCouponsAndPrizes() {
        val home = driver.start()
        // signed in as LoginJobTest does; then the VIP page (from the account button RIGHT past 切换模式 and 通知中心 to 立即开通,
        // OK: the texts' real widths, NATIVE graphics, place it there), up from the first product to 订单信息, OK
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        driver.await { BiliAccount.get(home).isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.focused() in accountButton }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("立即开通"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "年卡" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        val assets = driver.top()
        assertEquals(Coupon2Activity::class.java, assets.javaClass)
        // the server's tabs; the first, 卡券, lists the usable membership coupon (amount in yuan)
        driver.await { "大会员5元代金券" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("卡券", "观影券", "奖励", "订单",
            "大会员5元代金券", "5", "满15元可用", "开通连续包月时可用", "有效期至2030-01-01")))
        assertEquals(listOf("卡券"), driver.focused())

        // 观影券: the usable film coupon; right past the status column onto it, OK opens its series
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("《星海少年》观影券", "可观看《星海少年》付费剧集一集", "有效期至2030-01-01", "去使用"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); driver.top() !== assets }
        assertEquals("2001", driver.top().intent.getStringExtra("bundle_season_id"))
        driver.await { "2:2001" in driver.server.viewed() }
        assertTrue("星海少年-第1话" in driver.texts())
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertEquals(assets, driver.top())

        // 奖励 (left to the tabs, down): OK on the first prize exchanges it on the server, which shows its code
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("领取", "在活动页面输入兑换码领取周边", "春日观影季 周边兑换码", "2030-01-01到期"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); driver.top() !== assets }
        assertEquals(com.galrator.tv.yst.ui.award.AwardHalfScreenActivity::class.java, driver.top().javaClass)
        val exchange = driver.server.requests("/x/tv/fission/prize/exchange").single()
        assertEquals(listOf("act-spring", "701"), listOf(exchange["activity_uid"], exchange["award_id"]))
        val code = driver.texts().single { it.startsWith("兑换码：") }.removePrefix("兑换码：")
        assertTrue(code, code.startsWith("GIFT-701-"))
        assertTrue(driver.texts().containsAll(listOf("扫码领取周边", "用手机扫码，输入兑换码领取")))

        // back, right to the benefit pack: its pop-up with the pack's prizes; OK picks one, down to 立即领取, OK redeems it
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("领取", "领取后任选一项权益", "春日观影季 观影权益包", "2030-01-01到期"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.follow(); driver.top() is com.galrator.tv.yst.ui.benefit.BenefitDialog }
        driver.await { "观影头像框7天" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("领取观影权益", "弹幕装扮7天", "观影头像框7天", "立即领取")))
        assertEquals(listOf("弹幕装扮7天"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("立即领取"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/fission/benefit_pack/redeem").isNotEmpty() }
        val redeem = driver.server.requests("/x/tv/fission/benefit_pack/redeem").single()
        assertEquals(listOf("31", "3101"), listOf(redeem["benefit_pack_id"], redeem["selected_prize_ids"]))
        // the pop-up closes on the redemption
        assertEquals(assets, driver.top())
    }
}
