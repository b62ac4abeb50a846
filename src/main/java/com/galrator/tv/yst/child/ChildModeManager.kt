/*
 * Keeps the child-lock flag in memory, backed by a shared-preference boolean. It answers
 * child-region questions from the related category list that CategoryManager returns. init and
 * readFeatureSwitchAndUpdateLocalLockedState load the stored flag, and setChildLock changes it,
 * optionally persisting and reporting the change. updateIfRegionChanged clears the lock when no
 * child region exists, unless the account mode is 5. verifyChildLockByLevel picks the verification
 * route from the stored children verify level.
 */
package com.galrator.tv.yst.child

import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.ChildLockData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.logReport
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

object ChildModeManager {

    // 儿童锁是否开启
    private var childLocked = false

    fun init() {
        loadLockState()
    }

    val childLockData: ChildLockData?
        get() {
            val category =
                CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
            // Uses the first category entry that carries child-lock data; the result is null when
            // the list is null or no entry has that data.
            return category.list?.firstOrNull { it.childLockData != null }?.childLockData
        }

    fun isNewChildRegion(tid: Int): Boolean {
        val category =
            CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
        val categoryData: CategoryMeta? = category.list?.firstOrNull { it.tid == tid }

        // The first entry matching the tid decides the result. It is true when that entry has
        // child-lock or kid-mode data, and an unknown tid gives false.
        return (categoryData?.childLockData != null) || (categoryData?.kidMode != null)
    }

    val isOldChildRegion: Boolean
        get() {
            val category =
                CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
            // Only the entry with tid 57 is checked. The result is true only if its child-lock
            // data has a head button of type 1. For example, buttons of types 2 and 1 give true,
            // while an empty list gives false.
            val childRegionData =
                category.list?.firstOrNull { it.tid == 57 }
            val childLockData = childRegionData?.childLockData ?: return false
            val headButtons = childLockData.headButtons
            if (headButtons.isNullOrEmpty()) {
                return false
            }
            return headButtons.any { it?.type == 1 }
        }

    fun isChildLock(): Boolean = childLocked

    fun setChildLock(locked: Boolean, write: Boolean = true, report: Boolean = true) {
        // The in-memory flag changes even when write is false, so it can differ from the stored
        // value until loadLockState runs again.
        this.childLocked = locked
        if (write) {
            TVSharedPreferenceHelper.getInstance().edit().putBoolean(KEY_CHILD_LOCK, locked)
                .apply()
        }

        if (report) {
            logReport(
                "The method 'setChildLock()' was called.",
                mapOf(
                    "locked" to locked.toString(),
                    "write" to write.toString()
                ),
                Int.MAX_VALUE
            )
        }
    }

    fun updateIfRegionChanged(hasChildRegion: Boolean) {
        val mode = HomeModeStorage.getInstance().currentAccountMode

        // Example: with no child region and mode 5, the lock stays as it is. With any other mode,
        // the lock is cleared, persisted and reported through setChildLock's defaults.
        if (!hasChildRegion && mode != 5) {
            setChildLock(false)
        }

        logReport(
            "UpdateIfRegionChanged() was called.",
            mapOf(
                "hasChildRegion" to hasChildRegion.toString()
            ),
            Int.MAX_VALUE
        )
    }

    /**
     * 根据验证等级生成儿童锁验证页面的路由请求
     */
    fun verifyChildLockByLevel(requestCode: Int, extra: Map<String, String>? = null): RouteRequest {
        val builderVerify = RouteRequest.Builder(schemeUri("/children/lock"))
            .requestCode(requestCode)
            .extras { bundle ->
                extra?.forEach { element ->
                    bundle.put(element.key, element.value)
                }
            }
            .build()
        // A missing stored level falls back to "1". Levels 1 to 3 use the lock page built above,
        // and any unmatched level also falls back to it after an error is logged.
        val level = TvPreferenceHelper.getChildrenVerifyLevel(FoundationAlias.getFapp())?.toString() ?: "1"
        BLog.i("ChildModeManager", "verify level = $level, code = $requestCode， extra = $extra")
        when (level) {
            "1", "2", "3" -> {
                return builderVerify
            }

            "4" -> {
                return RouteRequest.Builder(schemeUri("/child_qr"))
                    .requestCode(requestCode)
                    .extras { bundle ->
                        extra?.forEach { element ->
                            bundle.put(element.key, element.value)
                        }
                    }
                    .build()
            }

            "5" -> {
                // The password page ignores the caller's extras and sets its own. Only triggerType
                // is read from the extras, for the exposure report, and it is empty when absent.
                val build = RouteRequest.Builder(schemeUri("/child/lock/password"))
                    .requestCode(requestCode)
                    .extras {
                        put("kid_lock_level", "5")
                        put("page_type", "verify_password")
                    }
                    .build()
                val triggerType = extra?.get("triggerType") ?: ""
                val params = mapOf("trigger_scene" to triggerType)

                NeuronReportHelper.reportExposure(
                    "ott-platform.kid-homepage.parent-verify-password.all.show",
                    params
                )
                return build
            }

            else -> {
                BLog.e("ChildModeManager", "verify level error level = $level")
            }
        }
        return builderVerify
    }

    /**
     * On exit the in-memory flag goes back to the stored switch, dropping what setChildLock changed
     * with write=false.
     */
    fun readFeatureSwitchAndUpdateLocalLockedState() {
        loadLockState()
        BLog.i("ChildModeManager", "local lock state reloaded: $childLocked")
    }

    /**
     * An absent key reads as false.
     */
    private fun loadLockState() {
        val prefs = TVSharedPreferenceHelper.getInstance()
        childLocked = prefs.optBoolean(KEY_CHILD_LOCK, false)
    }

    private const val KEY_CHILD_LOCK = "yst:child.locked"
}
