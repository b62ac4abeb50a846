/*
 * Tells whether player parameters came from a projection by reading a "from" value from the first
 * entry of the play card and matching it against three projection sources. Each card type keeps
 * that value in a different place, so the when picks the path by type.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.IPlayerParam

object ProjectionSourceChecker {

    fun isProjectionSource(params: IPlayerParam): Boolean {
        // Any other parameter type makes require throw IllegalArgumentException, so callers must
        // pass only ProjectionV2Param.
        require(params is ProjectionV2Param) { "not v2Params.." }
        params.commonData?.run {
            var from = ""
            // The video and live branches use !!, and the video branch indexes the first page
            // directly, so a missing value or an empty page list throws; the other two branches
            // fall back to "".
            when (this@run.mPlayCard) {
                is BiliVideoDetail -> {
                    //点播
                    from =
                        (this@run.mPlayCard as BiliVideoDetail).mPageList[0].mFrom!!
                }

                is BangumiUniformSeason -> {
                    //追番，追剧(连续剧)
                    from = (this@run.mPlayCard as BangumiUniformSeason).episodes?.get(0)?.from
                        ?: ""
                }

                is NormalLiveDetail -> {
                    //直播
                    from = (this@run.mPlayCard as NormalLiveDetail).from!!
                }

                is AutoPlayCard -> {
                    //短视频,小视频
                    from =
                        (this@run.mPlayCard as AutoPlayCard).autoPlay?.cidList?.firstOrNull()?.from
                            ?: ""
                }
            }
            // Null commonData or an unmatched card type leaves from as "", so the method falls
            // through to false.
            if (from == "cloud_projection"
                || from == "dlna_projection"
                || from == "mirror_projection"
            ) {
                return true
            }
        }
        return false
    }
}
