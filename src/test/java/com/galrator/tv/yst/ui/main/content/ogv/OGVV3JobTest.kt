package com.galrator.tv.yst.ui.main.content.ogv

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
 * The series tab job (a tab of type 16, OGVV3Fragment): on the next start the home has the server's tabs; the
 * 纪录片 tab shows the server's labels and the documentaries of the chosen label; OK plays the focused series.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class OGVV3JobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theDocumentaryTabShowsTheServersSeriesByLabelAndOkPlaysOne() {
        driver.start()
        // the first start saved the server's tabs; the next start shows them
        driver.restart()
        // it opens on 推荐's first card: UP to the tabs, then right
        driver.tab("纪录片")
        driver.await { "山野之间" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("纪录片", "热播", "山野之间", "全4话", "记录山村四季的纪录片。")))
        assertEquals("3", driver.server.requests("/x/tv/card/feed_ogv/labels").last()["real_id"])
        // down to the labels, right to 新上线: the newest documentary first
        driver.press(DOWN, RIGHT)
        driver.await { "代码小课堂" in driver.texts() }
        // each label's first page, fetched at once (the calls go out together, so in no set order)
        assertEquals(listOf("hot:1", "new:1"), driver.server.requests("/x/tv/card/feed_ogv").map { it["label_type"] + ":" + it["display_id"] }.sorted())
        // its red dot was seen: the server recalls it
        assertEquals(listOf("3:new"), driver.server.requests("/x/tv/card/feed_ogv/dot_recall").map { it["real_id"] + ":" + it["label_type"] })
        // down to the card, OK plays it
        driver.press(DOWN, OK)
        driver.await { driver.top() is VideoPlayActivity && "代码小课堂-第1话" in driver.texts() }
        assertEquals(listOf("2:2003"), driver.server.viewed())
    }
}
