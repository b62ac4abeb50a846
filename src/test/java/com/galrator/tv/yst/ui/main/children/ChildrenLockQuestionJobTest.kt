package com.galrator.tv.yst.ui.main.children

import android.view.KeyEvent
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.childSetting.ChildSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The child lock's arithmetic check (ChildrenLockActivity, a question of the server's; only its right answer lets the
 * parent on): in the kids' mode with the lock on at its default way (加法), before the parent centre (我的) and before
 * leaving the kids' mode; on the home's children's region, before unlocking it and before its parents' settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChildrenLockQuestionJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theRightAnswerOpensTheParentCentreAndLeavesTheKidsMode() {
        driver.start()
        // signed in (立即登录, the QR code confirmed), the children's mode with the child's birthday and gender
        driver.myPage()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.server.confirmQrLogin()
        val account = BiliAccount.get(driver.top())
        driver.await { account.isLogin }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { "模式切换" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(3) { if ("儿童模式" !in driver.focused()) driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "动画片" in driver.texts() }
        // 我的 (the parent centre), 家长守护's 儿童锁 on (验证方式 shows, at 加法, the default); back to the kids' home
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { "家长守护" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { driver.server.requests("/x/tv/kids/settings_submit").any { it["kid_lock_switch"] == "1" } }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("验证方式", driver.focused().first())
        driver.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        assertTrue(driver.top() is MainActivity)
        // 我的 now asks a question of the server's; a wrong answer is refused and the page stays
        driver.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("我的"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val answer = question()
        assertTrue(driver.texts().toString(), "觉得题目太难或太简单? 可去【家长中心】设置难度" in driver.texts())
        assertEquals(1, driver.server.requests("/x/tv/child/lock/questions").size)
        type(answer.dropLast(1) + (answer.last() - '0' + 1) % 10)
        assertTrue(driver.toast().toString(), "答案错误，请重新输入~" in driver.toast())
        assertTrue(driver.top() is ChildrenLockActivity)
        // the right one opens the parent centre
        type(answer)
        driver.await { driver.top() is ChildSettingActivity }
        assertTrue(driver.top().javaClass.name, driver.top() is ChildSettingActivity)
        driver.await { "家长守护" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("家长中心", "宝贝信息", "家长守护")))
        // back on the kids' home (from 我的, Back goes to the tabs first), Back → 返回我的账号 asks again; the right answer
        // leaves the kids' mode for the home, unlocked
        repeat(2) { if (driver.top() !is MainActivity) driver.press(KeyEvent.KEYCODE_BACK) }
        repeat(2) { if (driver.dialog() == null) driver.press(KeyEvent.KEYCODE_BACK) }
        val exit = driver.texts(driver.dialog()!!.window!!.decorView)
        assertTrue(exit.toString(), exit.containsAll(listOf("退出儿童模式？", "返回我的账号")))
        driver.pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        type(question())
        driver.await { "推荐" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("推荐", "动画", "阳台种菜一年记")))
        assertNotEquals("5", driver.server.modeSwitches().last())
        assertNotEquals(HomeModeStorage.CHILD_MODE, HomeModeStorage.getInstance().currentAccountMode)
        assertFalse(ChildModeManager.isChildLock())
    }

    @Test
    fun theHomesChildrensRegionLocksAndItsParentsSettingsAskFirst() {
        driver.start()
        // the server's children's region, the home's last tab (少儿, with child_lock): DOWN to its entrance, 开启童锁
        driver.tab("少儿")
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { driver.focused() == listOf("开启童锁") }
        assertEquals(listOf("开启童锁"), driver.focused())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("家长管理", "动画片", "月光列车")))
        // OK locks: the entrance turns to 解除童锁, kept; the tabs are held (UP stays on the entrance)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.toast().toString(), "童锁已开启~" in driver.toast())
        assertEquals(listOf("解除童锁"), driver.focused())
        assertTrue(ChildModeManager.isChildLock())
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("解除童锁"), driver.focused())
        // 解除童锁 asks a question of the server's; the right answer unlocks
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        type(question())
        driver.await { driver.focused() == listOf("开启童锁") }
        assertEquals(listOf("开启童锁"), driver.focused())
        assertFalse(ChildModeManager.isChildLock())
        // 家长管理 asks again, then shows the server's parents' settings, on 每日观看时长's first option, 不限制
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("家长管理"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        type(question())
        driver.await { driver.top() is ChildrenSettingActivity && driver.focused() == listOf("不限制") }
        assertEquals(2, driver.server.requests("/x/tv/child/lock/questions").size)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("家长管理", "每日观看时长", "不限制", "30分钟", "1小时",
            "单次观看时长", "家长验证题目", "加法", "两位数加法")))
        // RIGHT twice, OK: 1小时 is the day's limit, marked and kept
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("1小时"), driver.focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.top().currentFocus!!.isSelected)
        assertEquals(60L, TvPreferenceHelper.getChildrenDayTime(driver.top()))
    }

    /** The lock page's question ("23+45=", the server's), once it shows; gives its answer, the sum or product. */
    private fun question(): String {
        driver.await { driver.top() is ChildrenLockActivity && driver.texts().any { it.endsWith("=") } }
        assertTrue(driver.top().javaClass.name, driver.top() is ChildrenLockActivity)
        val question = driver.texts().single { it.endsWith("=") }.dropLast(1)
        at = 0
        return question.split("+").sumOf { term -> term.split("×").map { it.toLong() }.reduce(Long::times) }.toString()
    }

    /** The key of the lock page's row 0 to 9 that has the focus (the page opens on 0). */
    private var at = 0

    /** Types [digits] on the lock page's keys, with the remote. */
    private fun type(digits: String) {
        for (digit in digits) {
            val to = digit - '0'
            repeat(to - at) { driver.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
            repeat(at - to) { driver.press(KeyEvent.KEYCODE_DPAD_LEFT) }
            at = to
            driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        }
    }
}
