/*
 * Callback that receives an info type code with one extra integer.
 */
package tv.danmaku.biliplayerv2.service

interface IOnInfoObserver {

    fun onInfo(infoType: Int, extra: Int)
}
