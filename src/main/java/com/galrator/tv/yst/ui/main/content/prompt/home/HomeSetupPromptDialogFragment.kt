/*
 * Shows a centered prompt that asks the user to confirm a home setup choice, backed by
 * HomeSetupViewModel. Callers build it with newInstance, which stores the real id in the
 * arguments. onViewCreated starts observing the view model result, then passes those arguments to
 * it. Confirm calls saveRegion. A failed result shows an error toast and keeps the dialog open,
 * while a successful one refreshes categories and dismisses it. The exposure and both button
 * clicks are reported through NeuronReportHelper.
 */
package com.galrator.tv.yst.ui.main.content.prompt.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.R
import com.vallevan.tab.databinding.YsttabDialogFragmentHomeSetupPromptBinding

class HomeSetupPromptDialogFragment : AppCompatDialogFragment() {
    /**
     * The binding resolves against this fragment's own view through ViewLookup, because no getter
     * is passed; it is cleared in onDestroy.
     */
    private var mBinding: YsttabDialogFragmentHomeSetupPromptBinding? by ViewBindingBinder(YsttabDialogFragmentHomeSetupPromptBinding::class.java, ViewLookup(thisBind = this))

    private val mViewModel: HomeSetupViewModel? by ViewModelGenerator(null, HomeSetupViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.yst_tab_dialog_base)
        showsDialog = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ysttab_dialog_fragment_home_setup_prompt, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        NeuronReportHelper.reportExposure("ott-platform.ott-select.home.guide.show")
    }

    @RequiresApi(19)
    override fun onStart() {
        super.onStart()
        // Window sizing happens here because the dialog window exists by onStart; the width comes
        // from a dimension resource, the height wraps the content and the background is dimmed to
        // 0.3.
        dialog?.window?.apply {
            attributes = attributes?.apply {
                width = res2Dimension(R.dimen.home_setup_prompt_width)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0.3F
            }
        }

        // Touches outside the dialog are ignored, so a stray tap cannot close the prompt.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation is set up before the arguments and button listeners, so the result of a
        // confirm click is never posted before an observer exists.
        observeResult()

        mViewModel?.readParams(arguments)

        mBinding?.tvConfirm?.apply {
            // Initial focus goes to confirm, so a single key press accepts the prompt.
            requestFocus()

            setOnClickListener { onConfirmClick(it) }
        }

        mBinding?.tvCancel?.apply {
            setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
        // dismiss does not go through onCancel, so onCancel is called here by hand to report the
        // cancel click the same way a back-key cancel is reported.
        dialog?.let { onCancel(it) }
    }

    private fun onConfirmClick(v: View) {
        NeuronReportHelper.reportClick("ott-platform.ott-select.home.guide.click", mapOf("action" to "confirm"))
        // saveRegion drops calls while a request is pending, so repeated confirm presses send only
        // one request.
        mViewModel?.saveRegion()
    }

    override fun onCancel(dialog: DialogInterface) {
        NeuronReportHelper.reportClick("ott-platform.ott-select.home.guide.click", mapOf("action" to "cancel"))
    }

    private fun observeResult() {
        mViewModel?.result?.observe(viewLifecycleOwner, createResultObserver())
    }

    /**
     * On failure the server message is toasted and the dialog stays open for another try; a null
     * isSuccess counts as failure through orFalse. On success the categories are refreshed, a
     * success toast is shown and the dialog closes.
     */
    private fun createResultObserver() = Observer<Result<Any?>> { result: Result<Any?> ->
        if (!result.isSuccess.orFalse()) {
            result.message.asShortToastShown()
            return@Observer
        }

        mViewModel?.refreshCategories()

        "设置成功".asShortToastShown()
        dismiss()
    }

    /**
     * Shows the dialog only when a manager is given, the fragment is not yet added and the manager
     * is not destroyed; the class's canonical name is used as the fragment tag.
     */
    fun show(fm: FragmentManager?) {
        if (fm == null) {
            return // 保护，后面都不做
        }

        if (!isAdded && !fm.isDestroyed) {
            showInternal(fm)
        }
    }

    private fun showInternal(fm: FragmentManager) {
        try {
            show(fm, javaClass.canonicalName)
        } catch (e: Exception) {
        }
    }

    /**
     * Routed through dismissAllowingStateLoss, so closing after the host has saved its state does
     * not throw IllegalStateException.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * A null realId is stored as an empty string under the same key that readParams reads.
         */
        fun newInstance(realId: String?) = HomeSetupPromptDialogFragment().apply {
            arguments = bundleOf(
                "yst:params.real.id" to (realId ?: "")
            )
        }
    }

    /**
     * Supplies the view for the binding: the getter's result when it is non-null, otherwise the
     * bound fragment's current view.
     */
    class ViewLookup(private val getter: (() -> View?)? = null, private val thisBind: Fragment) : (Fragment?) -> View? {
        override fun invoke(p1: Fragment?): View? = getter?.invoke() ?: thisBind.view
    }
}
