package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The voice job: while the home's first card plays in the continuous player, the TV's voice assistant favours it, pauses it
 * and plays it on (Haier's broadcast, each answered on its result broadcast); Xgimi's assistant takes the favour back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HaierVoiceReceiverManagerJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theAssistantFavoursPausesAndPlays() {
        driver.start()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = driver.top() as FragmentActivity
        val video = { player.supportFragmentManager.fragments.filterIsInstance<BaseCtsFragment2>().single().getCompactPlayer()!! }
        driver.await { video().isPlaying() && video().getProgress() > 0 }

        // the assistant (another app on the TV) sends its command and hears the answer on the result broadcast
        val app = RuntimeEnvironment.getApplication()
        val answers = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { answers += intent }
        }, IntentFilter("com.tv.yingshi.haieraiasr.result"), Context.RECEIVER_EXPORTED)
        val say = { type: String ->
            app.sendBroadcast(Intent("com.tv.yingshi.haieraiasr").putExtra("type", type))
            driver.settle()
            answers.single { it.getStringExtra("type") == type }.let { it.getBooleanExtra("isHandle", false) to it.getStringExtra("result") }
        }

        // 收藏 adds the playing video to the user's favourites on the server; the control bar, opened with the menu key, shows 已收藏
        assertEquals(true to """{"successMsg":"已收藏"}""", say("favor"))
        driver.await { driver.server.requests("/x/tv/favorites/act").isNotEmpty() }
        assertEquals(listOf("1", "100020"), driver.server.requests("/x/tv/favorites/act").single().let { listOf(it["action"], it["aid"]) })
        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(driver.texts().toString(), "已收藏" in driver.texts())

        assertEquals(true to """{"successMsg":"已暂停"}""", say("pause"))
        assertFalse(video().isPlaying())
        // the pause's ad shows while paused; play ends it and the video goes on
        driver.await { driver.server.requests("/x/tv/business/pause_ad").isNotEmpty() && "广告" in driver.texts() }
        val position = video().getProgress()
        assertEquals(true to """{"successMsg":"已播放"}""", say("play"))
        driver.await { video().getProgress() > position + 1000 }
        assertTrue(video().isPlaying())
        assertFalse(driver.texts().toString(), "广告" in driver.texts())

        // Xgimi's assistant (it hears no answer) takes the favour back: the server removes it
        app.sendBroadcast(Intent("com.xgimi.voice.control").putExtra("cmd_ex", "cancel_collection"))
        driver.await { driver.server.requests("/x/tv/favorites/act").size == 2 }
        assertEquals(listOf("2", "100020"), driver.server.requests("/x/tv/favorites/act").last().let { listOf(it["action"], it["aid"]) })
    }
}
