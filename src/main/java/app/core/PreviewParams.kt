package app.core

import com.galrator.tv.yst.ad.AdPlayerHost
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.ad.player.GeneralAdPlayer
import com.galrator.tv.yst.ad.player.PictureAdPlayer
import com.galrator.tv.yst.ad.player.SimpleAdPlayer

/**
 * The splash player for one card type: picture cards show an image, top-live and top-video cards
 * play in the full player (which also reports the splash request id), every other card plays in
 * the simple player. [source] is the ad type the players report.
 */
fun PreviewParams(cardType: String?, source: String, trackId: String?, splashRequestId: String?): AdPlayerHost =
    when (cardType) {
        SplashAd.PICTURE_TYPE -> PictureAdPlayer(source, trackId)
        SplashAd.TOPLIVE_TYPE, SplashAd.TOPVIDEO_TYPE -> GeneralAdPlayer(source, trackId, splashRequestId)
        else -> SimpleAdPlayer(source, trackId)
    }
