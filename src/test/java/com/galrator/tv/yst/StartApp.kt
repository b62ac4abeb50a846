package com.galrator.tv.yst

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.runner.JUnitCore
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.io.FileOutputStream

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
        val result = JUnitCore().run(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        assertTrue(result.wasSuccessful())
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    class Launch {
    // as the job tests do: the stand-in servers (stubs/localserver) answer the app's hosts on this machine, the device
    // is a TV's, the activities the app starts move through their lifecycle; the pop-ups are left to the keys
    private val driver = AppDriver().apply { agree = false }

    @After
    fun stop() = driver.stop()

    @Test
    fun launch() {
        driver.start(System.getProperty("link").orEmpty().ifEmpty { null })
        println("local server: ${driver.server.origin()}")
        println("application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        driver.started.forEach { println("started: $it") }
        for (key in System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val code = KeyEvent.keyCodeFromString(if (key == "OK") "KEYCODE_DPAD_CENTER" else if (key.startsWith("KEYCODE_")) key else "KEYCODE_" + (if (key in DPAD) "DPAD_$key" else key))
            println("key $key ($code) to ${driver.top().javaClass.name}")
            val before = driver.started.size
            driver.press(code)
            driver.started.drop(before).forEach { println("started: $it") }
        }
        val root = driver.top().window.decorView
        val png = File(System.getProperty("png", "target/screen.png"))
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen (${root.width}x${root.height}) saved to ${png.absolutePath}")
        printTree(root, "")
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
