package com.galrator.tv.yst.ui.bangumi.follow

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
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

/** The followed-series job: the series the user followed, as the server lists them; OK on one opens its detail page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class FollowBangumiJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theFollowedSeriesShowFromTheServerAndOkOpensOne() {
        driver.start()
        // the app's own follow call (the player's follow button, a search result's follow button): 星海少年 (番剧),
        // 山野之间 (纪录片, a drama-and-movie follow)
        val key = BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey
        val api = ServiceGenerator.createService(BiliApiApiService::class.java)
        assertEquals(0, api.favorite(key, "2001").execute().body()!!.code)
        assertEquals(0, api.favorite(key, "2002").execute().body()!!.code)

        // the home's "my follow" section's more card (SubContentVH.moreVerticalClick, show type 7) routes here
        driver.route("yst://com.galrator.tv.yst/bangumi/follow")
        assertEquals(FollowBangumiActivity::class.java, driver.top().javaClass)
        driver.await { "星海少年" in driver.texts() }
        val page = driver.top()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf(page.getString(R.string.bangumi_my_follow), "星海少年")))
        assertTrue(driver.texts().toString(), "山野之间" !in driver.texts())

        // the focus starts on the first card; OK opens the series' detail page
        driver.press(KEYCODE_DPAD_CENTER)
        driver.await { driver.server.viewed().isNotEmpty() }
        assertEquals(VideoPlayActivity::class.java, driver.top().javaClass)
        assertEquals(listOf("2:2001"), driver.server.viewed())
    }
}
