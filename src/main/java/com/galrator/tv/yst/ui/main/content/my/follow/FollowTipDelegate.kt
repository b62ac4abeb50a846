/*
 * Binds the empty-follow tip row of a multi-type list. Logged-in users see a single-line message,
 * and other users see a login prompt. onCreateViewHolder inflates the tip layout into a
 * BaseViewHolder that carries its binding class. onBindViewHolder chooses which text views to
 * show, fills them with the item's text or built-in fallbacks, and loads item.imgUrl into the
 * image view. A click on a not-logged-in row goes through clickAction, which gets the item and a
 * callback that starts the login. When onLoginClick is given, it replaces the default login jump.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.ViewUtil
import com.vallevan.tab.databinding.TabMyFollowNothingFollowTipItemBinding

class FollowTipDelegate(
    val clickAction: (BaseFollowViewData, (String?) -> Unit) -> Unit,
    private val onLoginClick: ((String) -> Unit)? = null
) : ItemViewDelegate<FollowNothingTipViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_my_follow_nothing_follow_tip_item, parent, false)
        return BaseViewHolder(view, TabMyFollowNothingFollowTipItemBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: FollowNothingTipViewData
    ) {
        // A holder whose binding is of another type is left untouched, including its image.
        val binding = holder.binding as? TabMyFollowNothingFollowTipItemBinding
            ?: return
        if (item.isLogin) {
            // Logged-in rows take no focus and have their click listener cleared below, so a
            // reused holder that was earlier bound as a login prompt stops reacting.
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            // 用户已登录，直接单标题展示提示文案
            binding.tvTitleSingleWithoutLogin.text = when {
                // A null or empty title falls back to a message naming animation when item.type
                // equals CARD_TYPE_ANIME, and film/TV in every other case.
                !item.title.isNullOrEmpty() -> item.title
                else -> "你暂时还没有在追的${if (item.type == FollowViewHelper.CARD_TYPE_ANIME) "动画" else "影视"}哦~"
            }
            ViewUtil.letVisible(binding.tvTitleSingleWithoutLogin)
            binding.tvTitleSingle.visibility = View.GONE
            binding.tvLoginSingle.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvSubtitle.visibility = View.GONE
            binding.tvLogin.visibility = View.GONE
            binding.root.setOnClickListener(null)
        } else {
            // Not-logged-in rows are made focusable so they can take focus and receive the click
            // listener set below.
            holder.itemView.isFocusable = true
            holder.itemView.isFocusableInTouchMode = true
            binding.tvTitleSingleWithoutLogin.visibility = View.GONE
            // Without a title, the subtitle and button text go into the single-line views. With a
            // title, the title, subtitle and button are shown together. Each branch hides the
            // other branch's views because holders are reused.
            if (item.title.isNullOrEmpty()) {
                binding.tvTitleSingle.text =
                    item.subTitle.takeIf { it.isNullOrEmpty().not() } ?: "登录可同步账号在追内容～"
                ViewUtil.letVisible(binding.tvTitleSingle)
                binding.tvLoginSingle.text =
                    item.btnText.takeIf { it.isNullOrEmpty().not() } ?: "立即登录"
                ViewUtil.letVisible(binding.tvLoginSingle)
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.visibility = View.GONE
                binding.tvLogin.visibility = View.GONE
            } else {
                binding.tvTitle.text = item.title
                binding.tvSubtitle.text =
                    item.subTitle.takeIf { it.isNullOrEmpty().not() } ?: "登录可同步账号在追内容～"
                ViewUtil.letVisible(binding.tvTitle)
                ViewUtil.letVisible(binding.tvSubtitle)
                binding.tvLogin.text = item.btnText.takeIf { it.isNullOrEmpty().not() } ?: "立即登录"
                ViewUtil.letVisible(binding.tvLogin)
                binding.tvTitleSingle.visibility = View.GONE
                binding.tvLoginSingle.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // The login step is handed to clickAction as a callback, so the caller decides
                // whether it runs. The String? the callback receives is not read.
                clickAction.invoke(item) {
                    // 未登录用户跳转登录页
                    val spmid = if (item.type != FollowViewHelper.CARD_TYPE_ANIME) {
                        "ott-platform.ott-me.login-button.0.click.zhuiju"
                    } else {
                        "ott-platform.ott-me.login-button.0.click.zhuifan"
                    }
                    // When onLoginClick is supplied, it receives the spmid in place of the default
                    // FollowViewHelper.jumpLogin.
                    if (onLoginClick != null) {
                        onLoginClick.invoke(spmid)
                    } else {
                        FollowViewHelper.jumpLogin(holder.itemView.context, spmid)
                    }
                }
            }
        }
        // The image load runs in both branches on every bind.
        BiliImageLoader.with(holder.itemView.context)
            .url(item.imgUrl)
            .into(binding.bivNothing)
    }
}
