package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The 推荐 page's view report: when the user moves from 推荐 to the next tab, the page's view event reaches the log endpoint naming its tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class IndividuationJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun leavingRecommendReportsItsViewWithTheTabName() {
        driver.start()
        assertEquals(listOf("推荐", "动画"), driver.tab("动画"))
        val pv = "ott-platform.ott-recommend.0.0.pv"
        driver.await {
            driver.runServices()
            driver.server.eventFields(pv)?.get("region_name") != null
        }
        val fields = driver.server.eventFields(pv)
        assertEquals(fields.toString(), "1" to "推荐", fields?.get("location") to fields?.get("region_name"))
    }
}
