package com.galrator.tv.yst.ui.classroom.view

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.api.BiliApiApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The courses job: the server's course tabs; the courses the user keeps show under 收藏课程. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MyCourseJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersCourseTabsAndTheKeptCourses() {
        driver.start()
        // the user keeps a course, through the app's class favourite call (the course's detail page)
        val key = BiliAccount.get(RuntimeEnvironment.getApplication()).accessKey
        assertEquals(0, ServiceGenerator.createService(BiliApiApiService::class.java).doClassFavorite(8002, key, "1", null).execute().body()!!.code)
        // a link of type 40 routes here (RouteHelper.routeFavCourse)
        driver.route("yst://com.galrator.tv.yst/fav/course?from_spmid=ott-platform.ott-region.0.0")
        driver.top() as MyCourseActivity
        driver.await { "收藏课程" in driver.texts() }
        // the server's tabs; 已购课程 first: nothing is bought (payment answers unpaid)
        assertEquals(listOf("已购课程", "收藏课程", "学习记录", "我的课程", "什么都还没有呢 (￣▽￣)", "登录同步已购课程"),
            driver.texts().filterNot(String::isBlank))
        // back takes the focus from the page to the tabs, down to 收藏课程: the course the user keeps, from the server
        driver.press(KEYCODE_BACK, KEYCODE_DPAD_DOWN)
        driver.await { "家常菜十二讲" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("全12课时", "家常菜十二讲", "收藏管理")))
        assertTrue("零基础学素描" !in driver.texts())
    }
}
