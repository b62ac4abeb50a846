/*
 * Hook that may return a replacement URL for a metered network type.
 */
package tv.danmaku.biliplayerv2.service

interface OnMeteredNetworkUrlHookListener {
    fun onMeteredNetworkUrlHook(url: String?, networkType: Int): String?
}
