package tv.danmaku.biliplayerv2.service

/**
 * Told what the user chose on the upgrade guide shown when the item needs a newer app.
 */
interface OnUpgradeLimitListener {
    fun onUpgrade(url: String?)

    fun onBackPressed()
}
