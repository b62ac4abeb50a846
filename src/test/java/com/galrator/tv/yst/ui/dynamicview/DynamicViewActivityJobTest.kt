package com.galrator.tv.yst.ui.dynamicview

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The template page job, as far as this host goes: a template link (type=39 with its style) opens the template page,
 * which asks the mod server for the template engine's package (new_ott_dynamic, dynamic-so-arm); the engine is a
 * native renderer that is not on this host (the stand-in server has no such package), so the page shows its load
 * error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DynamicViewActivityJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aTemplateLinkOpensThePageWhichAsksForTheEngine() {
        driver.start()
        driver.link("yst://com.galrator.tv.yst?type=39&style=operate_tab&pageId=new_operate_tab")
        driver.await { driver.top() is DynamicViewActivity && "加载失败，按OK键重试" in driver.texts() }
        assertEquals(listOf("加载失败，按OK键重试"), driver.texts())
        val asked = driver.server.requests("/x/resource/module").single()
        assertEquals("new_ott_dynamic/dynamic-so-arm", asked["resource_pool_name"] + "/" + asked["resource_name"])
    }
}
