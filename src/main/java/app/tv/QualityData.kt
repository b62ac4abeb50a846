package app.tv

/**
 * The qualities the player can switch to: their display names, their quality codes (0 is auto)
 * and the index of the current one.
 */
data class QualityData(
    val qualityList: List<String>,
    val qnList: List<Int>,
    val currentQuality: Int,
)
