package com.galrator.tv.yst

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.bilibili.api.BiliConfig
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.runner.JUnitCore
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import android.provider.Settings
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host (README): starts the app under Robolectric as Android would, from the
 * launcher intent (MainApplication, then the launcher activity), or opens a deep link
 * (-Dlink=yst://...), presses remote keys (-Dkeys=DOWN,RIGHT,OK,BACK), saves the screen as a PNG
 * (-Dpng=target/screen.png) and prints the view tree. Not part of the test suite.
 */
class StartApp {

    @Test
    fun start() {
        if (appClass() == null) {
            println("$APP is still below '# not yet compiling' in build/excluded.txt: nothing to start")
            return
        }
        System.setProperty("java.awt.headless", "true")
        // the stand-in servers (stubs/localserver) answer the app's hosts on this machine
        val server = LocalServer()
        System.setProperty(BiliConfig.HOST_OVERRIDE_PROPERTY, server.start())
        println("local server: ${server.origin()}")
        try {
            val result = JUnitCore().run(Launch::class.java)
            result.failures.forEach { println(it.trace) }
            assertTrue(result.wasSuccessful())
        } finally {
            server.stop()
        }
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    class Launch {
    @Test
    fun launch() {
        // a TV has an Android ID before the app starts; Robolectric's device has none
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1d0c7a9b3f2e41")
        // a TV is driven by keys, not touch: its views take focus as the user moves over them
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // as the job tests do: the app's services bind, and only what the manifest declares starts
        AppDriver.declaredOnly(app)
        AppDriver.bindAppServices()
        val link = System.getProperty("link").orEmpty()
        val intent = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        }
        val info = app.packageManager.resolveActivity(intent, 0)
        if (info == null) {
            println("no activity answers $intent")
            return
        }
        val name = info.activityInfo.name
        val cls = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            println("$name is still below '# not yet compiling' in build/excluded.txt: nothing to start")
            return
        }
        intent.setClassName(app, name)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        // a TV gives the launched activity's window the focus; MainActivity adds its home on it
        controller.windowFocusChanged(true)
        val stack = mutableListOf<Activity>(controller.get())
        settle()
        for (key in System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val top = follow(app, stack)
            val code = KeyEvent.keyCodeFromString(if (key == "OK") "KEYCODE_DPAD_CENTER" else if (key.startsWith("KEYCODE_")) key else "KEYCODE_" + (if (key in DPAD) "DPAD_$key" else key))
            println("key $key ($code) to ${top.javaClass.name}")
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
        }
        val root = follow(app, stack).window.decorView
        val png = File(System.getProperty("png", "target/screen.png"))
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen (${root.width}x${root.height}) saved to ${png.absolutePath}")
        printTree(root, "")
    }

    /** Starts, as Android would, the activities that were started; returns the top one that stays. */
    private fun follow(app: android.app.Application, stack: MutableList<Activity>): Activity {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // the system's permission dialog is not the app's
            if (next.component == null) continue
            val cls = Class.forName(AppDriver.declared(app, next))
            println("started: ${cls.name}")
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(cls as Class<Activity>, next).setup().apply { windowFocusChanged(true) }.get()
            settle()
        }
        return stack.lastOrNull { !it.isFinishing } ?: stack.first()
    }

    private fun settle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" }.orEmpty()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val state = (if (view.isFocused) " focused" else "") + (if (view.visibility != View.VISIBLE) " hidden" else "") +
            (if (view.background != null) " bg" else "")
        println("$indent${view.javaClass.name}$id$text [${at[0]},${at[1]} ${view.width}x${view.height}]$state")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    }

    companion object {
        const val APP = "com.galrator.tv.yst.MainApplication"
        val DPAD = setOf("UP", "DOWN", "LEFT", "RIGHT", "CENTER")
        fun appClass(): Class<*>? = try { Class.forName(APP) } catch (e: ClassNotFoundException) { null }
    }
}
