package com.galrator.tv.yst.ui.main.dialog

import android.os.Bundle
import android.view.View
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiDialogChildExitBinding
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog

/**
 * The exit pop-up of the kids home: back to the personal (grown-up) mode, or leave the app. The
 * choice goes to the fragment that shows the dialog (or its activity) as a [ChildExitListener];
 * back closes the dialog and nothing else happens.
 */
class ChildExitDialog : FullScreenDialog() {

    interface ChildExitListener {
        fun onExitApp()
        fun onBackToPersonal()
    }

    companion object {
        fun newInstance(): ChildExitDialog = ChildExitDialog()
    }

    private var binding: YstuiDialogChildExitBinding? = null

    private val listener: ChildExitListener?
        get() = parentFragment as? ChildExitListener ?: activity as? ChildExitListener

    override fun getLayoutId(): Int = R.layout.ystui_dialog_child_exit

    override fun getTagOfDialog(): String = "child_exit_dialog"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = YstuiDialogChildExitBinding.bind(view)
        binding = views
        views.tvChildExitTitle.setText(R.string.ystui_child_exit_title)
        views.tvChildBackToPersonal.setText(R.string.ystui_child_back_to_personal)
        views.tvChildExitApp.setText(R.string.ystui_child_exit_app)
        views.tvChildBackToPersonal.isFocusable = true
        views.tvChildExitApp.isFocusable = true
        views.tvChildBackToPersonal.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onBackToPersonal()
        }
        views.tvChildExitApp.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onExitApp()
        }
    }

    override fun afterStart() {
        super.afterStart()
        // Staying in the app is the safe choice, so it takes the focus first.
        binding?.tvChildBackToPersonal?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
