package com.galrator.tv.yst.ui.booking.view

import android.view.KeyEvent
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.api.YstLibApiServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The bookings job: the page lists the user's bookings as the server keeps them for the user's access key, by tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class BookingJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersBookingsOfTheUserShow() {
        driver.start()
        // the user books a series that has started and a title not yet out, through the app's booking call
        val api = ServiceGenerator.createService(YstLibApiServices::class.java)
        assertEquals(0, api.book(2002, 1).execute().body()!!.code)
        assertEquals(0, api.book(5001, 1).execute().body()!!.code)
        val booked = api.getBookings(fromSpmid = null).execute().body()!!.data!!
        assertEquals(listOf("山野之间"), booked.published!!.map { it.title })
        assertEquals(listOf("雪原来信"), booked.unpublished!!.map { it.title })
        // the next start shows the server's tabs on 推荐's first card: UP to the tabs, RIGHT to 我的, the my tab; DOWN past
        // 看过, 收藏, 追更 to 我的预约, which shows the bookings; OK opens the bookings page
        driver.restart()
        driver.tab("我的")
        driver.await { "我的预约" in driver.texts() }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.await { driver.focused() == listOf("看过") }
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("我的预约"), driver.focused())
        driver.await { "山野之间" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("已经开播", "山野之间")))
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.top() as BookingActivity
        // the page asks with the user's access key: the server answers the user's own bookings
        driver.await { "山野之间" in driver.texts() }
        assertEquals(listOf("已经开播", "还未上线", "我的预约", "已开播", "山野之间"), driver.texts().filterNot(String::isBlank))
    }
}
