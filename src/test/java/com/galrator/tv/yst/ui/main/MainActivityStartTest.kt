package com.galrator.tv.yst.ui.main

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The start job: the launcher opens the home screen with the server's tabs and feed, once the user agrees to the policy. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityStartTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun launcherShowsTheHomeTabsAndFeedAfterThePolicyIsAgreed() {
        val main = driver.start()
        assertEquals(MainActivity::class.java, main.javaClass)
        // the policy pop-up (and the top speed notice) come first; OK on each agrees and closes it
        assertTrue(driver.started.toString(), driver.started.any { it.endsWith(".IntroductionActivity") })
        assertTrue(driver.activities.drop(1).all { it.isFinishing })
        // once they are agreed the home resumes and shows the server's tabs (regions.json) in place of its built-in ones
        driver.await { "动画" in driver.texts(main.window.decorView) }
        val texts = driver.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("推荐", "动画", "音乐")))
        assertTrue(texts.toString(), "阳台种菜一年记" in texts)
        // the start hands the account's identity on to the app's own receivers only
        val app = RuntimeEnvironment.getApplication()
        val identity = { shadowOf(app).broadcastIntents.filter { it.action == "com.bilibili.action.IDENTITY_CHANGED" } }
        driver.await { identity().isNotEmpty() }
        assertTrue(identity().toString(), identity().isNotEmpty() && identity().all { it.`package` == app.packageName })
    }
}
