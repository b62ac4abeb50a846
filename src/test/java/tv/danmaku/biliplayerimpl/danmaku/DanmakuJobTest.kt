package tv.danmaku.biliplayerimpl.danmaku

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The danmaku job: while the detail page plays its first page, the server's danmaku of that page come over the video. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DanmakuJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun danmakuView(view: View): DanmakuView? = view as? DanmakuView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { danmakuView(g.getChildAt(it)) } }

    /** Draws a frame of the window, as the screen does (the danmaku view lays out its items when drawn), and returns the danmaku on it. */
    private fun frame(page: Activity): List<BaseDanmaku> {
        val decor = page.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        val view = danmakuView(decor) ?: return emptyList()
        return if (view.isShown) view.currentVisibleDanmakus.collection.toList() else emptyList()
    }

    @Test
    fun theServersDanmakuOfThePlayingPageShowOverTheVideo() {
        driver.start()
        // the detail page, as OK on a search result opens it (VideoPlayJobTest); it plays the first page, cid 500008
        driver.route("yst://com.galrator.tv.yst/videoPlay?bundle_avid=100006")
        val page = driver.top() as VideoPlayActivity
        val seen = mutableListOf<String>()
        val outlines = mutableMapOf<String, Int>()
        driver.await {
            frame(page).forEach { if (it.text.toString() !in seen) seen += it.text.toString(); outlines[it.text.toString()] = it.textShadowColor }
            "下次更新什么时候" in seen
        }
        // the server's lines of that page (data/danmaku.json), at 5 s and 16 s of the video, each in its turn
        assertEquals(listOf("支持一下", "下次更新什么时候"), seen)
        // the first is bright green, so it gets a dark outline like the white one
        assertEquals(listOf(0xFF000000.toInt(), 0xFF000000.toInt()), seen.map { outlines[it] })
        assertTrue(page.player!!.isPlaying())
    }
}
