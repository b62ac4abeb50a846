package app.core

/**
 * Sealed, so an exhaustive when must cover all variants or add else.
 * The business type of a top-bar item: what the item stands for and what a click on it does.
 * Callers compare by identity (each variant is one object); instance is the variant itself.
 */
sealed interface ClickActionTypes {
    val instance: ClickActionTypes get() = this

    object Search : ClickActionTypes
    object History : ClickActionTypes
    object HistoryFav : ClickActionTypes
    object Favorite : ClickActionTypes
    object Profile : ClickActionTypes
    object ModeSwitch : ClickActionTypes
    object SignIn : ClickActionTypes
    object VipPurchase : ClickActionTypes
    object Marketing : ClickActionTypes
    object Notification : ClickActionTypes
    object RedDot : ClickActionTypes
    object Bubble : ClickActionTypes
    object PictureStrip : ClickActionTypes
    object IconTextPrimary : ClickActionTypes
    object IconTextSecondary : ClickActionTypes
    object IconTextTertiary : ClickActionTypes
    object VipMarketing : ClickActionTypes
    object VipMarketingDefault : ClickActionTypes
    object ParentalSettings : ClickActionTypes
    object ExitMode : ClickActionTypes
}
