/*
 * Displays a dialog fragment that shows a VipWindow's title, subtitle, icon and bar cover, with
 * one focusable button whose action depends on that button's windowEvent. Callers build it with
 * the window data and a PayPointControl, then call show, which does nothing for a null or
 * destroyed manager or an already added fragment. onViewCreated binds the views, fills them from
 * the data and reads source, spmid and from_spmid from the arguments bundle. A click goes through
 * setButton, and cancelling the dialog also reports finishPayPoint to the control.
 */
package com.galrator.tv.yst.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager

import app.core.ColorRes
import app.core.LayoutIds
import app.core.StyleIds
import app.core.ViewIds

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.RouteHelper

class VipPayPointFinishDialog(val data: VipWindow?, val dialogControl: PayPointControl) : AppCompatDialogFragment() {
    private lateinit var topIcon: BiliImageView
    private var topText: TextView? = null
    private var subTitle: TextView? = null
    private var ivQr: BiliImageView? = null
    private var groupQr: Group? = null
    private var tvQrPrompt: TextView? = null
    private var sdvCover: BiliImageView? = null
    /**
     * Both setButton and onCancel reach the control through this field, not through the
     * constructor property.
     */
    private var mDialogControl = dialogControl
    private lateinit var topBg: BiliImageView
    var trackId: String? = null
    var spmIdFrom: String? = null
    private var source: String? = null
    private var leftButton: TextView? = null
    var authCode: String? = null
    var extend: String? = null

    private var spmid: String? = null

    private var fromSpmid: String? = null

    /**
     * Maps windowEvent to an action: 1 asks the control to finish the pay point, 3 passes the
     * button url to RouteHelper, and 2 or any other non-null value dismisses; a null button or
     * event does nothing, so the dialog stays open.
     */
    private fun setButton(button: VipWindow.LeftButton?, buttonIndex: Int) {
        when (button?.windowEvent) {
            null -> {
                // 没有事件时不处理
            }

            1 -> {
                mDialogControl.finishPayPoint()
            }

            2 -> {
                dismiss()
            }

            3 -> {
                RouteHelper(null).handStrUrl(button?.url ?: "")
            }

            else -> {
                dismiss()
            }
        }
    }

    /**
     * A back key or outside cancel counts as finishing too, and the control is told before the
     * base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        mDialogControl.finishPayPoint()
        super.onCancel(dialog)
    }

    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        // isAdded stops the same instance from being shown twice, and a destroyed manager cannot
        // accept the fragment transaction.
        if (isAdded || fragmentManager.isDestroyed) {
            return
        }
        showInternal(fragmentManager)
    }

    private fun showInternal(fragmentManager: FragmentManager) {
        val dialogFragment = this
        // Exceptions from show are caught and dropped, so a failed commit leaves the dialog
        // unshown without reaching the caller.
        try {
            dialogFragment.show(
                fragmentManager,
                VipPayPointFinishDialog::class.java.canonicalName
            )
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for this theme to be used.
        setStyle(STYLE_NORMAL, StyleIds.Theme_Dialog_Vip_Stay_Window)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout params on the XML root are not resolved against a
        // container.
        return inflater.inflate(LayoutIds.ystui_dialog_pay_point_finish, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        source = arguments?.getString("source")
        spmid = arguments?.getString("spmid")
        fromSpmid = arguments?.getString("from_spmid")
        // topIcon and topBg are lateinit, so they must be bound here before the image loads below
        // use them.
        leftButton = view.findViewById<TextView>(ViewIds.tvKnow)
        topIcon = view.findViewById(ViewIds.top_icon)
        topText = view.findViewById(ViewIds.top_text)
        topBg = view.findViewById(ViewIds.top_bg)
        subTitle = view.findViewById(ViewIds.dialog_subtitle)
        // With null data both texts become null, which leaves the TextViews empty.
        topText?.text = data?.title
        subTitle?.text = data?.subtitle
        BiliImageLoader.with(view.context).url(data?.icon).into(topIcon)
        BiliImageLoader.with(view.context).url(data?.barCover).into(topBg)
        leftButton?.apply {
            // When focused, the text turns dark and bold, and when focus leaves it returns to
            // white and normal weight, so the remote's focus shows on the button.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setTextColor(TvUtils.getColor(ColorRes.black_grey_100))
                    boldStyle()
                } else {
                    setTextColor(TvUtils.getColor(ColorRes.white_text))
                    normalStyle()
                }
            }
            setOnClickListener {
                setButton(data?.leftButton, 1)
            }
        }
        leftButton?.text = data?.leftButton?.title
        // Focus is taken at once, so the remote's confirm key acts on this button without any
        // navigation.
        leftButton?.requestFocus()
    }

}
