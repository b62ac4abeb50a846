package com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.nickname

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.LayoutIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity.ChildSettingSubmitCallback
import com.vallevan.tab.databinding.FragmentChildSettingNicknameHalfScreenBinding
import tv.danmaku.android.log.BLog

class ChildSettingNicknameFragment : Fragment(LayoutIds.fragment_child_setting_nickname_half_screen) {

    private var _binding: FragmentChildSettingNicknameHalfScreenBinding? = null
    private val binding: FragmentChildSettingNicknameHalfScreenBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChildSettingNicknameHalfScreenBinding.bind(view)
        initView()
        binding.buttonSave.setOnClickListener { uploadNickname() }
    }

    fun initView() {
        val page = arguments?.get("page") as? ChildSettingPages.Module.Setting
        val detailSetting = page?.detailSettings?.firstOrNull()
        binding.tvNicknameTitle.text = detailSetting?.title ?: page?.title
        binding.tvNicknameSubtitle.text = detailSetting?.subtitle ?: page?.subTitle
        val name = (arguments?.get("data") as? ChildSettingData)?.kidName
        binding.etNickname.setText(name)
        binding.etNickname.setSelection(name?.length ?: 0)
        binding.etNickname.requestFocus()
    }

    /**
     * Sends only kid_name; the activity closes with RESULT_OK once the server accepts it.
     */
    fun uploadNickname() {
        val name = binding.etNickname.text?.toString()?.trim()
        if (name.isNullOrEmpty()) return
        BLog.d("uploadChildNicknameSetting(): $name")
        ServiceGenerator.createService(ChildSettingApiService::class.java).childSettingDataSubmit(
            accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey,
            kidName = name
        ).enqueueSafe(ChildSettingSubmitCallback {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
