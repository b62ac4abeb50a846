/*
 * View holder for a horizontal banner item. It binds its layout through BaseViewHolder and carries
 * a nullable exposure helper, which stays null until something assigns it.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.view.View
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.YsttabEsportBannerHorizontalItemLayoutBinding

class BannerHorViewHolder(itemView: View) : BaseViewHolder<YsttabEsportBannerHorizontalItemLayoutBinding>(itemView,YsttabEsportBannerHorizontalItemLayoutBinding::class.java) {
    var exposeHelper: RecyclerViewItemExposeHelper? = null
}
