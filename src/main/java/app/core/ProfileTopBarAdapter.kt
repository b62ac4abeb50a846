/*
 * Binds the expanded profile entry of a top bar. onCreateViewHolder inflates the profile layout
 * into a BaseTopBarHolder with its binding class. bindItem loads the avatar, red dot, text and
 * optional super icon. onBindViewHolder takes a short path for red-dot-only updates. Focus changes
 * go to the parent first and then switch the text style, and ProfileItemAnimatorBuilder supplies
 * the item animation.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedProfileBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.topbar.view.ui.anim.ProfileItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.setVisible

class ProfileTopBarAdapter(listener: ItemActionListener<TopBarViewState>?) : TopBarItemDelegate<ProfileExpandedViewData, BaseTopBarHolder<*>>(listener) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTopBarHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.ystui_topbar_item_unfolded_profile, parent, false)
        return BaseTopBarHolder(view, YstuiTopbarItemUnfoldedProfileBinding::class.java)
    }

    override fun createBinder(): ViewHolderAnimator {
        return ProfileItemAnimatorBuilder()
    }

    /**
     * If the holder's binding is of another type, the safe cast fails and the whole bind is
     * skipped.
     */
    override fun bindItem(holder: BaseTopBarHolder<*>, item: ProfileExpandedViewData) {
        (holder.binding as? YstuiTopbarItemUnfoldedProfileBinding)?.apply {
            val context = this.root.context
            // 加载头像
            BiliImageLoader.with(context).url(item.profileUrl).failureImageResId(item.defaultProfileResId).into(bivProfile)
            // 是否显示红点
            setVisible(viewRedDot, item.showRedDot)

            tvProfileText.text = item.profileText

            // superIconUrl 为空且没有默认图标时隐藏图标；否则显示图标，并根据 superIconUrl 加载
            if (item.superIconUrl.isNullOrEmpty() && item.defaultSuperIconResId == -1) {
                // Example: a null superIconUrl with default -1 hides the icon. A null superIconUrl
                // with a real default still shows it, and the loader gets that default as its
                // failure image.
                setVisible(bivSuperIcon, false)
            } else {
                setVisible(bivSuperIcon, true)
                BiliImageLoader.with(root.context).url(item.superIconUrl).failureImageResId(item.defaultSuperIconResId).fadeDuration(0).into(bivSuperIcon)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseTopBarHolder<*>,
        item: ProfileExpandedViewData,
        payloads: List<Any>
    ) {
        val binding = holder.binding as? YstuiTopbarItemUnfoldedProfileBinding
        // The "update_red_dot" payload wins over any other payloads in the list. A holder with
        // another binding type always falls through to the parent bind, even with that payload.
        if (binding != null && payloads.contains("update_red_dot")) {
            // 只更新红点
            binding.apply {
                setVisible(viewRedDot, item.showRedDot)
            }
            return
        }
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun dispatchFocusChange(
        holder: BaseTopBarHolder<*>,
        item: ProfileExpandedViewData,
        isFocused: Boolean
    ) {
        super.dispatchFocusChange(holder, item, isFocused)
        (holder.binding as? YstuiTopbarItemUnfoldedProfileBinding)?.apply {
            // Parent focus handling runs first, and only then is the text style toggled for the
            // new focus.
            tvProfileText?.toggleStyle(isFocused)
        }
    }

}
