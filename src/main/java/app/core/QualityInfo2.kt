/*
 * Immutable quality snapshot holding display labels, optional numeric codes that may be null, and
 * the current quality value.
 */
package app.core

data class QualityInfo2(val qualityList: List<String?>, val qnList: List<Int?>?, val currentQuality: Int) {

    override fun toString(): String {
        return "QualityInfo(qualityList=$qualityList, qnList=${qnList}, currentQuality=$currentQuality)"
    }
}
