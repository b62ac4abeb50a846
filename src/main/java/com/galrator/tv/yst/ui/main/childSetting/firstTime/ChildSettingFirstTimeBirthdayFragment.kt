/*
 * Runs the birthday step of a first-time child setup flow on a TV, where the user picks a year and
 * month with the D-pad. The choice is saved on the hosting activity, and then the gender step
 * opens. Year and month live in two StateFlows. The key handlers in the companion object change
 * those flows, and a collector started in onViewCreated combines them and redraws a five-slot
 * picker around the selection. The binding exists only between onViewCreated and onDestroyView.
 */
package com.galrator.tv.yst.ui.main.childSetting.firstTime

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.IdRes6
import app.core.LayoutIds
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.tab.databinding.FragmentChildSettingFirstTimeBirthdayBinding
import com.vallevan.tab.databinding.LayoutChildSettingDatePickerBinding
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChildSettingFirstTimeBirthdayFragment : Fragment(LayoutIds.fragment_child_setting_first_time_birthday) {

    private var _binding: FragmentChildSettingFirstTimeBirthdayBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentChildSettingFirstTimeBirthdayBinding get() = _binding!!

    /**
     * The calendar is read once, when the fragment is built, so the year and month bounds do not
     * change while it lives.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from zero, so adding one gives the 1..12 months shown to the user.
     */
    private val currentMonth = calendar.get(Calendar.MONTH) + 1
    /**
     * Holds 18 years, from seventeen years back up to the current year inclusive.
     */
    private val yearRange = currentYear - 17..currentYear

    // Date preselected before the user picks one
    private val yearFlow = MutableStateFlow(2021)
    /**
     * These starting values are not clamped to yearRange or getMonthRange; only the key handlers
     * coerce.
     */
    private val monthFlow = MutableStateFlow(6)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout id passed to the Fragment
        // constructor.
        _binding = FragmentChildSettingFirstTimeBirthdayBinding.bind(view)

        initView()
        bindListeners()
        observeDateSelection()
        // Puts focus on the year column, so the first D-pad presses change the year.
        focusYearPicker()

        reportAgeExposure()
    }

    fun initView() {
        // Reads the page config from the activity; if the activity is another type or has no
        // kid_birth page, the layout's default texts stay.
        val pageInfo =
            (activity as? ChildSettingFirstTimeActivity)?.pages?.firstOrNull { it.field == "kid_birth" }
        if (pageInfo == null) {
            return
        }
        binding.apply {
            tvTitle.text = pageInfo.title
            // Becomes null, and the button shows no text, when the page has no button of type
            // next.
            buttonNext.text = pageInfo.buttons?.firstOrNull { it.type == "next" }?.title
        }
    }

    fun bindListeners() {
        binding.apply {
            val picker = datePicker
            picker.llYear.setOnKeyListener { _, keyCode, event ->
                handleYearKey(this@ChildSettingFirstTimeBirthdayFragment, picker, keyCode, event)
            }
            picker.llMonth.setOnKeyListener { _, keyCode, event ->
                handleMonthKey(this@ChildSettingFirstTimeBirthdayFragment, picker, keyCode, event)
            }

            buttonNext.setOnClickListener {
                onNextClicked(this@ChildSettingFirstTimeBirthdayFragment)
            }
            // Inside apply, this is the binding, which handleButtonNextKey needs in order to move
            // focus.
            buttonNext.setOnKeyListener { _, keyCode, event ->
                handleButtonNextKey(this, keyCode, event)
            }
        }
    }

    /**
     * Option 1 is sent for next and option 2 for skip.
     */
    private fun reportAgeOptionClick(option: Int) {
        NeuronReportHelper.reportClick(
            "ott-platform.kid-mode-entry-setting.age.all.click",
            mapOf(
                "spmid" to "ott-platform.kid-mode-entry-setting.age.0",
                "from_spmid" to JumpChildModeUtil.mFromSpmid,
                "option" to option.toString(),
                "teenager_mode" to "5",
            ),
        )
    }

    fun reportAgeSkipClick() {
        reportAgeOptionClick(2)
    }

    private fun reportAgeExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.kid-mode-entry-setting.age.0.show",
            mapOf(
                "spmid" to "ott-platform.kid-mode-entry-setting.age.0",
                "from_spmid" to JumpChildModeUtil.mFromSpmid,
                "teenager_mode" to "5",
            ),
        )
    }

    fun observeDateSelection() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return;
            // combine needs both flows, and StateFlow always has a value, so a redraw happens at
            // once.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                yearFlow
                    .combine(monthFlow) { year, month -> year to month }
                    .collect { updateDatePicker(it) }
            }
        }
    }

    private fun updateDatePicker(date: Pair<Int, Int>) {
        val year = date.first
        val month = date.second

        binding.datePicker.apply {
            // Neighbour slots outside yearRange get null text and show blank; when the year is the
            // current one, tvYear4 and tvYear5 are empty.
            tvYear1.text = (year - 2).takeIf { it in yearRange }?.toString()
            tvYear2.text = (year - 1).takeIf { it in yearRange }?.toString()
            tvYear3.text = year.toString()
            tvYear4.text = (year + 1).takeIf { it in yearRange }?.toString()
            tvYear5.text = (year + 2).takeIf { it in yearRange }?.toString()

            // Read at each redraw, so the month slots follow the year currently selected.
            val thisMonthRange = getMonthRange()
            tvMonth1.text = (month - 2).takeIf { it in thisMonthRange }?.toString()
            tvMonth2.text = (month - 1).takeIf { it in thisMonthRange }?.toString()
            tvMonth3.text = month.toString()
            tvMonth4.text = (month + 1).takeIf { it in thisMonthRange }?.toString()
            tvMonth5.text = (month + 2).takeIf { it in thisMonthRange }?.toString()
        }
    }

    fun getMonthFlow() = monthFlow

    /**
     * In the current year only months up to now can be picked; if currentMonth is 3, the range is
     * 1..3, otherwise it is 1..12.
     */
    fun getMonthRange(): IntRange {
        return if (yearFlow.value == currentYear) {
            1..currentMonth
        } else {
            1..12
        }
    }

    fun getYearFlow() = yearFlow

    fun getYearRange() = yearRange

    fun focusYearPicker() {
        binding.datePicker.llYear.requestFocus()
    }

    companion object {
        private fun onNextClicked(fragment: ChildSettingFirstTimeBirthdayFragment) {
            fragment.reportAgeOptionClick(1)
            val activity = fragment.activity as? ChildSettingFirstTimeActivity ?: return
            // Stored as year-month without zero padding, so month 6 is written as 6, not 06.
            activity.birthday = "${fragment.yearFlow.value}-${fragment.monthFlow.value}"
            activity.supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(
                    IdRes6.fragment_container,
                    ChildSettingFirstTimeGenderFragment::class.java,
                    null,
                )
                // Adds the step to the back stack, so Back returns from the gender step to this
                // birthday step.
                addToBackStack(null)
            }
        }

        private fun handleButtonNextKey(
            binding: FragmentChildSettingFirstTimeBirthdayBinding,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only the key-down event acts; key-up returns false so it is not consumed here.
            if (event.action != KeyEvent.ACTION_DOWN) {
                return false
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                binding.datePicker.llMonth.requestFocus()
                return true
            }

            return false
        }

        private fun handleYearKey(
            fragment: ChildSettingFirstTimeBirthdayFragment,
            datePicker: LayoutChildSettingDatePickerBinding,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return false
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    datePicker.llMonth.requestFocus()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Clamps at the oldest year, so LEFT on the first year of yearRange keeps it.
                    // Earlier years allow all twelve months, so the month needs no check here.
                    fragment.yearFlow.value = (fragment.yearFlow.value - 1).coerceIn(fragment.yearRange)
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    fragment.yearFlow.value = (fragment.yearFlow.value + 1).coerceIn(fragment.yearRange)
                    // The year is set first, so getMonthRange sees the new year. Moving into the
                    // current year can shrink the range: with currentMonth 4 and month 9 selected,
                    // the month drops to 4.
                    if (fragment.monthFlow.value > fragment.getMonthRange().last) {
                        fragment.monthFlow.value = fragment.getMonthRange().last
                    }
                    return true
                }

                else -> {
                    return false
                }
            }
        }

        private fun handleMonthKey(
            fragment: ChildSettingFirstTimeBirthdayFragment,
            datePicker: LayoutChildSettingDatePickerBinding,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return false
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                datePicker.llYear.requestFocus()
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Clamps within the selected year's range, so LEFT on month 1 stays at 1.
                fragment.monthFlow.value = (fragment.monthFlow.value - 1).coerceIn(fragment.getMonthRange())
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // In the current year RIGHT stops at currentMonth; in other years it stops at 12.
                fragment.monthFlow.value = (fragment.monthFlow.value + 1).coerceIn(fragment.getMonthRange())
                return true
            }

            return false
        }
    }
}
