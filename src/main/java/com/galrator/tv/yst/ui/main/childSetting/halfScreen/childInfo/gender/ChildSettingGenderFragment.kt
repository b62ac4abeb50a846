/*
 * Shows a half-screen choice between two gender options, loads each option's avatar from the
 * "page" argument and seeds the view model with the stored gender from the "data" argument. A
 * click stores the gender in the view model, submits it and marks the host activity's result as
 * OK. The selection highlight is not set directly by clicks or by the initial sync: both only
 * change the view model's state flow, and observeGender redraws the options from each emitted
 * value. The binding exists only between onViewCreated and onDestroyView, and every helper here
 * relies on it.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.gender

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.vallevan.tab.databinding.FragmentChildSettingGenderHalfScreenBinding
import kotlinx.coroutines.launch

class ChildSettingGenderFragment :
    Fragment(LayoutIds.fragment_child_setting_gender_half_screen) {
    val viewModel by viewModels<ChildSettingGenderViewModel>()
    private var _binding: FragmentChildSettingGenderHalfScreenBinding? = null
    /**
     * Throws if used before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    fun initView() {
        // A missing or differently typed argument gives null, so both avatars are set from null
        // URIs instead of failing. Options are matched by the strings "1" and "2", the same codes
        // selectGender sends as ints.
        val page = arguments?.get("page") as? ChildSettingPages.Module.Setting
        val genderSettings = page?.detailSettings?.find { it.type == "gender" }
        val malePageData = genderSettings?.selections?.find { it.value == "1" }
        val femalePageData = genderSettings?.selections?.find { it.value == "2" }
        binding.ivAvatarMale.setImageURI(malePageData?.icon?.let { Uri.parse(it) })
        binding.ivAvatarFemale.setImageURI(femalePageData?.icon?.let { Uri.parse(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be created first because initView and focusDefaultOption use it
        // straight away.
        _binding = FragmentChildSettingGenderHalfScreenBinding.bind(view)
        initView()
        focusDefaultOption()
        // Syncing before observing loses nothing, since the state flow hands its current value to
        // the collector when it starts.
        syncGenderFromData()
        setupClickListeners()
        observeGender()
    }

    fun setupClickListeners() {
        binding.flOptionMale.setOnClickListener { selectGender(1) }
        binding.flOptionFemale.setOnClickListener { selectGender(2) }
    }

    fun syncGenderFromData() {
        val data = arguments?.get("data") as? ChildSettingData
        // Missing data or a null kidGender falls back to 0, which the view model accepts, so
        // neither option is marked.
        val gender = data?.kidGender ?: 0
        viewModel.setGender(gender)
    }

    fun selectGender(gender: Int) {
        viewModel.setGender(gender)
        viewModel.uploadGender()
        // The result is set right after the request is queued, without waiting for the server's
        // reply.
        activity?.setResult(Activity.RESULT_OK)
    }

    fun focusDefaultOption() {
        // The female option gets focus whatever gender is stored.
        binding.flOptionFemale.requestFocus()
    }

    fun observeGender() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return; the flow
            // re-emits its current value, so the highlight is redrawn then.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.genderFlow.collect { updateSelection(it) }
            }
        }
    }

    /**
     * Example: gender 0 clears both selections and hides both check icons.
     */
    private fun updateSelection(gender: Int) =
        binding.run {
            flOptionMale.isSelected = gender == 1
            flOptionFemale.isSelected = gender == 2
            flMaleSelectedIcon.isVisible = gender == 1
            flFemaleSelectedIcon.isVisible = gender == 2
        }
}
