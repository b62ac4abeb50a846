package com.galrator.tv.yst.ui.settingsecondary.category

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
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

/** The home tabs order job: in Settings' 频道管理 the user picks the tab the home opens on and moves a tab; the server keeps both. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HomeCategorySettingsJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The tab names of the default home row and of the custom row, as shown. */
    private fun rows(): List<List<String>> {
        val texts = driver.texts().filter { it.isNotBlank() }
        return listOf(texts.subList(texts.indexOf("默认首页") + 1, texts.indexOf("按OK键移动，按返回键保存")),
            texts.subList(texts.indexOf("自定义分区") + 1, texts.size))
    }

    /** The default home row's entry shown as chosen. */
    private fun chosenDefault(): String {
        val row = driver.top().findViewById<android.view.View>(R.id.viewSettings).parent as android.view.ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) as com.galrator.tv.yst.ui.settingsecondary.SettingItem }
            .single { it.isSelected }.let { driver.texts(it).single { t -> t.isNotBlank() } }
    }

    private fun openChannelSettings() {
        driver.await { driver.focused() == listOf("设置") }
        driver.press(OK)
        // down the left list to 频道管理
        driver.press(DOWN, DOWN, DOWN)
        driver.await { "默认首页" in driver.texts() }
    }

    @Test
    fun tabMovedAndDefaultTabChosenAreSaved() {
        driver.start()
        // the "my" page's first entry, down from 立即登录, is Settings
        driver.myPage()
        driver.press(DOWN)
        openChannelSettings()
        assertEquals(listOf(listOf("推荐", "动画", "音乐"), listOf("推荐", "动画", "音乐", "科技", "生活", "纪录片", "频道", "我的", "精品", "电竞", "影视", "大会员", "超级会员", "会员", "频道广场", "每日精选", "精选", "音乐", "科技", "少儿")), rows())
        assertEquals("推荐", chosenDefault())

        // right into the default home row (推荐), right to 动画, OK: the server keeps it as the tab the home opens on
        driver.press(RIGHT, RIGHT, OK)
        driver.await { driver.server.requests("/x/tv/region/save").isNotEmpty() }
        val saveDefault = driver.server.requests("/x/tv/region/save").single()
        assertEquals(listOf("2", "1", ""), listOf(saveDefault["save_type"], saveDefault["default_region_id"], saveDefault["real_ids_sort"]))
        assertEquals("动画", chosenDefault())

        // down to the custom row (动画), OK picks it up, RIGHT moves it past 音乐, Back puts it down and saves the order
        driver.press(DOWN)
        assertEquals(listOf("动画"), driver.focused())
        driver.press(OK, RIGHT)
        assertEquals(listOf("推荐", "音乐", "动画", "科技", "生活", "纪录片", "频道", "我的", "精品", "电竞", "影视", "大会员", "超级会员", "会员", "频道广场", "每日精选", "精选", "音乐", "科技", "少儿"), rows()[1])
        driver.press(BACK)
        driver.await { driver.server.requests("/x/tv/region/save").size == 2 }
        val saveOrder = driver.server.requests("/x/tv/region/save").last()
        assertEquals(listOf("1", "0,3,1,36,160,3,76,-2,305,410,430,450,460,470,480,490,105,0,0,57"), listOf(saveOrder["save_type"], saveOrder["real_ids_sort"]))

        // out of the settings and in again: the server's list comes in the saved order, with the chosen default
        driver.press(BACK, BACK)
        assertTrue(driver.top().javaClass.name.endsWith("MainMyActivity"))
        openChannelSettings()
        assertEquals(listOf(listOf("推荐", "动画", "音乐"), listOf("推荐", "音乐", "动画", "科技", "生活", "纪录片", "频道", "我的", "精品", "电竞", "影视", "大会员", "超级会员", "会员", "频道广场", "每日精选", "精选", "音乐", "科技", "少儿")), rows())
        assertEquals("动画", chosenDefault())
    }
}
