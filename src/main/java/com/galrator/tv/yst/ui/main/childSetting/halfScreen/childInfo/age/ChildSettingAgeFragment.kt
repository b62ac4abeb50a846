/*
 * Lets a remote-control user pick a child's birth year and month. D-pad left and right on the
 * focused year or month row step the value in ChildSettingAgeViewModel, up and down move focus
 * between the two rows, and Enter asks the view model to upload, then closes the activity with
 * RESULT_OK. The view model's year and month flows are combined and drawn as five-cell strips
 * centred on the selection. The binding exists only between onViewCreated and onDestroyView.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.age

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.vallevan.tab.databinding.FragmentChildSettingAgeHalfScreenBinding
import com.vallevan.tab.databinding.LayoutChildSettingDatePickerBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChildSettingAgeFragment : Fragment(LayoutIds.fragment_child_setting_age_half_screen) {

    val viewModel: ChildSettingAgeViewModel by viewModels()
    private var binding: FragmentChildSettingAgeHalfScreenBinding? = null

    /**
     * Throws if read after onDestroyView has cleared the binding. The collector below only runs
     * while the view lifecycle is at least STARTED, which keeps its reads inside that window.
     */
    private val safeBinding get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentChildSettingAgeHalfScreenBinding.bind(view)

        // Listeners and initial focus are set first, and the saved birth date is pushed into the
        // view model before collection of its flows begins.
        initViews()
        applyBirthDate()
        observeState()
    }

    fun initViews() {
        with(safeBinding.datePicker) {
            // Only ACTION_DOWN is handled, so holding a key, which repeats ACTION_DOWN, keeps
            // stepping. Returning true consumes the key, so default focus search does not also
            // move focus away from the row.
            llYear.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            viewModel.previousYear(); true
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            viewModel.nextYear(); true
                        }

                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            llMonth.requestFocus(); true
                        }

                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            // The result and finish happen only if the view model invokes this
                            // callback. The activity is null-checked because the fragment may
                            // already be detached by then.
                            viewModel.upload {
                                activity?.setResult(Activity.RESULT_OK)
                                activity?.finish()
                            }; true
                        }

                        else -> false
                    }
                } else false
            }
            llMonth.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            viewModel.previousMonth(); true
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            viewModel.nextMonth(); true
                        }

                        KeyEvent.KEYCODE_DPAD_UP -> {
                            llYear.requestFocus(); true
                        }

                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            viewModel.upload {
                                activity?.setResult(Activity.RESULT_OK)
                                activity?.finish()
                            }; true
                        }

                        else -> false
                    }
                } else false
            }
            llYear.requestFocus()
        }
    }

    fun applyBirthDate() {
        // With no "data" argument or no kidBirth, the view model keeps its own starting year and
        // month.
        val data = arguments?.get("data") as? ChildSettingData ?: return
        val birth = data.kidBirth ?: return
        // For example, "2019-03-15" gives year 2019 and month 3, because "03" parses to 3, and the
        // day is ignored. A missing or non-numeric part falls back separately, so "abc" gives 2021
        // and 6.
        val birthSplit = birth.split("-")
        viewModel.setYear(birthSplit.getOrNull(0)?.toIntOrNull() ?: 2021)
        viewModel.setMonth(birthSplit.getOrNull(1)?.toIntOrNull() ?: 6)
    }

    fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Re-emits whenever either flow changes, pairing the latest values of both.
                combine(
                    viewModel.year,
                    viewModel.month
                ) { selectedYear: Int, selectedMonth: Int ->
                    selectedYear to selectedMonth
                }.collect { (selectedYear, selectedMonth) ->
                    with(safeBinding.datePicker) {
                        // Neighbouring values outside the allowed range are shown empty
                        val yearRange = viewModel.getYearRange()
                        // Cells 1, 2, 4 and 5 hold neighbours two below, one below, one above and
                        // two above. With a year range ending at 2021 and 2021 selected, cells 4
                        // and 5 are left empty.
                        tvYear1.text = (selectedYear - 2).takeIf { it in yearRange }?.toString()
                        tvYear2.text = (selectedYear - 1).takeIf { it in yearRange }?.toString()
                        // The centre cell always shows the selection, with no range check.
                        tvYear3.text = selectedYear.toString()
                        tvYear4.text = (selectedYear + 1).takeIf { it in yearRange }?.toString()
                        tvYear5.text = (selectedYear + 2).takeIf { it in yearRange }?.toString()

                        val monthRange = viewModel.getMonthRange()
                        // If monthRange is 1..12 and month 1 is selected, the strip reads empty,
                        // empty, 1, 2, 3.
                        tvMonth1.text = (selectedMonth - 2).takeIf { it in monthRange }?.toString()
                        tvMonth2.text = (selectedMonth - 1).takeIf { it in monthRange }?.toString()
                        tvMonth3.text = selectedMonth.toString()
                        tvMonth4.text = (selectedMonth + 1).takeIf { it in monthRange }?.toString()
                        tvMonth5.text = (selectedMonth + 2).takeIf { it in monthRange }?.toString()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        binding = null
    }
}
