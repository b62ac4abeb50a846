package com.galrator.tv.yst.ui.setting.diagnosis

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The network check job: the "my" page's 网络检测 opens the check, whose stages run one after the other against this host's
 * network: the device, then the route to the default gateway, which the host's network (Robolectric's) does not give.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class NetDiagnosisJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun networkCheckRunsItsStages() {
        driver.start()
        // the "my" page's entry Network check (the page's DOWN does not reach its entries yet)
        driver.route("yst://com.galrator.tv.yst/myinfo")
        val entries = driver.top().findViewById<RecyclerView>(R.id.setting_rv)!!
        (0 until entries.childCount).map { entries.getChildAt(it) }.single { "Network check" in driver.texts(it) }.requestFocus()
        driver.press(OK)
        val check = driver.top()
        assertEquals(NetDiagnosisActivity::class.java, check.javaClass)
        assertEquals(listOf("TV", "Router", "Internet", "Server"), driver.texts().filter { it.isNotBlank() }.take(4))
        // the badge each stage shows once it is done: selected for passed, not selected for failed, hidden while pending
        fun badge(id: Int): String = (check.findViewById<ViewGroup>(id).getChildAt(2)).let {
            if (!it.isShown) "pending" else if (it.isSelected) "passed" else "failed"
        }
        driver.await { check.findViewById<TextView>(R.id.check_result).text != check.getString(R.string.diagnosis_checking) }
        assertEquals("The router cannot be reached", check.findViewById<TextView>(R.id.check_result).text.toString())
        assertEquals(listOf("passed", "failed", "pending", "pending"),
            listOf(R.id.diagnosis_tv, R.id.diagnosis_route, R.id.diagnosis_net, R.id.diagnosis_server).map { badge(it) })
    }
}
