package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.MediaResource

interface OnAssetUpdateListener {
    /**
     * The player lost its source (an expired url, a failed connection ...): resolve the current
     * item again, on the calling thread, at the given quality.
     *
     * @param reason why (the player's asset update reason)
     * @param httpCode the http code of the failure, or 0
     * @return the new resource, or null when it could not be had
     */
    fun obtainUpdateAsset(reason: Int, httpCode: Int, quality: Int): MediaResource?
}
