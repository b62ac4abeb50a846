/*
 * Binds LargeLogoItem data into a folded top-bar large-logo view. onCreateViewHolder inflates the
 * layout and pairs it with its binding class. The full bind then fixes the width, sets the red
 * dot, shows either a Lottie logo or a static image logo, and shows or hides a bottom-right icon.
 * The payload bind refreshes only the red dot when asked, and otherwise defers to the superclass.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemFoldedLargeLogoBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible

class LargeLogoItemDelegate :
    ItemViewDelegate<LargeLogoItem, BaseViewHolder<*>>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.ystui_topbar_item_folded_large_logo, parent, false)
        // With attachToRoot false, inflate returns the inflated layout root itself.
        return BaseViewHolder(itemView!!, YstuiTopbarItemFoldedLargeLogoBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: LargeLogoItem) {
        val toBinding = holder.binding
        // Holders carrying any other binding type are left untouched.
        if (toBinding !is YstuiTopbarItemFoldedLargeLogoBinding) {
            return
        }

        val width = res2Dimension(R.dimen.px_60)
        // Layout params are replaced only when the width differs, which avoids a relayout on every
        // rebind of an already sized view.
        if (toBinding.root.layoutParams.width != width) {
            toBinding.root.updateLayoutParams {
                this.width = width
            }
        }
        setVisible(toBinding.viewRedDot, item.showRedDot)

        // A null or empty lottieUrl goes straight to the static logo. Otherwise the Lottie view is
        // shown and starts playing, with the static logo as a fallback.
        if (item.lottieUrl.isNullOrEmpty()) {
            bindLogo(toBinding, item)
        } else {
            toBinding.lottieLogo.isVisible = true
            toBinding.bivLogo.isVisible = false
            toBinding.lottieLogo.setAnimationFromUrl(item.lottieUrl ?: "")
            toBinding.lottieLogo.playAnimation()
            // If the animation fails to load, bindLogo swaps the visibilities back and loads the
            // static image instead.
            toBinding.lottieLogo.setFailureListener {
                bindLogo(toBinding, item)
            }
        }

        // A URL alone or a non -1 failure resource alone is enough to show the icon view. Only an
        // empty URL together with -1 hides it.
        if (!item.rightBottomIconUrl.isNullOrEmpty() || (item.rightBottomFailureResId != -1)) {
            setVisible(toBinding.bivRightBottomIcon, true)
            BiliImageLoader.with(toBinding.root.context)
                .url(item.rightBottomIconUrl)
                .failureImageResId(item.rightBottomFailureResId)
                .fadeDuration(0)
                .into(toBinding.bivRightBottomIcon)
        } else {
            setVisible(toBinding.bivRightBottomIcon, false)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: LargeLogoItem, payloads: List<Any>) {
        val toBinding = holder.binding
        // The "update_red_dot" payload touches only the red dot and skips reloading the logos and
        // icon. Any other payload or binding goes through the superclass path.
        if (toBinding is YstuiTopbarItemFoldedLargeLogoBinding && payloads.contains("update_red_dot")) {
            setVisible(toBinding.viewRedDot, item.showRedDot)
            return
        }
        super.onBindViewHolder(holder, item, payloads)
    }

    private fun bindLogo(toBinding: YstuiTopbarItemFoldedLargeLogoBinding, item: LargeLogoItem) {
        // Making the two logo views exclusive means a fallback from Lottie never leaves both
        // visible.
        toBinding.bivLogo.isVisible = true
        toBinding.lottieLogo.isVisible = false

        BiliImageLoader.with(toBinding.root.context)
            .failureImageResId(item.logoFailureResId)
            .fadeDuration(0)
            .apply {
                // Corners are rounded with the px_30 radius only when isRoundCorner is set, and
                // are left square otherwise.
                if (item.isRoundCorner) {
                    roundingParams(RoundingParams.fromCornersRadius(res2Dimension(R.dimen.px_30)))
                }
            }
            .url(item.logoUrl)
            .into(toBinding.bivLogo)
    }
}
