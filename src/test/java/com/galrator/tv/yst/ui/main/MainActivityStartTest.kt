package com.galrator.tv.yst.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bilibili.api.BiliConfig
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/** The start job: the launcher opens the home screen with the server's tabs and feed, once the user agrees to the policy. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityStartTest {
    private val server = LocalServer()

    @Before
    fun startServer() {
        System.setProperty(BiliConfig.HOST_OVERRIDE_PROPERTY, server.start())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1d0c7a9b3f2e41")
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(BiliConfig.HOST_OVERRIDE_PROPERTY)
    }

    @Test
    fun launcherShowsTheHomeTabsAndFeedAfterThePolicyIsAgreed() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, info.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch.setClassName(app, info.name)).setup()
        main.windowFocusChanged(true)
        settle()
        // the policy pop-up (and the top speed notice) come first; OK on each agrees
        var started = shadowOf(app).nextStartedActivity
        val names = mutableListOf<String>()
        while (started != null) {
            // the system's permission dialog is not the app's: it answers nothing here
            if (started.component == null) {
                started = shadowOf(app).nextStartedActivity
                continue
            }
            names += started.component!!.className
            @Suppress("UNCHECKED_CAST")
            val dialog = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
            settle()
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            settle()
            assertTrue(dialog.isFinishing)
            started = shadowOf(app).nextStartedActivity
        }
        assertTrue(names.toString(), names.any { it.endsWith(".IntroductionActivity") })
        val texts = texts(main.get().window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("推荐", "精选")))
        assertTrue(texts.toString(), "阳台种菜一年记" in texts)
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun settle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }
}
