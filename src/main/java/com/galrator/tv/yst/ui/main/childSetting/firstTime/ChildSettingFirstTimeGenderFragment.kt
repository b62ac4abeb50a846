/*
 * Runs the gender step of first-time child setup. It fills its texts and icons from the host
 * activity's "kid_gender" page and keeps the chosen gender in a state flow. A collector tied to
 * the view lifecycle mirrors that flow onto the two option views. Start or skip hands control back
 * to the activity's submitSettings, which finishes with RESULT_OK. Every click and the page
 * exposure are reported with fixed spm ids.
 */
package com.galrator.tv.yst.ui.main.childSetting.firstTime

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.tab.databinding.FragmentChildSettingFirstTimeGenderBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChildSettingFirstTimeGenderFragment : Fragment(LayoutIds.fragment_child_setting_first_time_gender) {

    companion object

    /**
     * Only valid between onViewCreated and onDestroyView; it is nulled there so the fragment does
     * not hold views after they are destroyed.
     */
    private var binding: FragmentChildSettingFirstTimeGenderBinding? = null
    /**
     * Values 1 and 2 match the selection values "1" and "2" read in initView; any other value
     * leaves both options unselected.
     */
    private val genderFlow = MutableStateFlow(2) // 默认女宝

    /**
     * Throws a NullPointerException if called while the view does not exist, for example from a
     * late callback after onDestroyView.
     */
    private fun requireBinding(): FragmentChildSettingFirstTimeGenderBinding {
        return binding!!
    }

    fun bindClickListeners() {
        with(requireBinding()) {
            buttonStart.setOnClickListener { onStartClick(it) }
            buttonSkip.setOnClickListener { onSkipClick(it) }
            flOptionMale.setOnClickListener { onMaleClick(it) }
            flOptionFemale.setOnClickListener { onFemaleClick(it) }
        }
    }

    fun initView() {
        // If the host is not a ChildSettingFirstTimeActivity or has no page with this field, the
        // layout keeps its own texts and icons.
        val activityUIData =
            (activity as? ChildSettingFirstTimeActivity)
                ?.pages
                ?.firstOrNull { page -> page.field == "kid_gender" }
        activityUIData?.let { gender ->
            val binding = requireBinding()
            binding.tvTitle.text = gender.title
            binding.tvSubtitle.text = gender.subtitle

            val male = gender.selections?.firstOrNull {
                it.value == "1"
            }
            val female = gender.selections?.firstOrNull {
                it.value == "2"
            }
            male?.icon?.let { binding.ivAvatarMale.setImageURI(Uri.parse(it)) }
            female?.icon?.let { binding.ivAvatarFemale.setImageURI(Uri.parse(it)) }

            // The fallback labels apply when the matching selection is missing or has no title.
            binding.tvMale.text = male?.title ?: "男宝"
            binding.tvFemale.text = female?.title ?: "女宝"
        }
    }

    private fun onStartClick(view: View) {
        // Option codes sent in reports: 1 male, 2 female, 3 start, 4 skip, 5 dismiss.
        reportGenderClick(3)
        (activity as? ChildSettingFirstTimeActivity)?.apply {
            // The flow value is copied at click time, before submitSettings runs, so the current
            // choice is what gets submitted.
            gender = genderFlow.value
            submitSettings {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun onSkipClick(view: View) {
        reportGenderClick(4)
        (activity as? ChildSettingFirstTimeActivity)?.submitSettings {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun onMaleClick(view: View) {
        reportGenderClick(1)
        genderFlow.value = 1
    }

    private fun onFemaleClick(view: View) {
        reportGenderClick(2)
        genderFlow.value = 2
    }

    /**
     * Public so the host can report a dismiss with option 5.
     */
    fun reportDismissClick() {
        reportGenderClick(5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentChildSettingFirstTimeGenderBinding.bind(view)
        initView()
        bindClickListeners()
        observeGenderState()
        requestFemaleFocus()
        reportGenderExposure()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 上报性别页的点击事件
     */
    private fun reportGenderClick(option: Int) {
        NeuronReportHelper.reportClick(
            "ott-platform.kid-mode-entry-setting.gender.all.click",
            mapOf(
                "spmid" to "ott-platform.kid-mode-entry-setting.gender.0",
                "from_spmid" to "ott-platform.kid-mode-entry-setting.age.0",
                "option" to option.toString(),
                "teenager_mode" to "5",
            )
        )
    }

    /**
     * 曝光性别
     */
    private fun reportGenderExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.kid-mode-entry-setting.gender.0.show",
            mapOf(
                "spmid" to "ott-platform.kid-mode-entry-setting.gender.0",
                "from_spmid" to "ott-platform.kid-mode-entry-setting.age.0",
                "teenager_mode" to "5",
            )
        )
    }

    /**
     * 监听性别状态
     */
    fun observeGenderState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED. Because StateFlow replays
            // its current value, the views are redrawn at once; with the default 2, the female
            // option shows as selected on first display.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                genderFlow.collect { gender -> emitGender(gender) }
            }
        }
    }

    /**
     * For values 1 or 2, exactly one option is selected and only its check icon is visible.
     */
    private fun emitGender(emitGender: Int) {
        with(requireBinding()) {
            flOptionMale.isSelected = emitGender == 1
            flOptionFemale.isSelected = emitGender == 2
            flMaleSelectedIcon.visibility =
                if (emitGender == 1) View.VISIBLE else View.GONE
            flFemaleSelectedIcon.visibility =
                if (emitGender == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * 默认焦点落到女宝
     */
    fun requestFemaleFocus() {
        requireBinding().flOptionFemale.requestFocus()
    }

    /**
     * Exposes the mutable flow, so a value written from outside redraws the options just as a
     * click does.
     */
    fun getGenderFlow(): MutableStateFlow<Int> = genderFlow
}
