/*
 * Builds the parameter maps for play-control report events and sends them as click or exposure
 * events through NeuronReportHelper. Each value is read fresh from the PlayerContainer passed in:
 * the current video's extra (cast to AutoPlayCard or NormalLiveDetail), the current playable
 * params, and the CommonPlayerDataSource report data. A missing link in that chain gives empty
 * strings or defaults rather than an error. The report methods write their fields in a fixed
 * order: their own fields, then fillPlayReportParams, then the PlayControl186Config track params,
 * then the EffectAdReportHelper fields. Because of that order, a later step overwrites an earlier
 * key with the same name, and no state is kept between calls.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 播放控制相关的上报参数拼装与点击上报。
 */
object PlayControlReporter {
    /**
     * These are the menu values for which fillPlayReportParams adds card_type, from_spmid and
     * from_avid. The click and exposure reports pass their menu string as the key, so only these
     * menus get those fields.
     */
    private val cardTypes = arrayOf(
        "8",
        "9",
        "10",
        "20",
    )
    /**
     * For an AutoPlayCard with cardType 15 the room id comes from esportExt.roomId, and for any
     * other card it is the cardId. Without an AutoPlayCard it falls back to a NormalLiveDetail's
     * liveRoom. Any missing link gives "", for example a type-15 card whose esportExt is null.
     */
    private fun getLiveRoomId(container: PlayerContainer?):String{
        val card= container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        var roomId:String?=""
        if(card!=null){
            roomId= if(15==card.cardType){
                card.esportExt?.roomId?.toString()
            }else{
                card.cardId.toString()
            }
        }else{
            val normalLiveDetail = container?.videoPlayDirectorService?.currentVideo?.extra as? NormalLiveDetail
            roomId=normalLiveDetail?.liveRoom?.toString()
        }
        return roomId?:""
    }

    // 当前播放参数必须是 TvPlayableParams，否则返回 null
    private fun getCurrentTvPlayableParams(container: PlayerContainer?): TvPlayableParams? {
        // A null container or director service returns null before the class check is reached.
        val directorService = container?.videoPlayDirectorService ?: return null
        // This compares declared class hierarchies, not the runtime value, so every call gets the
        // same result. When the check fails it logs and throws, and the exception propagates out
        // of every report method that calls this helper.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Playable params of any other type give null, so the fields read from them fall back to
        // empty strings or default branches.
        return directorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * The cardType passed on is null when the video extra is not an AutoPlayCard. The report
     * methods below discard the returned map, so they only see what the call writes into params.
     */
    fun appendPlayControlParams(
        params: MutableMap<String, String>,
        container: PlayerContainer?,
    ): MutableMap<String, String> {
        return PlayControl186Config.appendTrackParams(
            params,
            (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardType,
        )
    }

    fun mapModuleType(
        moduleType: Int?,
        moduleId: Int?,
        container: PlayerContainer?,
        isLeft: Boolean = false,
    ): Int? {
        // A null moduleType returns null without consulting the config. Otherwise the card type,
        // and whether the effect-ad card uses UGC play control, are passed along with moduleId and
        // isLeft.
        if (moduleType == null) {
            return null
        }
        return PlayControl186Config.mapModuleType(
            moduleType,
            moduleId,
            (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardType,
            isLeft,
            AutoPlayUtils.isEffectAdUseUgcPlayControl(
                container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
            ),
        )
    }

    /**
     * Writes the shared playback fields into params in place. Keys the caller already set are kept
     * unless a step below writes the same key.
     */
    fun fillPlayReportParams(
        params: HashMap<String, String>,
        container: PlayerContainer?,
        cardTypeKey: String? = null,
    ) {
        val currentPlayableParams = getCurrentTvPlayableParams(container)
        val dataSource = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData
        // from_spmid and spmid are set here only when the data source has report data. Otherwise
        // any earlier values are left untouched.
        if (reportData != null) {
            params["from_spmid"] = reportData.fromSpmid.orEmpty()
            params["spmid"] = reportData.spmid.orEmpty()
        }
        val video = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // Serial cards use the card id for both collection_id and playlist_id. For a card that is
        // not an AutoPlayCard, is_serial_page is "1" only if AutoPlayUtils treats a null type as
        // serial.
        if (AutoPlayUtils.isSerial(video?.cardType)) {
            params["is_serial_page"] = "1"
            params["collection_id"] = "${video?.cardId}"
            params["playlist_id"] = "${video?.cardId}"
        } else {
            params["is_serial_page"] = "0"
        }
        params["avid"] = currentPlayableParams?.avid?.toString().orEmpty()
        params["cid"] = currentPlayableParams?.cid?.toString().orEmpty()
        params["seasonid"] = currentPlayableParams?.seasonId.orEmpty()
        // reportPlayControlClick replaces this server time afterwards when it is given a nonzero
        // isoTime.
        params["iso_time"] = ServerClock.now().toString()
        params["epid"] = currentPlayableParams?.epId?.toString().orEmpty()
        // is_skip is added only for ad cards: "1" when gotoUrl is non-empty, with a null gotoUrl
        // treated as empty.
        if (AutoPlayUtils.isAd(currentPlayableParams?.cardType)) {
            val gotoUrl = currentPlayableParams?.gotoUrl ?: ""
            params["is_skip"] = if (gotoUrl.isEmpty()) "0" else "1"
        }
        // The branches are tested in order and the first match wins. For example, a live-flagged
        // ad card gets "5", not "6", and anything unmatched gets "1". This reads the playable
        // params' cardType, while is_serial_page above reads the video extra's card.
        params["vider_type"] = if(AutoPlayUtils.isSerial(currentPlayableParams?.cardType)) "3" else if (AutoPlayUtils.isOGV(currentPlayableParams?.cardType)) "2"
            else if (AutoPlayUtils.isClass(currentPlayableParams?.cardType)) "4"
            else if (currentPlayableParams?.isLive == true || AutoPlayUtils.isLive(currentPlayableParams?.cardType)) "5"
            else if (AutoPlayUtils.isAd(currentPlayableParams?.cardType)) "6"
            else "1"

        // For a listed menu such as "9", from_spmid is replaced with the playable params' value,
        // dropping the data-source value set above. card_type becomes the string "null" when there
        // is no AutoPlayCard.
        if (cardTypeKey != null && cardTypes.contains(cardTypeKey)) {
            params["card_type"] = "${video?.cardType}"
            params["from_spmid"] = currentPlayableParams?.fromSpmid.orEmpty()
            params["from_avid"] = currentPlayableParams?.fromAvid ?: ""
        }
    }

    fun appendCommonParams(
        params: HashMap<String, String>,
        container: PlayerContainer?,
        isLeft: Boolean=false
    ) {
        // Unlike fillPlayReportParams, this reads currentPlayableParamsV2 without casting it to
        // TvPlayableParams.
        val currentPlayableParams = container?.videoPlayDirectorService?.currentPlayableParamsV2
        val fromSpmid = currentPlayableParams?.fromSpmid ?: ""
        val spmid = currentPlayableParams?.spmid ?: ""
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        params["spmid"] = spmid
        params["from_spmid"] = fromSpmid
        //直播房间号
        if (AutoPlayUtils.isLive(card?.cardType)) {
            params["room_id"] = getLiveRoomId(container)
            params["from_spmid"] = currentPlayableParams?.liveSpmid.orEmpty()
        }
        params["is_commodity_button"] = if (card?.adExt?.shop == true) "1" else "0"
        // Left-side callers additionally get the card type and the from_avid field.
        if (isLeft) {
            params["card_type"] = "${card?.cardType}"
            params["from_avid"] = currentPlayableParams?.fromAvid ?: ""
        }
        // user_type is "1" when the user is either a TV VIP or a guest VIP.
        params["user_type"] = if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) "0" else "1"
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // A logged-in user gets mid. Otherwise guest_id is added only when touristId is non-null.
        if (account.isLogin) {
            params["mid"] = account.mid().toString()
        } else {
            BiliConfig.touristId?.let { params["guest_id"] = it }
        }
        // UGC params give "7_avid_cid", for example avid 100 and cid 200 give "7_100_200".
        // Everything else gives "2_seasonId_epId".
        currentPlayableParams?.let { playParam ->
            if (playParam.isUgc) {
                params["source"] = "7_${playParam.avid}_${playParam.cid}"
            } else {
                params["source"] = "2_${playParam.seasonId}_${playParam.epId}"
            }
        }
        container?.let { playerContainer->
           val currrntQualityInfo= QualityMenuData.buildQualityData(playerContainer.playerCoreService,playerContainer)
            currrntQualityInfo?.let { qualitySelectMenuData->
                if(qualitySelectMenuData.currentQuality>=0&&qualitySelectMenuData.currentQuality<qualitySelectMenuData.qualityList.size){
                    params["definition_name"] = qualitySelectMenuData.qualityList.get(qualitySelectMenuData.currentQuality)
                }
            }
        }
        // This runs last and without a cardTypeKey. When the data source has report data, it
        // overwrites the spmid and from_spmid written above, including the live from_spmid.
        fillPlayReportParams(
            params = params,
            container = container,
        )
    }


    /**
     * The cardType passed on is null when the video extra is not an AutoPlayCard.
     */
    fun getPlayControlVersion(container: PlayerContainer?): Int {
        return PlayControl186Config.getPlayControlVersion(
            (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardType,
        )
    }

    fun getPageSpmid(container: PlayerContainer?):String?{
        // This reads the data source from playerParams, not the director service's data source
        // used by fillPlayReportParams. It returns null when that data source is not a
        // CommonPlayerDataSource.
        val playerDataSource=container?.playerParams?.playerDataSource
         return (playerDataSource as? CommonPlayerDataSource)?.reportData?.spmid

    }
    fun reportPlayControlClick(
        menu: String,
        container: PlayerContainer?,
        isPopupAd: Boolean = false,
        isoTime: Long = 0L,
    ) {
        val currentPlayableParams = getCurrentTvPlayableParams(container)
        val extra = HashMap<String, String>().apply {
            put("menu", menu)
            val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            this["resources_id"] = AutoPlayUtils.getResourcesId(card)
            this["is_live"] = if (currentPlayableParams?.isLive == true) "1" else "0"
            getPageSpmid(container)?.let { this["page_spmid"] = it }
            this["is_popup_ad"] = if (isPopupAd) "1" else "0"
            // Passing menu as the cardTypeKey lets the cardTypes list decide whether the card
            // fields are added.
            fillPlayReportParams(this,container,menu)
            // The default of 0 keeps the server time written by fillPlayReportParams.
            if(isoTime!=0L){
                this["iso_time"]=isoTime.toString()
            }
            // adForm 1 maps to "1" and 2 maps to "3". Any other value leaves advertisement_type
            // unset at this point.
            if(currentPlayableParams?.adForm==1){
                this["advertisement_type"] = "1"
            }else if(currentPlayableParams?.adForm==2){
                this["advertisement_type"] = "3"
            }
            
            val fragment=container?.playerCoreService?.currentFragment
            // This check runs after the adForm mapping, so a TYPE_FRAGMENT current fragment always
            // reports "2", whatever the adForm.
            if(fragment?.fragmentType== FragmentType.TYPE_FRAGMENT){
                this["advertisement_type"] = "2"
            }
            // Home mode 1 maps to default and 5 to kid. Any other stored value, including unknown
            // ones, reports family.
            this["mode"]= when(BiliConfig.getHomeModeStorage()){
                1 -> "default"
                5 -> "kid"
                else ->{
                    "family"
                }
            }

            // These two run last, so they can overwrite any key written above.
            appendPlayControlParams(this,container)
            EffectAdReportHelper.appendEffectAdParams(this,card,true)
        }
        NeuronReportHelper.reportClick("ott-platform.play-control.play-control.0.click", extra)
    }

    /** The exposure of a play-control entry [menu]: the click report's common fields, sent as a show. */
    fun reportPlayControlExposure(menu: String, container: PlayerContainer?) {
        // This follows the click report's steps but omits is_popup_ad, the iso_time override and
        // advertisement_type. iso_time is therefore always the server time set in
        // fillPlayReportParams.
        val currentPlayableParams = getCurrentTvPlayableParams(container)
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val extra = HashMap<String, String>().apply {
            put("menu", menu)
            this["resources_id"] = AutoPlayUtils.getResourcesId(card)
            this["is_live"] = if (currentPlayableParams?.isLive == true) "1" else "0"
            getPageSpmid(container)?.let { this["page_spmid"] = it }
            fillPlayReportParams(this, container, menu)
            this["mode"] = when (BiliConfig.getHomeModeStorage()) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            }
            appendPlayControlParams(this, container)
            EffectAdReportHelper.appendEffectAdParams(this, card, true)
        }
        NeuronReportHelper.reportExposure("ott-platform.play-control.play-control.0.show", extra)
    }

    fun reportUpdateNotifierClick(
        container: PlayerContainer?,
        upFollow: String,
        data: CommonData.ReportData?,
        isSuccess: Boolean,
        moduleLocation: String = "",
    ) {
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val currentPlayableParams = getCurrentTvPlayableParams(container)
        // The map is built from scratch instead of through fillPlayReportParams. from_spmid and
        // spmid come from the ReportData argument, and they are empty when it is null.
        val extra = hashMapOf(
            "avid" to (currentPlayableParams?.avid?.toString() ?: ""),
            "cid" to (currentPlayableParams?.cid?.toString() ?: ""),
            "seasonid" to (currentPlayableParams?.seasonId ?: ""),
            "epid" to (currentPlayableParams?.epId?.toString() ?: ""),
            "from_spmid" to (data?.fromSpmid ?: ""),
            "spmid" to (data?.spmid ?: ""),
            "up_follow" to upFollow,
            "module_location" to moduleLocation,
            "action_id" to PlayerReportUtil.getActionId(),
            "track_id" to PlayerReportUtil.getTrackId(container),
            "extend_content" to PlayerReportUtil.getFollowExtendContent(container),
        )
        // Here UGC is tested first and unmatched types give "0", unlike the "1" default in
        // fillPlayReportParams. The serial branch also writes the card id under the key
        // palylist_id before yielding "3".
        extra["vider_type"] = when {
            AutoPlayUtils.isUGC(card?.cardType) -> "1"
            AutoPlayUtils.isOGV(card?.cardType) -> "2"
            AutoPlayUtils.isSerial(card?.cardType) -> {
                extra["palylist_id"] = card?.cardId?.toString().orEmpty();
                "3"
            }
            AutoPlayUtils.isClass(card?.cardType) -> "4"
            else -> "0"
        }
        extra["switch"] = if (isSuccess) "1" else "0"
        //追加频道入口参数
        val extraMap=IChannelReturnConfig.get()
        // is_channel_entry is "1" only when the channel config exists and its mIsFromChannelNew is
        // true.
        if(extraMap!=null&&extraMap.mIsFromChannelNew){
            extra["is_channel_entry"]="1"
        }else{
            extra["is_channel_entry"]="0"
        }
        appendPlayControlParams(extra, container)
        EffectAdReportHelper.appendEffectAdParams(extra, card, true)

        NeuronReportHelper.reportClick("ott-platform.play-control.updatenotifier.0.click", extra)
    }

    fun reportDetailAllContentClick() {
        // This sends the click event id alone, with no parameter map.
        NeuronReportHelper.reportClick("ott-platform.ott-detail.allcontent-card.0.click")
    }
}
