/*
 * Turns the page request result into screen state. A successful response with a non-null
 * firstSettingPages list is stored on the activity and starts the flow at the birthday fragment. A
 * transport failure, a non-2xx response or a missing list puts the loading view into its error
 * state. The activity then retries from that state.
 */
package com.galrator.tv.yst.ui.main.childSetting.firstTime

import android.view.View
import app.core.R
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class PageFetchCallback(private val activity: ChildSettingFirstTimeActivity) : Callback<GeneralResponse<ChildSettingPages>> {
    override fun onFailure(call: Call<GeneralResponse<ChildSettingPages>>, t: Throwable) {
        BLog.e("Failed to fetch first setting page: ${t.message}")

        activity.runOnUiThread {
            showPageError(activity)
        }
    }

    override fun onResponse(call: Call<GeneralResponse<ChildSettingPages>>, response: Response<GeneralResponse<ChildSettingPages>>) {
        if (response.isSuccessful) {
            // A null anywhere along body, data and firstSettingPages falls through to
            // showFetchError. An empty list is non-null and counts as success.
            val data = response.body()?.data?.firstSettingPages
            if (data != null) {
                // Pages are stored before showPages is posted, so they are set by the time the
                // fragment is added.
                this.activity.pages = data
                this.activity.runOnUiThread {
                    showPages(this.activity)
                }
                return
            }
        }
        activity.runOnUiThread {
            showFetchError(activity)
        }
    }

    private fun showPages(activity: ChildSettingFirstTimeActivity) {
        activity.binding.loadingViewContent.setRefreshComplete()

        val fragmentContainer = activity.binding.fragmentContainer
        fragmentContainer.visibility = View.VISIBLE

        // The loading view and container are updated first; only the fragment transaction is
        // skipped for an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.add(R.id.fragment_container, ChildSettingFirstTimeBirthdayFragment::class.java, null)
        // Lets the commit go through even if the response arrives after the activity saved its
        // state.
        transaction.commitAllowingStateLoss()
    }

    private fun showPageError(activity: ChildSettingFirstTimeActivity) {
        activity.binding.loadingViewContent.setRefreshError()
    }

    private fun showFetchError(activity: ChildSettingFirstTimeActivity) {
        activity.binding.loadingViewContent.setRefreshError()
    }
}
