package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.personal.PersonalCenterBean

/**
 * The personal center's tip pop-up: the server's picture, full screen; OK opens its confirm
 * link, back closes it.
 */
object TipDialogHelper {
    private const val TAG = "personal_tip_dialog"

    /**
     * Shows [tip] when the server switched it on and gave a picture, unless it is already showing.
     */
    @JvmStatic
    fun showTipDialog(context: Context, fragmentManager: FragmentManager, tip: PersonalCenterBean.TipDialog?) {
        val image = tip?.image
        if (tip == null || !tip.dialogSwitch || image.isNullOrEmpty()) return
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
        TipImageDialog.newInstance(image, tip.schema).show(fragmentManager, TAG)
    }

    class TipImageDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val root = FrameLayout(requireContext())
            val picture = ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                isFocusable = true
                setOnClickListener { confirm() }
            }
            root.addView(picture, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            TvImageLoader.get().displayImage(arguments?.getString(KEY_IMAGE), picture)
            dialog.setContentView(root)
            picture.requestFocus()
            return dialog
        }

        /** Opens the confirm link, if any, and closes the pop-up. */
        private fun confirm() {
            val schema = arguments?.getString(KEY_SCHEMA)
            if (!schema.isNullOrEmpty()) {
                BLRouter.routeTo(schema.toRouteRequest(), requireContext())
            }
            dismissAllowingStateLoss()
        }

        companion object {
            private const val KEY_IMAGE = "image"
            private const val KEY_SCHEMA = "schema"

            fun newInstance(image: String, schema: String?) = TipImageDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_IMAGE, image)
                    putString(KEY_SCHEMA, schema)
                }
            }
        }
    }
}
