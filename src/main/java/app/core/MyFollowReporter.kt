/*
 * Sends click and exposure events for the follow pages through NeuronReportHelper, each with a
 * params map holding the current session_id. Tab-scoped events add primary_tab and secondary_tab,
 * and login-result events also add a success flag and the login session id. classifyTab maps tab
 * titles to a category label.
 */
package app.core

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper

/**
 * Reports analytics events for the "My Follow" screen.
 */
object MyFollowReporter {

    /**
     * Reports a login card click event.
     */
    fun reportLoginCardClick() {
        // Secondary-page events carry only session_id, with no tab fields.
        NeuronReportHelper.reportClick(
            "ott-platform.myfollow.secondary-page.login-card.click",
            baseParams()
        )
    }

    /**
     * Reports a guide exposure event.
     */
    fun reportGuideExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.myfollow.secondary-page.guide.show",
            baseParams()
        )
    }

    /**
     * Reports a login card click in the all-follow page.
     */
    fun reportAllPageLoginCardClick(primaryTab: String, secondaryTab: String) {
        // buildLoginSessionId runs before the click is sent; reportLoginResult later reads
        // AccountHelper.mSessionId into login_session_id.
        AccountHelper.buildLoginSessionId()
        reportClick(
            "ott-platform.myfollow.all-page.login-card.click",
            primaryTab,
            secondaryTab
        )
    }

    /**
     * Reports a login result event with success status.
     */
    fun reportLoginResult(
        eventId: String,
        primaryTab: String,
        secondaryTab: String,
        successful: Boolean
    ) {
        val params = buildParams(primaryTab, secondaryTab)
        // The flag is sent as the string "1" or "0", not as true or false.
        params["is_successful_logged"] = if (successful) "1" else "0"
        params["login_session_id"] = AccountHelper.mSessionId.toString()
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * Reports a generic click event.
     */
    fun reportClick(eventId: String, primaryTab: String, secondaryTab: String) {
        NeuronReportHelper.reportClick(eventId, buildParams(primaryTab, secondaryTab))
    }

    /**
     * Reports a generic exposure event.
     */
    fun reportExposure(eventId: String, primaryTab: String, secondaryTab: String) {
        NeuronReportHelper.reportExposure(eventId, buildParams(primaryTab, secondaryTab))
    }

    fun reportLoginCardShow(primaryTab: String, secondaryTab: String) {
        reportExposure("ott-platform.myfollow.all-page.login-card.show", primaryTab, secondaryTab)
    }

    fun reportLoginResultClick(primaryTab: String, secondaryTab: String, successful: Boolean) {
        reportLoginResult("ott-platform.myfollow.all-page.login-result.click", primaryTab, secondaryTab, successful)
    }

    /**
     * Management clicks reuse the login-result shape, so they also carry is_successful_logged and
     * login_session_id.
     */
    fun reportManagementClick(primaryTab: String, secondaryTab: String, successful: Boolean) {
        reportLoginResult("ott-platform.myfollow.all-page.management.click", primaryTab, secondaryTab, successful)
    }

    /**
     * Classifies a tab string to determine the tab type.
     */
    fun classifyTab(tabName: String?): String {
        // A null tab name is treated as empty, which ends in "".
        val name = tabName ?: ""
        val result: String
        // Branches are checked in order and the first match wins: "追剧合集" yields "追剧", while a name
        // containing only "合集" maps to "追更".
        when {
            name.contains("追番") -> result = "追番"
            name.contains("追剧") -> result = "追剧"
            name.contains("追更") -> result = "追更"
            name.contains("预约") -> result = "预约"
            name.contains("合集") -> result = "追更"
            else -> result = ""
        }
        return result
    }

    /**
     * Checks if the tab is the "update" tab.
     */
    fun isUpdateTab(tab: String?): Boolean {
        // Exact, case-sensitive match, so "Update" or null returns false.
        return tab == "update"
    }

    private fun buildParams(primaryTab: String, secondaryTab: String): MutableMap<String, String> {
        val params = baseParams()
        params["primary_tab"] = primaryTab
        params["secondary_tab"] = secondaryTab
        return params
    }

    private fun baseParams(): MutableMap<String, String> {
        // ApplicationTracer.initialize is called with the app from FoundationAlias on every
        // report, and then its current session id is read.
        val sessionId = ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId()
        // A new mutable map on each call lets callers add keys without affecting other events.
        return mutableMapOf("session_id" to sessionId)
    }
}
