package com.galrator.tv.yst.ui.main.content.esport.banner

/**
 * Base of the banner cards' view data: the card title, also used to key the exposure of the
 * cards in a banner group.
 */
open class BaseBannerCardViewData(open var title: String?)
