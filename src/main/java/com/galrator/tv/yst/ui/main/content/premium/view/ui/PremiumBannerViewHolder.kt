/*
 * Row holder that reaches the premium quality banner item view through the base holder's
 * YsttabItemPremiumQualityBannerBinding.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import android.view.View
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.YsttabItemPremiumQualityBannerBinding

internal class PremiumBannerViewHolder(itemView: View) :
    BaseViewHolder<YsttabItemPremiumQualityBannerBinding>(itemView, YsttabItemPremiumQualityBannerBinding::class.java)
