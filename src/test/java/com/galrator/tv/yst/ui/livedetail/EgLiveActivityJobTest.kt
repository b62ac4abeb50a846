package com.galrator.tv.yst.ui.livedetail

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_MENU as MENU
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.player.facade.PlayerGetter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The esports live room: on the 电竞 tab, OK on the match on air (mod_con_stat jump_to 1) opens its room (/eg/live,
 * EgLiveActivity, with the match's cid), which asks the server for the match's card (card_type 15) and plays its
 * room's stream under the room's title and the teams' score.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class EgLiveActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun okOnTheMatchOnAirPlaysItsRoom() {
        driver.start()
        // the next start shows the server's tabs; right to 电竞, its third match is on air
        driver.restart()
        driver.tab("电竞")
        driver.await { "流星战队" in driver.texts() }
        val match = listOf("王者荣耀 春季赛 季后赛", "流星战队", "1 : 1", "进行中", "白鹭战队")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(match))
        driver.press(DOWN, DOWN, DOWN)
        assertEquals(match, driver.focused())

        // OK opens the match's live room, which asks for the match's card and plays its room's stream
        val asked = driver.server.requests("/x/tv/playurl").size
        driver.press(OK)
        val room = driver.top() as EgLiveActivity
        val stream = { PlayerGetter.getPlayer(room)?.getMediaResource()?.playIndex?.mNormalMrl ?: "" }
        driver.await { room.getCompactPlayer()?.isPlaying() == true && stream().isNotEmpty() }
        assertTrue(room.getCompactPlayer()!!.isPlaying())
        assertTrue(stream(), stream().startsWith(driver.server.origin() + "/live-stream/7005_"))
        val card = driver.server.requests("/x/tv/card/view_v2").first { it["card_type"] == "15" }
        assertEquals("9004", card["object_id"])
        val play = driver.server.requests("/x/tv/playurl").drop(asked).single { it["cid"] == "7005" }
        assertEquals("4", play["playurl_type"])

        // the menu key shows the control bar with the room's title, the stream playing on
        driver.press(MENU)
        assertTrue(driver.texts().toString(), "王者荣耀春季赛 季后赛直播" in driver.texts())
        assertTrue(room.getCompactPlayer()!!.isPlaying())
    }
}
