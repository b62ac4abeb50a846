package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.duration

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import app.core.setChecked
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.vallevan.tab.databinding.FragmentChildSettingDurationHalfScreenBinding
import com.vallevan.tab.databinding.LayoutChildSettingItemCheckboxBinding
import kotlinx.coroutines.launch

/**
 * Edits "daily_view_duration" (isDaily) or "view_duration": one row per selection (minutes, -1 for
 * no limit) and the lock-after-finish switch (1 on, 2 off).
 */
class ChildSettingDurationFragment : Fragment(LayoutIds.fragment_child_setting_duration_half_screen) {

    private val viewModel by viewModels<ChildSettingDurationViewModel>()
    private var _binding: FragmentChildSettingDurationHalfScreenBinding? = null
    private val binding: FragmentChildSettingDurationHalfScreenBinding
        get() = _binding!!
    private val limitRows = mutableListOf<Pair<Int, LayoutChildSettingItemCheckboxBinding>>()
    private var isDaily = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChildSettingDurationHalfScreenBinding.bind(view)
        val page = arguments?.get("page") as? ChildSettingPages.Module.Setting
        isDaily = page?.field == "daily_view_duration"
        val data = arguments?.get("data") as? ChildSettingData
        viewModel.setLimit((if (isDaily) data?.dailyViewDuration else data?.viewDuration) ?: -1)
        viewModel.setMode(data?.lockAfterFinish ?: 2)
        initView(page)
        observeState()
    }

    private fun initView(page: ChildSettingPages.Module.Setting?) {
        val limitSetting = page?.detailSettings?.find { it.field != "lock_after_finish" }
        val finishSetting = page?.detailSettings?.find { it.field == "lock_after_finish" }
        with(binding) {
            tvDurationTitle.text = limitSetting?.title ?: page?.title
            tvDurationSubtitle.text = limitSetting?.subtitle ?: page?.subTitle
            limitSetting?.selections?.forEach { selection ->
                val limit = selection.value?.toIntOrNull() ?: return@forEach
                val row = LayoutChildSettingItemCheckboxBinding.inflate(LayoutInflater.from(root.context), llLimitButtonGroup, true)
                row.tvTitle.text = selection.title
                row.tvDesc.text = selection.subtitle
                row.root.setOnClickListener {
                    viewModel.setLimit(limit)
                    upload()
                }
                limitRows.add(limit to row)
            }
            tvAwaitFinish.text = finishSetting?.title
            childAwaitFinishOn.tvTitle.text = "开启"
            childAwaitFinishOff.tvTitle.text = "关闭"
            childAwaitFinishOn.root.setOnClickListener {
                viewModel.setMode(1)
                upload()
            }
            childAwaitFinishOff.root.setOnClickListener {
                viewModel.setMode(2)
                upload()
            }
            (limitRows.firstOrNull { it.first == viewModel.limit.value }?.second ?: limitRows.firstOrNull()?.second)
                ?.root?.requestFocus()
        }
    }

    private fun upload() {
        viewModel.uploadDurationSetting(isDaily)
        activity?.setResult(Activity.RESULT_OK)
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.limit.collect { limit ->
                    limitRows.forEach { (value, row) -> row.setChecked(value == limit) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mode.collect { mode ->
                    binding.childAwaitFinishOn.setChecked(mode == 1)
                    binding.childAwaitFinishOff.setChecked(mode != 1)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        limitRows.clear()
        _binding = null
    }
}
