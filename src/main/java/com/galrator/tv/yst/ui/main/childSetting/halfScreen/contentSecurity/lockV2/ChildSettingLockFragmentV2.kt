package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ChildLockTitle
import app.core.ChildLockVerify
import app.core.LayoutIds
import app.core.PasswordStatusChangeEvent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.util.EventBusUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.databinding.FragmentChildSettingLockHalfScreenV2Binding
import org.greenrobot.eventbus.Subscribe

/**
 * The "kid_lock_level" editor: each detail setting is a title row followed by its verify options;
 * picking one uploads its value as the verify level and keeps the lock state as it is. Level 5
 * (digital password) goes through the password page, which submits it and posts
 * PasswordStatusChangeEvent.
 */
class ChildSettingLockFragmentV2 : Fragment(LayoutIds.fragment_child_setting_lock_half_screen_v2), LockVerifyListener {

    private val viewModel by viewModels<ChildSettingLockViewModelV2>()
    private var binding: FragmentChildSettingLockHalfScreenV2Binding? = null
    private val adapter = MultiTypeAdapter()
    private val items = mutableListOf<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChildSettingLockHalfScreenV2Binding.bind(view).also { binding = it }
        val page = arguments?.get("page") as? ChildSettingPages.Module.Setting
        val data = arguments?.get("data") as? ChildSettingData
        // As in ChildSettingLockFragment: no kid lock from the server means unlocked, no level means 1.
        viewModel.setLock(data?.kidLock?.let { ChildSettingUtil.childLockStateSync } ?: false)
        val level = data?.kidLock?.kidLockLevel?.takeIf { it > 0 } ?: 1
        viewModel.setVerifyLevel(level)

        binding.tvChildLockTitle.text = page?.detailSettingTitle ?: page?.title
        items.clear()
        page?.detailSettings?.forEach { detail ->
            if (!detail.title.isNullOrEmpty()) items.add(ChildLockTitle(detail.title))
            detail.selections?.forEach {
                items.add(ChildLockVerify(it.title, it.subtitle, it.value, it.value == level.toString()))
            }
        }
        adapter.register(ChildLockTitle::class.java, ChildLockTitleBinder())
        adapter.register(ChildLockVerify::class.java, ChildLockVerifyBinder(this))
        adapter.items = items
        binding.rvChildLock.layoutManager = LinearLayoutManager(view.context)
        binding.rvChildLock.adapter = adapter
        binding.rvChildLock.requestFocus()
        EventBusUtil.register(this)
    }

    override fun onVerifyResult(holder: ChildLockVerifyBinder.LockVerifyVH, item: ChildLockVerify?) {
        val level = item?.lockValue?.toIntOrNull() ?: return
        if (level == PASSWORD_LEVEL) {
            // The digital-password level needs a password first; the password page submits the
            // level together with it (the same route ChildModeManager verifies level 5 with).
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/child/lock/password"))
                    .requestCode(REQUEST_SET_PASSWORD)
                    .extras {
                        put("kid_lock_level", level.toString())
                        put("page_type", "set_password")
                    }
                    .build(),
                this,
            )
            return
        }
        selectLevel(item, level)
        viewModel.uploadLockSetting()
    }

    /** The password page reports a password set by this event (it finishes without a result). */
    @Subscribe
    fun onPasswordSet(event: PasswordStatusChangeEvent) {
        val item = items.filterIsInstance<ChildLockVerify>().firstOrNull { it.lockValue == PASSWORD_LEVEL.toString() } ?: return
        selectLevel(item, PASSWORD_LEVEL)
    }

    private fun selectLevel(item: ChildLockVerify, level: Int) {
        items.filterIsInstance<ChildLockVerify>().forEach { it.isSelected = it === item }
        adapter.notifyDataSetChanged()
        viewModel.setVerifyLevel(level)
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtil.unregister(this)
        binding = null
    }

    private companion object {
        const val PASSWORD_LEVEL = 5
        const val REQUEST_SET_PASSWORD = 3001
    }
}
