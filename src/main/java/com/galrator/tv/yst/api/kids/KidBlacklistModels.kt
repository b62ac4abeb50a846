/*
 * Null-tolerant checks on parsed blacklist data: a manage config or removal popup counts as
 * complete only when every text it shows is non-blank, and a null popup fails.
 */
package com.galrator.tv.yst.api.kids

fun isComplete(config: KidBlacklistManageConfig?): Boolean {
    return !config?.manageButtonText.isNullOrBlank() &&
        !config?.manageTip.isNullOrBlank() &&
        config?.removePopup.isComplete()
}

fun KidBlacklistRemovePopup?.isComplete(): Boolean {
    return !this?.title.isNullOrBlank() &&
        !this?.confirmText.isNullOrBlank() &&
        !this?.cancelText.isNullOrBlank()
}

fun KidBlacklistListData?.hasUsablePage(): Boolean {
    // True whenever hasMore is present, so a false value still counts as usable.
    return this?.page?.hasMore != null
}

fun KidBlacklistItem.isDisplayable(): Boolean {
    return id.isNotBlank() && title.isNotBlank()
}
