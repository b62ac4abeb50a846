package com.galrator.tv.yst.ui.screenOff

import android.os.Looper
import android.view.KeyEvent
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import com.galrator.tv.yst.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The screensaver job: the app opened from its launcher channel loads the server's global config (/x/tv/global_config:
 * screen_off on, after 600 s); a home tab left alone for that time asks the server for the gallery's pictures
 * (/x/tv/xiping_ads) and opens the gallery; Back returns to the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ScreenOffGalleryJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theGalleryOpensAfterTheIdleTimeAndBackReturns() {
        // the app's channel on the launcher opens it through its link: the recommendations play; Back shows the home
        driver.start("yst://com.galrator.tv.yst?type=1&stay=1&from=androidlauncher&resource=rec")
        driver.await { driver.top() is CtsActivity && driver.server.requests("/x/tv/global_config").isNotEmpty() }
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() is MainActivity }
        // the home shows the server's tabs (regions.json), the focus on their bar: DOWN into 推荐's feed, UP to its tab,
        // then RIGHT along the tabs, one at a time, to 精选
        driver.await { "影视" in driver.texts() && "阳台种菜一年记" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("推荐", "动画", "音乐", "科技", "生活"), driver.tab("生活"))
        fun right(vararg tabs: String) = tabs.forEach { tab ->
            driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            driver.await { driver.focused() == listOf(tab) }
            assertEquals(listOf(tab), driver.focused())
        }
        // 纪录片's page, loaded first since the app came from its link, takes the focus down to its card once
        // (OGVV3Fragment.onLoadContentSuccess: CustomFocusUtils.customFocusDown): UP to its label 热播, UP to the tab
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.await { "记录山村四季的纪录片。" in driver.texts() && driver.focused().isEmpty() }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { driver.focused() == listOf("热播") }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { driver.focused() == listOf("纪录片") }
        right("频道", "我的", "精品", "电竞", "影视", "大会员", "超级会员", "会员", "频道广场", "每日精选", "精选")
        // nine minutes with no key: nothing yet; ten: the gallery of the page's pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(540))
        driver.settle()
        assertTrue(driver.server.requests("/x/tv/xiping_ads").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        driver.await { driver.follow(); driver.top() is ScreenOffGalleryActivity }
        assertTrue(driver.top().toString(), driver.top() is ScreenOffGalleryActivity)
        assertEquals("ott-platform.ott-region.0.0", driver.server.requests("/x/tv/xiping_ads").single()["spmid"])
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("按OK键观看", "按返回键退出")))
        // Back (the picture's exit key) closes it
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() is MainActivity }
        assertTrue(driver.top().toString(), driver.top() is MainActivity)
    }
}
