/*
 * Quality callbacks where only onQualityChanged must be implemented, since the auto-quality and
 * changing hooks have empty default bodies.
 */
package tv.danmaku.biliplayerv2.service

interface IQualityChangedListener {

    fun onAutoQualityChanged(newQn: Int, fragmentChanged: Boolean, isAuto: Boolean) {

    }

    fun onQualityChanging(oldQn: Int, newQn: Int) {

    }

    fun onQualityChanged(newQn: Int, firstChange: Boolean, playUrlTimeCostSum: Int)
}
