package tv.danmaku.biliplayerv2.widget.toast

/**
 * The keys under which a PlayerToast holds its texts and flags, and readers for them.
 */
object PlayerToastConfig {
    const val EXTRA_TITLE = "extra_title"
    const val EXTRA_TITLE_BOLD = "extra_title_bold"

    @JvmStatic
    fun getTitle(toast: PlayerToast): String? = toast.getExtraString(EXTRA_TITLE)

    @JvmStatic
    fun getTitleBold(toast: PlayerToast, defValue: Boolean): Boolean =
        toast.getExtraBooleanValue(EXTRA_TITLE_BOLD, defValue)
}
