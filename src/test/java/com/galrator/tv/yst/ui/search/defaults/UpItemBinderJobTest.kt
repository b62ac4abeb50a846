package com.galrator.tv.yst.ui.search.defaults

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The uploader's space: on the search page, OK on a hot uploader opens their space with their videos, newest first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class UpItemBinderJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aHotUploaderOpensTheirSpace() {
        driver.start()
        // the home's search button; the hot uploaders stand under the hot words, the most followed first
        driver.press(UP, UP, OK)
        driver.await { "硬件实验室" in driver.texts() }
        driver.press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, DOWN, DOWN, DOWN)
        assertEquals(listOf("硬件实验室", "4.0万粉丝"), driver.focused())

        driver.press(OK)
        driver.await { driver.top() is CtsActivity && "家用路由器怎么选" in driver.texts() }
        assertEquals(listOf("1003"), driver.server.requests("/x/tv/index/space").map { it["mid"] })
        val texts = driver.texts()
        val videos = listOf("旧笔记本换固态硬盘", "自制天气站", "机械键盘拆解", "家用路由器怎么选")
        assertTrue(texts.toString(), texts.containsAll(listOf("硬件实验室", "关注") + videos))
        assertEquals(videos, texts.filter { it in videos }.distinct())
    }
}
