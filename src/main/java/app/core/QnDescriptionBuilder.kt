/*
 * Turns a MediaResource's VOD list into a QnDescription: one QnItem per VOD entry in list order,
 * with quality codes passed through mapQualityIndex and missing texts replaced by empty strings.
 * Login and VIP flags come from the qnExtras entry at the same position. The current quality is
 * taken from the play index, 0 when absent, and converted the same way.
 */
package app.core

import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.QnExtra
import com.vallevan.projection.nvalink.QnDescription
import com.vallevan.projection.nvalink.QnItem

object QnDescriptionBuilder {

    /**
     * 根据 MediaResource 构建 QnDescription
     *
     * @param mediaResource ：视频MediaResource
 * @param userDesireQn ：用户选择的清晰度
     * @return QnDescription，mediaResource 为 null 时返回 null
     */

    @JvmStatic
    fun build(mediaResource: MediaResource?, userDesireQn: Int): QnDescription? {
        if (mediaResource != null) {
            val vodList = mediaResource.mVodIndex.mVodList
            val currentQuality = mediaResource.getPlayIndex()?.mQuality ?: 0
            val qnList: ArrayList<QnItem> = ArrayList()
            var index = 0
            for (item in vodList) {
                // With no extras list at all, every item gets false for both flags.
                if (mediaResource.qnExtras == null) {
                    qnList.add(
                        QnItem(
                            quality = item.mQuality.mapQualityIndex(),
                            description = item.mDescription ?: "",
                            displayDesc = item.mPithyDescription ?: "",
                            superscript = item.mSuperscript ?: "",
                            needLogin = false,
                            needVip = false
                        )
                    )
                } else {
                    val qnExtraList = mediaResource.qnExtras
                    var extra: QnExtra? = null
                    if (qnExtraList != null) {
                        // Extras are matched by position; with 3 VOD entries and 2 extras, the
                        // third item gets false for both flags.
                        extra = if (index < qnExtraList.size) qnExtraList[index] else null
                    }

                    qnList.add(
                        QnItem(
                            quality = item.mQuality.mapQualityIndex(),
                            description = item.mDescription ?: "",
                            displayDesc = item.mPithyDescription ?: "",
                            superscript = item.mSuperscript ?: "",
                            needLogin = extra?.needLogin ?: false,
                            needVip = extra?.needVip ?: false
                        )
                    )
                }
                // Advanced in both branches so the index stays equal to the VOD position.
                index += 1
            }
            return QnDescription(
                qnList,
                curQn = currentQuality.mapQualityIndex(),
                userDesireQn = userDesireQn
            )
        } else {
            return null;
        }
    }
}
