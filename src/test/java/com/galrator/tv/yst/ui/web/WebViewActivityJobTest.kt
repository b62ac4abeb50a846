package com.galrator.tv.yst.ui.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bilibili.app.comm.bh.BiliWebView
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URLEncoder

/**
 * The web pages job: with the server's enable_webview flag (fawkes), a web link (type 25, as another app or a card
 * hands it over) opens the web screen (/web_v2), whose web view fills the screen and loads the link's page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class WebViewActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aWebLinkOpensTheWebScreenOnItsPage() {
        driver.start()
        driver.await { ConfigManager.ab().get("enable_webview", false) == true }
        val page = driver.server.origin() + "/h5/help.html"
        driver.link("yst://com.galrator.tv.yst?type=25&link=" + URLEncoder.encode(page, "UTF-8"))
        driver.await { driver.top() is WebViewActivity }
        driver.settle()
        val decor = driver.top().window.decorView
        assertEquals(WebViewActivity::class.java, driver.top().javaClass)
        val frame = find(decor, BiliWebView::class.java).single()
        assertEquals(decor.width to decor.height, frame.width to frame.height)
        assertEquals(page, shadowOf(find(decor, WebView::class.java).single()).lastLoadedUrl)
    }
}
