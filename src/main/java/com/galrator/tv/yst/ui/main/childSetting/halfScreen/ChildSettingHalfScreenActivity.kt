/*
 * Shows one child-setting editor in a half-screen activity, picked by the field of the page it was
 * opened with. The launcher nests the page and its data in a bundle under "extra". On first
 * creation the activity reads them back and adds the matching fragment, handing it the same two
 * values. A nested callback is shared by the setting screens' uploads: it logs and toasts on
 * failure and runs an optional action on success.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import app.core.LayoutIds
import app.core.ViewIds

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.age.ChildSettingAgeFragment
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.gender.ChildSettingGenderFragment
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.nickname.ChildSettingNicknameFragment
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.duration.ChildSettingDurationFragment
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lock.ChildSettingLockFragment
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2.ChildSettingLockFragmentV2
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.search.ChildSettingSearchFragment
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.databinding.ActivityChildSettingHalfScreenBinding

import tv.danmaku.android.log.BLog

class ChildSettingHalfScreenActivity : BaseHalfScreenActivity() {
    companion object RouteLauncher {
        fun launch(
            page: ChildSettingPages.Module.Setting?,
            data: ChildSettingData?,
            requestCode: Int,
            context: Context
        ) {
            // Page and data travel nested under the "extra" key, which continueCreate reads back,
            // so the key names on both sides must match. The request code lets the caller receive
            // this activity's result.
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/child/setting/half_screen"))
                .extras { put("extra", bundleOf("page" to page, "data" to data)) }
                .requestCode(requestCode)
                .build(), context)
        }
    }
    lateinit var binding: ActivityChildSettingHalfScreenBinding

    private var page: ChildSettingPages.Module.Setting? = null
    private var data: ChildSettingData? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        binding = ActivityChildSettingHalfScreenBinding.bind(findViewById<View>(ViewIds.root))
        // A missing bundle or values of the wrong type leave page and data null, and the null
        // branch below then shows nothing.
        intent?.getBundleExtra("extra")?.let {
            page = it["page"] as? ChildSettingPages.Module.Setting?
            data = it["data"] as? ChildSettingData
        }
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again would stack a duplicate.
        if (savedInstanceState != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val containerId = ViewIds.fragment_container
        // Each known field string maps to one fragment class. Both duration fields use the same
        // duration fragment, which receives the page and so can read the field.
        val fragmentClass = when(page?.field) {
            // With no page, an empty transaction is committed and the container stays empty.
            null -> {
                fragmentTransaction.commit()
                return
            }
            "kid_lock" -> ChildSettingLockFragment::class.java
            "kid_lock_level" -> ChildSettingLockFragmentV2::class.java
            "kid_name" -> ChildSettingNicknameFragment::class.java
            "kid_gender" -> ChildSettingGenderFragment::class.java
            "kid_birth" -> ChildSettingAgeFragment::class.java
            "view_duration" -> ChildSettingDurationFragment::class.java
            "daily_view_duration" -> ChildSettingDurationFragment::class.java
            "disable_search" -> ChildSettingSearchFragment::class.java
            else -> {
                fragmentTransaction.commit()
                return
            }
        }
        fragmentTransaction.setReorderingAllowed(true)
        // Adding by class lets the fragment manager create the fragment with this bundle as its
        // arguments, the same keys the launcher used.
        fragmentTransaction.add(containerId, fragmentClass, bundleOf("page" to page, "data" to data), null)
        fragmentTransaction.commit()
    }

    override fun finish() {
        super.finish()

        // Called after finish so that closing the activity plays no transition animation.
        overridePendingTransition(0, 0)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context passes through Hooks.hookAttachContext before the base class
        // attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Every setting screen can share this callback. onSuccess is optional and runs only when the
     * request returns data successfully.
     */
    class ChildSettingSubmitCallback(
        private val onSuccess: (() -> Unit)? = null
    ): BiliApiDataCallback<Unit>() {
        override fun onError(t: Throwable?) {
            // The log text names child birth whichever setting actually failed.
            BLog.e("Failed to upload child birth", t)
            // The toast uses the application context, so the callback holds no reference to an
            // activity.
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "\u4e0a\u4f20\u8bbe\u7f6e\u5931\u8d25")
        }
        override fun onDataSuccess(data: Unit?) {
            onSuccess?.invoke()
        }
    }

    /**
     * The base class inflates its half-screen content from this layout.
     */
    override fun getContentLayoutId(): Int = LayoutIds.activity_child_setting_half_screen
}
