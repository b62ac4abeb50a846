package com.galrator.tv.yst.ui.dynamicview

import android.view.ViewGroup
import app.core.IdRes5
import com.bilibili.lib.mod.ModResourceClient
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.LoadByPathRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The template page job, as far as this host goes: the start's modules load the template package (the router's
 * post-create: SecondaryModule, operate_tab from the mod server); a template link (type=39 with its style) opens the
 * template page, which asks the mod server for the template engine's package (new_ott_dynamic, dynamic-so-arm),
 * loads its libraries, runs the template's script and has the engine render it. The engine is a native renderer that
 * is not on this host: its stand-in (TemplateEngine) renders every template to one empty root node, so the page
 * holds the template's root view with nothing in it, under its loading spinner, and no load error.
 */
@RunWith(LoadByPathRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DynamicViewActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aTemplateLinkOpensThePageWhichRendersItsTemplate() {
        driver.start()
        val app = RuntimeEnvironment.getApplication()
        driver.await { ModResourceClient.getInstance().get(app, "new_ott_dynamic", "operate_tab").isAvailable }
        driver.link("yst://com.galrator.tv.yst?type=39&style=operate_tab&pageId=new_operate_tab")
        driver.await { driver.top() is DynamicViewActivity && driver.top().findViewById<ViewGroup>(IdRes5.dynamicView).childCount == 1 }
        assertEquals(listOf<String>(), driver.texts())
        val asked = driver.server.requests("/x/resource/module").map { it["resource_pool_name"] + "/" + it["resource_name"] }
        assertTrue(asked.containsAll(listOf("new_ott_dynamic/operate_tab", "new_ott_dynamic/dynamic-so-arm")))
        assertTrue(driver.server.modDownloads().containsAll(listOf("new_ott_dynamic/operate_tab/4", "new_ott_dynamic/dynamic-so-arm/2")))
    }
}
