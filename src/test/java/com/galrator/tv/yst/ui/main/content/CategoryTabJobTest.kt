package com.galrator.tv.yst.ui.main.content

import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The home's category tabs: each of the server's tabs that is not a feed (精选, 音乐, 科技 of the module pages) shows the server's module page of its id (/x/tv/modpage_v2). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class CategoryTabJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun categoryTabsShowTheServersModulePages() {
        val main = driver.start() as FragmentActivity
        // the texts of the selected tab's page, a fragment of [type] (none while there is none)
        fun page(type: Class<*> = MainOtherFragment::class.java): List<String> =
            main.supportFragmentManager.fragments.first { it is com.galrator.tv.yst.ui.main.MainFragment }.childFragmentManager.fragments
                .firstOrNull { type.isInstance(it) && it.userVisibleHint }?.view?.let { driver.texts(it) }.orEmpty().filter { it.isNotBlank() }
        // the pop-ups agreed, the home resumes with the server's tabs (regions.json) and the focus on the feed's first
        // card: up to its tab, 推荐, then right along the tabs to the module pages' tabs at the end of the list, each key
        // once the focus is on the next tab: 精选 (page_id 105: app.json's modpages), its first module the most viewed
        // video with its uploader
        assertEquals(listOf("推荐"), driver.tab("精选").take(1))
        assertEquals(listOf("精选"), driver.focused())
        driver.await { "热门视频" in page(DynamicFragment::class.java) }
        assertEquals(listOf("热门视频", "阳台种菜一年记", "厨房日记"), page(DynamicFragment::class.java).take(3))
        // right to 音乐 (page_id 6, the server's area of 音乐)
        driver.press(RIGHT)
        driver.await { driver.focused() == listOf("音乐") }
        assertEquals(listOf("音乐"), driver.focused())
        driver.await { "口琴入门第一课" in page() }
        // its videos most viewed first, then the row of the newest
        assertEquals(listOf("口琴入门第一课", "民谣现场：海边", "钢琴练习曲十首", "吉他指弹：晴天", "古琴《流水》",
            "音乐最新", "吉他指弹：晴天", "钢琴练习曲十首", "民谣现场：海边", "口琴入门第一课", "古琴《流水》"),
            page())
        // right to 科技 (page_id 8): its own videos
        driver.press(RIGHT)
        driver.await { driver.focused() == listOf("科技") }
        assertEquals(listOf("科技"), driver.focused())
        driver.await { "手机电池健康科普" in page() }
        assertEquals(listOf("手机电池健康科普", "家用路由器怎么选", "机械键盘拆解", "自制天气站", "旧笔记本换固态硬盘", "科技最新"),
            page().take(6))
    }
}
