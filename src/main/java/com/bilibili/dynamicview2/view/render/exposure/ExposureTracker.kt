/*
 * Walks a host view's whole subtree and reports exposure for each view that carries exposure info,
 * is visible and is not yet marked exposed. The report either runs the view's exposure script on
 * the main thread or dispatches an exposure event built from the renderer's node props. After
 * sending, the info is marked exposed. When repeat exposure is allowed, an off-screen view has its
 * flag cleared so it can report again.
 */
package com.bilibili.dynamicview2.view.render.exposure

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.ExposureInfo
import app.core.ExposureViewHelper
import app.core.ViewVisibilityChecker
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.ExposureEvent
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 曝光跟踪器
 */
class ExposureTracker {
    fun trackExposures(dynamicContext: DynamicContext, hostView: View) {
        // The LinkedList is used as a stack, so traversal is depth-first and the last child of
        // each group is visited first.
        val viewsToTraverse = LinkedList<View>().apply {
            push(hostView)
        }
        while (viewsToTraverse.isNotEmpty()) {
            val currentView = viewsToTraverse.pop()
            // Views without exposure info are still descended into.
            ExposureViewHelper.getExposureInfo(currentView)?.let { exposureInfo ->
                dispatchExposure(dynamicContext, currentView, exposureInfo)
            }
            if (currentView is ViewGroup) {
                for (i in 0 until currentView.childCount) {
                    val child = currentView.getChildAt(i)
                    viewsToTraverse.push(child)
                }
            }
        }
    }

    private fun dispatchExposure(
        dynamicContext: DynamicContext,
        view: View,
        exposureInfo: ExposureInfo
    ) {
        if (!shouldDispatchExposure(view, exposureInfo)) {
            return
        }
        val eventId = exposureInfo.eventId
        val exposureJs = exposureInfo.exposureJs

        // A script takes priority over eventId; with neither, nothing is sent but the info is
        // still marked exposed.
        if (!exposureJs.isNullOrEmpty()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dynamicContext.jsRunner.evaluateString(exposureJs)
            } else {
                // Off the main thread the script is posted and runs later, after isExposed is
                // already set below.
                dynamicContext.lifecycleScope.launch(Dispatchers.Main) {
                    dynamicContext.jsRunner.evaluateString(exposureJs)
                }
            }
        } else if (eventId != null) {
            // A missing renderer or node gives empty props.
            val props = ExposureViewHelper.getRenderer(view)?.sapNode?.props ?: emptyMap()
            val extras = exposureInfo.extensions
            dynamicContext.dispatchExposureEvent(
                ExposureEvent(props, eventId, extras)
            )
        }
        exposureInfo.isExposed = true
    }

    private fun shouldDispatchExposure(
        view: View,
        exposureInfo: ExposureInfo
    ): Boolean {
        val strictTracking = DynamicViewCoreConfiguration.exposureStrategy.allowRepeatExposure()
        // Without repeat exposure, each info reports at most once.
        if (!strictTracking) {
            return !exposureInfo.isExposed && ViewVisibilityChecker.isViewVisible(view)
        } else {
            if (ViewVisibilityChecker.isViewVisible(view)) {
                return !exposureInfo.isExposed
            } else {
                // view is not visible on screen, reset this info
                exposureInfo.isExposed = false
            }
        }
        return false
    }
}
