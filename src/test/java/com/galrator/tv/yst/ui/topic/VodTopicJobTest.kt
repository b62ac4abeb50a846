package com.galrator.tv.yst.ui.topic

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * The topic page job: a topic card opens the server's topic (its uploader, its groups and their cards); 追全部番剧 follows
 * every series of the topic on the server; OK on a card opens its detail page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class VodTopicJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Whether the server has the app's user (its guest key here) following every series of topic 301. */
    private fun serverFollowsAll(): Boolean =
        JSON.parseObject(URL(driver.server.origin() + "/x/tv/topic/v2/show?topic_id=301&access_key=" +
            BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey).readText())
            .getJSONObject("data").getJSONObject("bangumi_follow").getIntValue("is_follow") == 1

    /** The title of the focused card, if a card has the focus. */
    private fun focusedTitle(): String? =
        driver.top().currentFocus?.findViewById<TextView>(R.id.tv_title)?.text?.toString()

    @Test
    fun aTopicCardShowsTheServersTopicFollowsItsSeriesAndOpensACard() {
        driver.start()
        // the 精选 tab's 专题 row holds the topic's card (data type 3, topic type 1), which Section routes here with
        // bundle_topic_id (the home's rows below the first take no D-pad focus under Robolectric yet)
        driver.route("yst://com.galrator.tv.yst/bangumi/topic?bundle_topic_id=301&from_spmid=ott-platform.ott-region.0.0")
        driver.top() as VodTopicActivity
        driver.await { "山野之间" in driver.texts() }
        // the head: title, follow-all, the uploader; the first group: the series of 纪录片, the next group's title below
        assertEquals(listOf("山野与琴声", "追全部番剧", "山间琴声", "纪录片", "山野之间", "代码小课堂", "琴声"),
            driver.texts().filterNot(String::isBlank))
        // down from the first card, the page scrolls to the next group: the most viewed of 琴声
        driver.press(DOWN)
        driver.await { focusedTitle() == "口琴入门第一课" }
        assertEquals(listOf("琴声", "口琴入门第一课", "民谣现场：海边", "钢琴练习曲十首", "吉他指弹：晴天"),
            driver.texts().filterNot(String::isBlank).takeLast(5))
        assertEquals(false, serverFollowsAll())
        // back up to the first card, up to 追全部番剧, OK: the server follows the topic's series
        driver.press(UP)
        driver.await { focusedTitle() == "山野之间" }
        driver.press(UP, OK)
        driver.await { "已追全部" in driver.texts() }
        assertTrue(serverFollowsAll())
        // the focus is back on the first card: OK opens the series' detail page
        driver.press(OK)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertTrue(driver.top() is VideoPlayActivity)
        assertEquals(listOf("2:2002"), driver.server.viewed())
    }

    @Test
    fun backLeavesATopicTheServerHasNothingFor() {
        driver.start()
        val home = driver.top()
        // the server answers the topic with success and no topic: the page shows its empty state, no list
        driver.server.empty("/x/tv/topic/v2/show", 1)
        driver.route("yst://com.galrator.tv.yst/bangumi/topic?bundle_topic_id=301&from_spmid=ott-platform.ott-region.0.0")
        val topic = driver.top() as VodTopicActivity
        driver.await { topic.findViewById<View>(R.id.nothing).isShown }
        assertTrue(topic.findViewById<View>(R.id.nothing).isShown)
        // BACK closes the topic page: the home is on top again
        driver.press(BACK)
        assertEquals(home, driver.top())
    }
}
