package com.galrator.tv.yst.ui.dialog

import android.view.KeyEvent
import android.widget.TextView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.FrescoNativeMemory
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

/**
 * The banner pop-up: once the operator publishes the new version's intro, the home's pop-ups (/x/tv/popup)
 * bring it (code new_app_intro); the app downloads its pages' covers and, all of them in, opens the banner full
 * screen over the home. OK on a page's focused button acts as the button says (下一页 turns the page); Back closes the
 * banner; each page shown and each button pressed is reported.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [FrescoNativeMemory::class])
class SplashBannerActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theIntroOpensOverTheHomeTurnsItsPagesAndCloses() {
        driver.server.publishAppIntro()
        driver.unanswered += SplashBannerActivity::class.java.name
        val home = driver.start()
        driver.await { driver.follow(); driver.top() is SplashBannerActivity }
        val banner = driver.top()
        assertTrue(banner.toString(), banner is SplashBannerActivity)
        // both pages' covers were downloaded before it opened, once each
        assertEquals(listOf(1, 1), listOf("/img/intro9001.png", "/img/intro9002.png").map { driver.server.requests(it).size })

        // the first page: its one button once its cover shows, focused (the page's loading view keeps its empty texts)
        fun buttons() = driver.texts().filter { it.isNotEmpty() }
        val left = banner.findViewById<TextView>(R.id.bannerLeftBtnText)
        val right = banner.findViewById<TextView>(R.id.bannerRightBtnText)
        driver.await { buttons() == listOf("下一页") }
        assertEquals(listOf("下一页"), buttons())
        driver.await { right.isFocused }
        assertTrue(right.isFocused)

        // OK turns to the second page: its two buttons
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.await { buttons() == listOf("去看看", "我知道了") }
        assertEquals(listOf("去看看", "我知道了"), buttons())
        assertTrue(left.isShown && right.isShown)
        assertEquals(banner, driver.top())

        // Back closes the banner: the home again
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.await { driver.top() == home }
        assertEquals(home, driver.top())
        assertTrue("推荐" in driver.texts())

        // the pages shown and the button pressed reach the log endpoints
        val show = "ott-platform.active.app-intro.pop.show"
        val click = "ott-platform.active.app-intro.pop.click"
        driver.await {
            driver.runServices()
            driver.server.events().count { it == show } >= 2 && click in driver.server.events()
        }
        assertEquals(2, driver.server.events().count { it == show })
        assertEquals(1, driver.server.events().count { it == click })
    }
}
