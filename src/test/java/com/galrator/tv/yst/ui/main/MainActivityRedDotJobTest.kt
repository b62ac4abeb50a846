package com.galrator.tv.yst.ui.main

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The red dot the server sets: while the tabs have the focus the home asks /x/tv/mine/tab/reddot for the
 * 我的 tab; none while the user follows nobody; once the user follows an uploader whose videos they have not watched
 * (on another device), the next start's 我的 tab shows the dot.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityRedDotJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The red dot of the home's 我的 tab title, if the title is laid out. */
    private fun myTabDot(home: Activity): View? {
        val titles = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "我的", View.FIND_VIEWS_WITH_TEXT) }
        val title = titles.firstOrNull { it.id == R.id.tv_title } as? TextView ?: return null
        return (title.parent as ViewGroup).findViewById(R.id.red_point)
    }

    @Test
    fun theMyTabShowsTheRedDotTheServerSets() {
        val first = driver.start()
        // from the home's first card UP to the tabs: the idle home asks for the red dot
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { driver.server.requests("/x/tv/mine/tab/reddot").isNotEmpty() }
        driver.settle()
        assertTrue(driver.server.requests("/x/tv/mine/tab/reddot").isNotEmpty())
        assertFalse(myTabDot(first)?.isShown == true)

        // the user follows 山间琴声 on the phone; the next start, UP to the tabs
        driver.server.follow(BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey, 1002)
        val home = driver.restart()
        val asked = driver.server.requests("/x/tv/mine/tab/reddot").size
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.await { driver.server.requests("/x/tv/mine/tab/reddot").size > asked && myTabDot(home)?.isShown == true }
        assertTrue(myTabDot(home)?.isShown == true)
    }
}
