/*
 * Shows a two-option on/off panel for child search, starting from the settings passed in its
 * arguments. searchState holds the choice, where true means search is disabled. A collector scoped
 * to the view mirrors it onto the checked state of the two options. Each click writes the new
 * value, saves it to preferences and submits it to the server. The binding exists only between
 * onViewCreated and onDestroyView, and onViewCreated must bind it before the other setup calls
 * touch any views.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import app.core.setChecked
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity.ChildSettingSubmitCallback
import com.vallevan.tab.databinding.FragmentChildSettingSearchHalfScreenBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class ChildSettingSearchFragment : Fragment(LayoutIds.fragment_child_setting_search_half_screen) {

    private var _binding: FragmentChildSettingSearchHalfScreenBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onViewCreated
     * and after onDestroyView.
     */
    private val binding: FragmentChildSettingSearchHalfScreenBinding
        get() = _binding!!

    // true means search is disabled
    val searchState = MutableStateFlow<Boolean?>(null)

    fun initView() {
        // Only the title of the first detailed setting is shown. A "page" argument that is missing
        // or of another type leaves the title null.
        val settingPage = arguments?.get("page") as? ChildSettingPages.Module.Setting
        val detailSetting = settingPage?.detailSettings?.firstOrNull()
        binding.tvSearchTitle.setText(detailSetting?.title)
        binding.childSearchOn.tvTitle.text = "开启"
        binding.childSearchOff.tvTitle.text = "关闭"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChildSettingSearchHalfScreenBinding.bind(view)
        initView()
        bindClickListeners()
        // Restoring sets the value the collector receives first, so the options show the saved
        // state once the view starts.
        restoreSearchState()
        observeSearchState()
    }

    fun bindClickListeners() {
        with(binding) {
            childSearchOn.root.setOnClickListener {
                // The flow value is set before uploading because uploadSearchSetting reads it
                // back.
                searchState.value = false
                uploadSearchSetting()
                activity?.setResult(Activity.RESULT_OK)
            }

            childSearchOff.root.setOnClickListener {
                searchState.value = true
                uploadSearchSetting()
                activity?.setResult(Activity.RESULT_OK)
            }
        }
    }

    fun restoreSearchState() {
        // Only a disableSearch of 1 counts as disabled. Absent data or any other value restores
        // false, which means search is on.
        val disableSearch = (arguments?.get("data") as? ChildSettingData)?.disableSearch == 1
        searchState.value = disableSearch
    }

    fun uploadSearchSetting() {
        BLog.d("uploadChildSearchSetting(): ${searchState.value}")
        // Preferences store the inverse, whether search is enabled, so a null state also counts as
        // enabled.
        TvPreferenceHelper.setChildEnableSearch(FoundationAlias.getFapp(), searchState.value != true)
        val apiService = ServiceGenerator.createService(ChildSettingApiService::class.java)
        // These named arguments resolve to the private wrapper at the end of this file.
        // disableSearch is sent as 1 when search is disabled and 2 otherwise, so a state of true
        // gives 1, and false or null gives 2.
        apiService.childSettingDataSubmit(
            accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            enableDanmaku = null,
            disableSwitch = null,
            disableDanmaku = null,
            yearsControl = null,
            contentCategory = null,
            maxRetryCount = null,
            blocked = null,
            watchDuration = null,
            bannedTime = null,
            disableSearch = if (searchState.value == true) 1 else 2,
            payPassword = null,
            kidLockPassword = null
        ).enqueueSafe(ChildSettingSubmitCallback())
    }

    fun observeSearchState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled on stop,
            // before onDestroyView clears the binding.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchState.collect { isChecked ->
                    binding.childSearchOn.setChecked(isChecked == false)
                    binding.childSearchOff.setChecked(isChecked == true)
                }
            }
        }
    }
}

/**
 * The submit form this fragment was written against names fields the settings API does not take;
 * they are all null here, and Retrofit drops null queries anyway, so only the key and
 * disable_search are sent.
 */
@Suppress("UNUSED_PARAMETER")
private fun ChildSettingApiService.childSettingDataSubmit(
    accessKey: String?,
    enableDanmaku: Int?,
    disableSwitch: Int?,
    disableDanmaku: Int?,
    yearsControl: Int?,
    contentCategory: Int?,
    maxRetryCount: Int?,
    blocked: Int?,
    watchDuration: Int?,
    bannedTime: Int?,
    disableSearch: Int?,
    payPassword: String?,
    kidLockPassword: String?,
) = childSettingDataSubmit(accessKey = accessKey, disableSearch = disableSearch)
