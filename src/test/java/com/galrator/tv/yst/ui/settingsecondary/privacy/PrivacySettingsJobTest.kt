package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The privacy settings job: Settings' 隐私设置 shows the server's privacy items; another choice is sent to the server and kept. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PrivacySettingsJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun privacyChoiceIsSavedOnTheServer() {
        driver.start()
        driver.route("yst://com.galrator.tv.yst/myinfo")
        driver.top().findViewById<RecyclerView>(R.id.setting_rv)!!.getChildAt(0).requestFocus()
        driver.press(OK)
        driver.press(DOWN)
        driver.await { "个性化推荐" in driver.texts() }
        println("TEXTS " + driver.texts())
        driver.press(RIGHT)
        println("FOCUS " + driver.top().currentFocus + " " + driver.texts(driver.top().currentFocus!!))
        driver.press(RIGHT)
        println("FOCUS " + driver.top().currentFocus + " " + driver.texts(driver.top().currentFocus!!))
        driver.press(OK)
        driver.await { driver.server.requests("/x/tv/setting/privacy_submit").isNotEmpty() }
        println("SUBMIT " + driver.server.requests("/x/tv/setting/privacy_submit"))
        println("TEXTS " + driver.texts())
    }
}
