/*
 * Tracks the foreground activity and the pages shown inside each activity, and counts started
 * activities through lifecycle callbacks registered in init. Activities are keyed by their
 * toString() value. updatePage records an activity's current page, and updateSubPage files a sub
 * page under that page. toString joins the top activity, its page and its sub page with '|'
 * separators.
 */
package com.galrator.yst.blockInspector

import android.app.Activity
import android.app.Application
import android.os.Bundle

object FrameTracerScene {
    const val TAG = "FrameTracerScene"
    /**
     * Started minus stopped: if A starts, B starts and A stops, the callback receives 1, 2, 1.
     */
    private var activityCount = 0
    var topActivity = ""

    //Page缓存，主要处理Activity中Page的切换
    var pageCache: HashMap<String, HashMap<String, String>> = hashMapOf<String, HashMap<String, String>>()
    /**
     * Maps an activity key to its current page, while pageCache maps an activity key to
     * page-to-sub-page pairs.
     */
    var activityToPage: HashMap<String, String> = hashMapOf()

    override fun toString(): String {
        // Missing entries become empty segments, so the separators still appear in the same
        // positions.
        val subPage = activityToPage.get(topActivity) ?: ""
        val secondPage = pageCache.get(topActivity)?.get(subPage) ?: ""
        val routePage = getRouteInActivity()
        return "$topActivity|$subPage|$secondPage|$routePage"
    }

    fun updateSubPage(subPage: String, activity: Activity) {
        // This does nothing unless updatePage ran first for this activity, because the sub page is
        // keyed by the current page; going back to an earlier page restores its stored sub page.
        activityToPage.get(activity.toString())?.let {
            var map = pageCache.get(activity.toString())
            if (map == null) {
                map = hashMapOf()
            }
            map.put(it, subPage)
            pageCache[activity.toString()] = map
        }
    }

    fun updatePage(page: String, activity: Activity) {
        activityToPage.put(activity.toString(), page)
    }


    private fun getRouteInActivity(): String {
        val actStr = "";
        return actStr
    }

    fun init(application: Application?, callback: (activityCount: Int) -> Unit) {

        // With a null application, nothing is registered and the count stays at zero.
        application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                activityCount += 1
                callback(activityCount)
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity.toString()
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                activityCount -= 1
                callback(activityCount)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // Clears both maps for the destroyed activity; topActivity is only replaced on the
            // next resume.
            override fun onActivityDestroyed(activity: Activity) {
                activity.let {
                    pageCache.remove(it.toString())
                    activityToPage.remove(it.toString())
                }
            }

        })
    }

}
