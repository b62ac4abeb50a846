/*
 * Binds a two-entry row, a child-lock entry and a parent-management entry, from a CategoryMeta.
 * Each entry takes its text and icon from the kidMode buttons when that list is non-empty, and
 * otherwise from the childLockData head buttons with built-in default titles. Focus changes
 * restyle each entry. Binding stores each entry's guide text in the view tag, and onItemVisible
 * reads it back later to retry the guide bubble. The bubble is gated by a stored one-time flag and
 * by the state of the hosting MainOtherFragment, and it closes itself after five seconds.
 */
package com.galrator.tv.yst.ui.main.content.other.child.lock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.MainOtherFragment
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChildLockEntranceItemLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildLockViewHolder(
    private val mParent: ViewGroup,
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : BaseViewHolder<YsttabChildLockEntranceItemLayoutBinding>(
    LayoutInflater.from(mParent.context).inflate(LayoutIds.ysttab_child_lock_entrance_item_layout, mParent, false),
    YsttabChildLockEntranceItemLayoutBinding::class.java
) {
    //气泡
    private var childGuidePop: PopupWindow? = null
    /**
     * Holds the pending auto-dismiss timer, so showing the bubble again cancels the old timer
     * before it can close the new bubble early.
     */
    private var dismissJob: Job? = null
    /**
     * Pixel distance the bubble is raised; it is used as a negative vertical offset in
     * showGuidePop.
     */
    val y = TvUtils.getDimensionPixelSize(DimenRes5.px_114)

    private fun onChildLockBind(section: NewSection, meta: CategoryMeta?) {
        // A recycled view may already hold focus, and the focus listener fires only on changes, so
        // the style is synced once here.
        setChildLockStateByFocus(binding?.llChildLock?.hasFocus().orFalse())
        binding?.llChildLock?.setOnClickListener {
            mListener?.onItemChildClick(it, section.content, bindingAdapterPosition, null, -1)
        }

        binding?.llChildLock?.setOnFocusChangeListener { _, focus ->
            setChildLockStateByFocus(focus)
        }

        // The kidMode path uses the first button and returns early, so the current child-lock
        // state is not read on this path.
        val buttons = meta?.kidMode?.buttons
        if(!buttons.isNullOrEmpty()) {
            binding?.tvChildLock?.text = buttons[0].text
            // The tag keeps the guide text so that onItemVisible can retry the bubble without the
            // meta.
            binding?.llChildLock?.tag = buttons[0].guideText
            binding?.bivLockIcon?.let {
                if(buttons[0].icon.isNullOrEmpty()) {
                    it.setVisible(false)
                } else {
                    it.setVisible(true)
                    BiliImageLoader.with(mParent.context)
                        .url(buttons[0].icon)
                        .into(it)
                }
            }
            showGuidePop(binding?.llChildLock, buttons[0].guideText)
            return
        }

        val childLock = ChildModeManager.isChildLock()
        val headButtons = meta?.childLockData?.headButtons
        // Picks the first head button of type 1; if none exists, button is null and the default
        // titles below apply.
        val button = headButtons?.firstOrNull { return@firstOrNull it?.type == 1 }
        val icon: String?
        var title: CharSequence
        // Locked and unlocked states read different fields, for example text versus transformText.
        // A null or empty value falls back to the matching built-in title.
        if(!childLock) {
            icon = button?.icon
            title = button?.text ?: ""
            if(title.isEmpty()) {
                title = "开启童锁"
            }
        } else {
            icon = button?.transformIcon
            title = button?.transformText ?: ""
            if(title.isEmpty()) {
                title = "解除童锁"
            }
        }

        binding?.bivLockIcon?.let {
            if(icon.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                it.setVisible(true)
                BiliImageLoader.with(mParent.context)
                    .url(icon)
                    .into(it)
            }
        }
        binding?.tvChildLock?.text = title
    }

    /**
     * Focused gives bold text, a fully opaque icon and the black_grey_100 tint; unfocused gives
     * normal text, a half-transparent icon and the grey_white tint.
     */
    private fun setChildLockStateByFocus(focus: Boolean) {
        if (focus) {
            binding?.tvChildLock?.boldStyle()
            binding?.bivLockIcon?.alpha = 1.0F
        } else {
            binding?.tvChildLock?.normalStyle()
            binding?.bivLockIcon?.alpha = 0.5F
        }

        val colorStateList = if (focus) {
            res2Color(ColorRes2.black_grey_100)
        } else {
            res2Color(ColorRes2.grey_white)
        }
        binding?.bivLockIcon?.setColorFilter(colorStateList)

    }

    /**
     * Runs after onChildLockBind in onBind and reads the same kidMode list, but uses the second
     * button. It may override the child entry's right-focus target set earlier.
     */
    private fun onParentManageBind(section: NewSection, meta: CategoryMeta?) {
        setParentManageStateByFocus(binding?.llParentsManage?.hasFocus().orFalse())
        binding?.llParentsManage?.setOnClickListener {
            mListener?.onItemChildClick(it, section.content, bindingAdapterPosition, null, -1)
        }

        binding?.llParentsManage?.setOnFocusChangeListener { _, focus ->
            setParentManageStateByFocus(focus)
        }
        // Made visible on every bind because an earlier bind of this recycled holder may have
        // hidden it in the single-button branch.
        binding?.llParentsManage?.setVisible(true)

        val buttons = meta?.kidMode?.buttons
        if(!buttons.isNullOrEmpty()) {
            if(buttons.size > 1) {
                binding?.tvChildLock?.nextFocusRightId = IdRes6.llParentsManage
                binding?.tvParentsSettings?.text = buttons[1].text
                binding?.llParentsManage?.tag = buttons[1].guideText
                binding?.bivParentsManageIcon?.let {
                    if(buttons[1].icon.isNullOrEmpty()) {
                        it.setVisible(false)
                    } else {
                        it.setVisible(true)
                        BiliImageLoader.with(mParent.context)
                            .url(buttons[1].icon)
                            .into(it)
                    }
                }
                binding?.llChildLock?.nextFocusRightId = IdRes6.llParentsManage
                showGuidePop(binding?.llParentsManage, buttons[1].guideText)

            } else {
                // With only one kidMode button, the parent entry is hidden.
                binding?.llParentsManage?.let { ViewUtil.letGone(it) }
                // Right focus points back at the child entry itself, so pressing right does not
                // move focus out of the row.
                binding?.llChildLock?.nextFocusRightId = IdRes6.llChildLock
            }
            return
        }

        // The head-button path always shows the parent entry, so right focus moves to it.
        binding?.llChildLock?.nextFocusRightId = IdRes6.llParentsManage


        val headButtons = meta?.childLockData?.headButtons
        // Type 2 selects the parent-management head button; a missing button gives no icon and the
        // default title.
        val button = headButtons?.firstOrNull { return@firstOrNull it?.type == 2 }
        binding?.bivParentsManageIcon?.let {
            if(button?.icon.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                it.setVisible(true)
                BiliImageLoader.with(mParent.context)
                    .url(button?.icon)
                    .into(it)
            }
        }
        binding?.tvParentsSettings?.let {
            val title = button?.text ?: ""
            it.text = if (title.isEmpty()) "家长设置" else title
        }
    }

    private fun setParentManageStateByFocus(focus: Boolean) {
        if (focus) {
            binding?.tvParentsSettings?.boldStyle()
            binding?.bivParentsManageIcon?.alpha = 1.0F
        } else {
            binding?.tvParentsSettings?.normalStyle()
            binding?.bivParentsManageIcon?.alpha = 0.5F
        }

        val colorStateList = if (focus) {
            res2Color(ColorRes2.black_grey_100)
        } else {
            res2Color(ColorRes2.grey_white)
        }
        binding?.bivParentsManageIcon?.setColorFilter(colorStateList)

    }

    /**
     * Returns without showing when there is no anchor, no guide text, the one-time flag is
     * cleared, the host fragment is not shown, or the host meta lacks kidMode. Showing is posted
     * so the anchor has been laid out and its width is known.
     */
    private fun showGuidePop(view: View?, guideText: String?) {
        if (view == null) return
        if (guideText.isNullOrEmpty()) return

        // 检查全局标志，确保引导气泡只显示一次
        if (!HomeModeStorage.isShowFirstChildGuide) return

        // 检查Fragment状态，确保在正确的Fragment中显示引导
        val activity = (view.context as? FragmentActivity)
        // The host is found as the first MainOtherFragment among the children of the fragment
        // tagged "MainFragment".
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("MainFragment")
        val parentFragment = fragment?.childFragmentManager?.fragments?.firstOrNull { it is MainOtherFragment } as? MainOtherFragment
        if (parentFragment == null ||
            !parentFragment.isAdded ||
            parentFragment.view == null ||
            parentFragment.isHidden ||
            parentFragment.isRemoving ||
            !parentFragment.userVisibleHint) {
            // Dismisses rather than only returning, so a bubble from an earlier call does not stay
            // on screen over a fragment that is no longer shown.
            dismissGuidePop()
            return
        }

        // 检查童锁页面数据是否有效，确保只在有效童锁页面显示引导
        val categoryMeta = parentFragment.getCategoryMeta()
        val kidData = categoryMeta?.kidMode
        if (kidData == null) {
            dismissGuidePop()
            return
        }


        // The flag is checked before posting but cleared only inside the posted block. Two calls
        // in the same pass, such as the child and parent binds, both get through; the later one
        // reuses and moves the bubble.
        view.post {
            // 立即设置标志，确保在任何情况下都只显示一次
            HomeModeStorage.isShowFirstChildGuide = false

            // An open bubble is dismissed and its text replaced, so that showAsDropDown below
            // re-shows it at the new anchor.
            if (childGuidePop?.isShowing == true) {
                childGuidePop?.dismiss()
                childGuidePop?.contentView?.findViewById<TextView>(IdRes6.tv_pop_prompt)?.text = guideText
            } else {
                val contentView = LayoutInflater.from(view.context).inflate(LayoutIds.tab_child_pop_prompt, null)
                contentView.findViewById<TextView>(IdRes6.tv_pop_prompt).text = guideText
                childGuidePop = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                childGuidePop?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                childGuidePop?.isOutsideTouchable = false
            }
            // Measured unspecified, so the content reports its natural size before the
            // window is shown.
            childGuidePop?.contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupWidth = childGuidePop?.contentView?.measuredWidth ?: 0
            // Centres the bubble over the anchor. For example, a popup 300 wide and an anchor 200
            // wide give -(100)/2 = -50.
            val xOffset = -(popupWidth - view.width) / 2
            val yOffset = -y
            childGuidePop?.showAsDropDown(view, xOffset, yOffset)

            // 取消之前的延迟任务
            dismissJob?.cancel()

            // 设置5秒后自动消失
            dismissJob = MainScope().launch {
                delay(5000) // 5秒
                withContext(Dispatchers.Main) {
                    childGuidePop?.dismiss()
                }
            }
            // Reported inside the posted block, so exposure is counted only when the bubble is
            // actually shown.
            NeuronReportHelper.reportExposure("ott-platform.ott-region.child-clock-move-guide.0.show")
        }
    }

    /**
     * The order matters: the parent bind runs second and can change the child entry's right-focus
     * target.
     */
    fun onBind(data: NewSection, meta: CategoryMeta?) {
        onChildLockBind(data, meta)
        onParentManageBind(data, meta)
    }



    /**
     * Retries the bubble from the tags stored at bind time, only for entries currently visible.
     * Once the flag is cleared, these calls return early.
     */
    fun onItemVisible() {
        if (binding?.llChildLock?.visibility == View.VISIBLE) {
            binding?.llChildLock?.tag?.let {
                showGuidePop(binding?.llChildLock, binding?.llChildLock?.tag as? String)
            }
        }
        if (binding?.llParentsManage?.visibility == View.VISIBLE) {
            binding?.llParentsManage?.tag?.let {
                showGuidePop(binding?.llParentsManage, binding?.llParentsManage?.tag as? String)
            }
        }
    }

    /**
     * Only hides the window; a pending dismissJob still runs and calls dismiss again later.
     */
    fun dismissGuidePop() {
        childGuidePop?.dismiss()
    }

    fun onItemInvisible() {
        dismissGuidePop()
    }


    /**
     * True only when the focused view inside this item is the child-lock entry; focus on the
     * parent entry or on no view gives false.
     */
    fun isFirstViewFocused() = itemView.findFocus() == binding?.llChildLock

}
