package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.settingsecondary.SettingActivity
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * The privacy settings job: settings' 隐私设置 shows the server's privacy switches (the server's flags turn the dynamic
 * settings page off, so the page is the app's own); a choice made with the remote is saved on the server and shown again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PrivacySettingsJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The option the privacy page shows as chosen. */
    private fun chosen(): String {
        val options = driver.top().findViewById<RecyclerView>(R.id.rvPrivacySettings)!!.getChildAt(0).findViewById<RecyclerView>(R.id.rvOptions)!!
        return (0 until options.childCount).map { options.getChildAt(it) as SettingItem }.single { it.isSelected }.let { driver.texts(it).first { t -> t.isNotBlank() } }
    }

    @Test
    fun aPrivacyChoiceIsSavedOnTheServer() {
        driver.start()
        // the server's flags (fetched on the first answers) hold the dynamic settings page off
        driver.await { ConfigManager.ab().get("ott_setting_dynamic_enable", true) == false }
        // top bar 我的, DOWN to its first row 设置; DOWN in the left list to 隐私设置
        driver.press(UP, UP)
        driver.await { "我的" in driver.texts() }
        driver.press(RIGHT, RIGHT, OK)
        driver.press(DOWN, OK)
        assertEquals(SettingActivity::class.java, driver.top().javaClass)
        driver.press(DOWN)
        assertEquals(listOf("隐私设置"), driver.focused())
        driver.await { "个性化推荐" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("个性化推荐", "根据观看记录推荐内容", "开启", "关闭")))
        assertEquals("开启", chosen())

        // right into the page, on 开启; right to 关闭, OK: saved on the server
        driver.press(RIGHT)
        assertEquals(listOf("开启"), driver.focused())
        driver.press(RIGHT, OK)
        driver.await { driver.server.requests("/x/tv/setting/privacy_submit").isNotEmpty() }
        val sent = JSON.parseArray(driver.server.requests("/x/tv/setting/privacy_submit").single()["settings"])
        assertEquals("personal_recommend", sent.getJSONObject(0).getString("name"))
        assertEquals(1, sent.getJSONObject(0).getIntValue("radio_selected"))
        driver.await { ShadowToast.getLatestToast() != null }
        assertTrue("修改成功" in driver.toast())
        assertEquals("关闭", chosen())

        // out of settings and in again: the server's page holds the choice
        driver.press(BACK, BACK)
        assertTrue(driver.top().javaClass.name, driver.top().javaClass.name.endsWith("MainMyActivity"))
        driver.press(OK, DOWN)
        driver.await { "个性化推荐" in driver.texts() && driver.server.requests("/x/tv/setting/privacy").size == 2 }
        assertEquals("关闭", chosen())
    }
}
