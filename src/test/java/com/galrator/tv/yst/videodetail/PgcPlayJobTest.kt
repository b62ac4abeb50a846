package com.galrator.tv.yst.videodetail

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The series job: the play page (/videoPlay with bundle_season_id) shows the server's series and plays the chosen episode. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PgcPlayJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theSeriesPageShowsTheServersSeriesAndPlaysTheChosenEpisode() {
        driver.start()
        // OK on a series card (AutoPlayUtils.cardJump) routes /videoPlay with bundle_season_id; an episode card
        // (CardSeasonJumpExtras) adds the episode it picked, bundle_jump_ep_id
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_season_id=2001&bundle_jump_ep_id=3003")
        val page = driver.top() as VideoPlayActivity
        driver.await { "星海少年-第3话" in driver.texts() }
        // the series' episode as its title, and under it the series' kind and its number of episodes
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("星海少年-第3话", "番剧", "全4话")))
        assertEquals(listOf("2:2001"), driver.server.viewed())

        // the chosen episode plays: its play URL resolved, the opening heartbeat posted, the position moving
        val video = { page.player!! }
        driver.await { video().getProgress() > 0 && driver.server.heartbeats().isNotEmpty() }
        assertTrue(video().isPlaying())
        assertEquals(1_200_000, video().getDuration())
        val beat = driver.server.heartbeats().first()
        assertEquals(listOf("2001", "3003", "100023", "500031"), listOf("season_id", "ep_id", "avid", "cid").map { beat[it] })
    }
}
