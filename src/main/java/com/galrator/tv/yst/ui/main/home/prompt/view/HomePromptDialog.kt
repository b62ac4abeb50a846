/*
 * Shows a prompt that asks the user to make one category their home page, and runs the save when
 * they confirm. Confirming starts the save through the view model. A failed save shows a toast and
 * keeps the dialog open. A successful save refreshes the categories, then closes the dialog. Each
 * show, click and cancel sends an analytics event. Category realId 105 uses its own pair of guide
 * events; every other category reports its region id and pop type.
 */
package com.galrator.tv.yst.ui.main.home.prompt.view

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.asShortToastShown
import kotlinx.coroutines.launch

class HomePromptDialog(
    private val viewModel: HomeSetupViewModel,
    private val categoryMeta: CategoryMeta?,
) {

    /**
     * Set only after show runs, so dismiss does nothing before the dialog has been shown once.
     */
    private var dialog: YstDialog? = null

    /**
     * Gives "1" only when realId is 319 and "-1" for every other category, including a null
     * category.
     */
    private val popType: String
        get() = if (categoryMeta?.realId == 319) "1" else "-1"

    /**
     * For realId 105 only the action string is sent. Other categories send the region id (-1 when
     * the category is missing), popType, and "1" or "0" depending on agreeSetDefault.
     */
    private fun reportButtonClick(action: String, agreeSetDefault: Boolean) {
        if (categoryMeta?.realId == 105) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-select.home.guide.click",
                mapOf("action" to action),
            )
        } else {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.set-homepage-pop.0.click",
                mapOf(
                    "region_id" to (categoryMeta?.realId ?: -1).toString(),
                    "pop_type" to popType,
                    "button_option" to if (agreeSetDefault) "1" else "0",
                ),
            )
        }
    }

    private fun reportExposure() {
        if (categoryMeta?.realId == 105) {
            NeuronReportHelper.reportExposure("ott-platform.ott-select.home.guide.show")
        } else {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.set-homepage-pop.0.show",
                mapOf(
                    "region_id" to (categoryMeta?.realId ?: -1).toString(),
                    "pop_type" to popType,
                ),
            )
        }
    }

    /**
     * Launched in the view model's scope, so the save and the refresh run there rather than inside
     * the dialog callback.
     */
    private fun setDefaultRegion(dialog: DialogInterface) {
        viewModel.viewModelScope.launch {
            val regionId = (categoryMeta?.realId ?: -1).toString()
            val result = viewModel.saveRegion(regionId)
            // On failure it returns early without dismissing, so the dialog stays open and the
            // user can retry or cancel.
            if (result.isSuccess().not()) {
                "设置失败，请稍后重试".asShortToastShown()
                return@launch
            }
            // The refresh is requested before the success toast and before the dialog closes.
            viewModel.refreshCategories()
            "设置成功".asShortToastShown()
            dialog.dismiss()
        }
    }

    fun dismiss() {
        if (dialog?.isVisible == true) {
            dialog?.dismiss()
        }
    }

    fun show(manager: FragmentManager?) {
        // With no category there is nothing to name, so no dialog is built.
        if (categoryMeta == null) return

        val yst = YstDialog.Builder()
            .setTitle("将「${categoryMeta.name}」设为首页")
            .setMessage("启动小电视默认进入「${categoryMeta.name}」，不再自动连播\n可在「个人中心 - 设置 - 分区管理」更改设置")
            .setOnCancelListener {
                reportButtonClick("cancel", false)
            }
            .setPositiveButton("确定", { dialog, _ ->
                setDefaultRegion(dialog!!)
                // The confirm click is reported right after the save is launched, before its
                // result is known.
                reportButtonClick("confirm", true)
            }, false)
            .setNegativeButton("取消", { _, _ ->
                reportButtonClick("cancel", false)
            })
            .setOnShowListener {
                // Setup is marked done once the dialog appears, so it counts as done whether the
                // user confirms or cancels.
                viewModel.homePromptUseCase.markSetupDone()
                reportExposure()
            }.build()

        yst.show(manager)
        dialog = yst
    }
}
