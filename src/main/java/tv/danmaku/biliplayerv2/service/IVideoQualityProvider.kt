package tv.danmaku.biliplayerv2.service

/**
 * The business's quality choice, asked by the director before each resolve.
 */
interface IVideoQualityProvider {
    /** Whether the auto quality may be used for the current item. */
    fun enableAutoQuality(): Boolean

    /** Whether the auto quality is chosen. */
    fun useAutoQuality(): Boolean

    /** Whether the user never chose a quality. */
    fun isDefaultQuality(): Boolean

    /** The quality to resolve with, 0 for the default one, -1 when there is no item. */
    fun getExpectedQuality(from: ResolveFrom): Int

    /** Why the director asks. */
    enum class ResolveFrom {
        NORMAL,
        RELOAD
    }
}
