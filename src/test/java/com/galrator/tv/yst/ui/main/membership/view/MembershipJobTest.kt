package com.galrator.tv.yst.ui.main.membership.view

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The membership tabs job: the server's 大会员 (type 15), 超级会员 (type 27) and 会员 (type 22) tabs each show the rows of
 * their module page; on the 会员 page the modules' titles stand over their cards, three to a row, and OK on a card plays
 * the series.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MembershipJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun shown(from: String) = driver.texts().filter { it.isNotBlank() }.let { it.subList(it.indexOf(from), it.size) }

    @Test
    fun theMembershipTabsShowTheServersRowsAndOkPlaysASeries() {
        driver.start()
        // the next start shows the server's tabs; right to 大会员, then 超级会员 and 会员, the last three
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("大会员")
        driver.await { "会员纪录片" in driver.texts() }
        assertEquals(listOf("会员番剧", "星海少年", "会员纪录片", "山野之间", "代码小课堂"), shown("会员番剧"))
        driver.press(RIGHT)
        driver.await { driver.server.requests("/x/tv/modpage_v2").any { it["page_id"] == "460" } && "山野之间" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("山野之间", "代码小课堂")) && "会员番剧" !in driver.texts())
        driver.press(RIGHT)
        driver.await { "会员热播" in driver.texts() }
        assertEquals(listOf("会员热播", "星海少年", "全4话", "会员纪录片", "山野之间", "全4话", "代码小课堂", "全4话"), shown("会员热播"))
        assertEquals(listOf("450", "460", "470"), driver.server.requests("/x/tv/modpage_v2").map { it["page_id"] }.takeLast(3))
        // down to the first card, OK plays it
        driver.press(DOWN, OK)
        driver.await { driver.top() is VideoPlayActivity && "星海少年-第1话" in driver.texts() }
        assertEquals("2:2001", driver.server.viewed().last())
    }
}
