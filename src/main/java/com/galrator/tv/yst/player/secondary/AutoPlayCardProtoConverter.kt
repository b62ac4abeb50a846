/*
 * Turns two card reply messages, CardViewV2Reply and CommonCardResp, into the app-side
 * AutoPlayCard model. Each public entry point fills a new AutoPlayCard field by field. It hands
 * every nested message to a private extension function, which builds the matching model object the
 * same way, using apply blocks and this@ labels to tell the source from the target. Sub-messages
 * are copied only when their has-check passes, and most repeated fields only when they are
 * non-empty, so data the message lacks leaves the model's own defaults in place. Playlist cards go
 * back through fromCommonCardRespProto, which converts a smaller field set.
 */
package com.galrator.tv.yst.player.secondary

import app.core.AccountCookie
import com.alibaba.fastjson.JSONObject
import com.fenrafen.bilibili.tv.AccessToken
import com.fenrafen.bilibili.tv.AdExtra
import com.fenrafen.bilibili.tv.BlueLinkAd
import com.fenrafen.bilibili.tv.Button
import com.fenrafen.bilibili.tv.ButtonCovermark
import com.fenrafen.bilibili.tv.ButtonPic
import com.fenrafen.bilibili.tv.BuyButton
import com.fenrafen.bilibili.tv.CardViewPlayListResp
import com.fenrafen.bilibili.tv.CardViewV2Reply
import com.fenrafen.bilibili.tv.CheeseBuyButton
import com.fenrafen.bilibili.tv.CheeseExtRight
import com.fenrafen.bilibili.tv.CidList
import com.fenrafen.bilibili.tv.CommonCardResp
import com.fenrafen.bilibili.tv.CookieBean
import com.fenrafen.bilibili.tv.CookieInfo
import com.fenrafen.bilibili.tv.Entrance
import com.fenrafen.bilibili.tv.FeedAdExtraAdTagStyle
import com.fenrafen.bilibili.tv.FeedAdExtraVideo
import com.fenrafen.bilibili.tv.HLRange
import com.fenrafen.bilibili.tv.Jumps
import com.fenrafen.bilibili.tv.Labels
import com.fenrafen.bilibili.tv.LiveSkipResp
import com.fenrafen.bilibili.tv.MediaExtra
import com.fenrafen.bilibili.tv.OgvBottomButton
import com.fenrafen.bilibili.tv.OgvCollection
import com.fenrafen.bilibili.tv.OgvIndexEntry
import com.fenrafen.bilibili.tv.PaymentV2
import com.fenrafen.bilibili.tv.PlaylistTab
import com.fenrafen.bilibili.tv.RestrictionConfig
import com.fenrafen.bilibili.tv.Rights
import com.fenrafen.bilibili.tv.SerialListSubtitle
import com.fenrafen.bilibili.tv.SerialPlayingUgc
import com.fenrafen.bilibili.tv.SerialRights
import com.fenrafen.bilibili.tv.ShareExt
import com.fenrafen.bilibili.tv.TopBar
import com.fenrafen.bilibili.tv.TrackShop
import com.fenrafen.bilibili.tv.UGCCardSubtitle
import com.fenrafen.bilibili.tv.UgcCardAction
import com.fenrafen.bilibili.tv.UgcInteractionInfo
import com.fenrafen.bilibili.tv.UgcRights
import com.fenrafen.bilibili.tv.UpExtInfo
import com.fenrafen.bilibili.tv.UserStatus
import com.fenrafen.bilibili.tv.VerticalRankCards
import com.fenrafen.bilibili.tv.VerticalRankMoreCard
import com.fenrafen.bilibili.tv.ViewToast
import com.fenrafen.bilibili.tv.WatchProgressV2
import com.bilibili.lib.account.model.AuthInfo
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BackHome
import com.galrator.tv.yst.api.BottomButton
import com.galrator.tv.yst.api.Buttons
import com.galrator.tv.yst.api.Catalog
import com.galrator.tv.yst.api.ChannelExt
import com.galrator.tv.yst.api.ChargingEndPage
import com.galrator.tv.yst.api.ChargingExt
import com.galrator.tv.yst.api.CheeseExt
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.ContinueWatch
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.api.EsportExt
import com.galrator.tv.yst.api.ExtendedDesc
import com.galrator.tv.yst.api.HighLight
import com.galrator.tv.yst.api.HighlightV2
import com.galrator.tv.yst.api.InfocExt
import com.galrator.tv.yst.api.Interaction
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.api.JumpLine
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.LiveButton
import com.galrator.tv.yst.api.LiveExt
import com.galrator.tv.yst.api.LiveSkip
import com.galrator.tv.yst.api.OGVCollection
import com.galrator.tv.yst.api.Ogv186PlayControl
import com.galrator.tv.yst.api.OperationExt
import com.galrator.tv.yst.api.OrderInfo
import com.galrator.tv.yst.api.Payment
import com.galrator.tv.yst.api.PaymentShowExt
import com.galrator.tv.yst.api.PgcExt
import com.galrator.tv.yst.api.PgcIndexEntry
import com.galrator.tv.yst.api.PgcIndexEntryGoTo
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.api.PlayListTab
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.ProjExt
import com.galrator.tv.yst.api.RankCard
import com.galrator.tv.yst.api.RankMoreCard
import com.galrator.tv.yst.api.Right
import com.galrator.tv.yst.api.SerialExt
import com.galrator.tv.yst.api.ShareText
import com.galrator.tv.yst.api.ShopExt
import com.galrator.tv.yst.api.SubTitle
import com.galrator.tv.yst.api.Team
import com.galrator.tv.yst.api.UgcExt
import com.galrator.tv.yst.api.UgcInteraction
import com.galrator.tv.yst.api.UpExt
import com.galrator.tv.yst.api.Uploader
import com.galrator.tv.yst.api.WatchProgress
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.ad.LinkAd
import com.galrator.tv.yst.api.shopping.TrackShopEntity
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

/**
 * Has no fields of its own. Every function builds and returns new model objects from its argument,
 * so a result depends only on the message passed in and not on earlier calls.
 */
object AutoPlayCardProtoConverter {

    // ---------- 通用子转换（被多处复用）----------
    private fun CidList.toCid(): Cid = Cid().apply {
        if (this@toCid.hasBuyButton()) buyButton = this@toCid.buyButton.toBuyButton()
        sectionType = this@toCid.sectionType
        videoId = this@toCid.videoId
        from = this@toCid.from
        title = this@toCid.title
        isRecommend = this@toCid.isRecommend
        cardId = this@toCid.cardId
        longTitle = this@toCid.longTitle
        horizontalUrl = this@toCid.horizontalUrl
        hideMark = this@toCid.hidemark
        firsti = this@toCid.firsti
        firstiGau = this@toCid.firstiGau
        isPortrait = this@toCid.isPortrait
        page = this@toCid.page.toInt()
        needLogin = this@toCid.needLogin
        paid = this@toCid.paid
        watchRight = this@toCid.watchRight.toInt()
        // Reuses Labels.toCornermark, so this corner mark gets the same reduced field set as the
        // card-level corner mark.
        if (this@toCid.hasCornermark()) cornerMark = this@toCid.cornermark.toCornermark()
        copyright = this@toCid.copyright.toInt()
        allowDemand = this@toCid.allowDemand
        aid = this@toCid.aid
        // Uses the same PlayurlArgs converter as toContinueWatch, so both places carry identical
        // play URL arguments.
        if (this@toCid.hasPlayurlArgs()) playurlArgs = this@toCid.playurlArgs.toPlayurlArgs()
        publishDate = this@toCid.publishDate
        publishTime = this@toCid.publishTime
        videoType = this@toCid.videoType.toInt()
        duration = this@toCid.duration
        related = this@toCid.related.toLong()
        tabType = this@toCid.tabType.toInt()
        feeType = this@toCid.feetype
    }

    /**
     * Copies all ten shown label attributes and turns labelType and style into Int. Both entry
     * points use it for the card's labels list, and that list is assigned only when the message
     * has at least one label.
     */
    private fun Labels.toLabel(): Label = Label().apply {
        text = this@toLabel.text
        labelType = this@toLabel.labelType.toInt()
        textColor = this@toLabel.textColor
        bgColor = this@toLabel.bgColor
        style = this@toLabel.style.toInt()
        cover = this@toLabel.cover
        borderColor = this@toLabel.borderColor
        bold = this@toLabel.bold
        link = this@toLabel.link
        line = this@toLabel.line
    }

    /**
     * Reads the same Labels message type as toLabel but keeps only text, colours, border, bold,
     * cover, link and style. labelType and line are not carried over. The card-level corner mark
     * and each Cid's corner mark go through here.
     */
    private fun Labels.toCornermark(): Cornermark = Cornermark().apply {
        text = this@toCornermark.text
        textColor = this@toCornermark.textColor
        bgColor = this@toCornermark.bgColor
        borderColor = this@toCornermark.borderColor
        bold = this@toCornermark.bold
        cover = this@toCornermark.cover
        link = this@toCornermark.link
        style = this@toCornermark.style.toInt()
    }

    /**
     * Maps one jump entry. The source rankId lands in subCategoryId, and jumpImg is set to null
     * every time, which overwrites any default a new Jump might carry.
     */
    private fun Jumps.toJump(): Jump = Jump().apply {
        jumpType = this@toJump.jumpType.toInt()
        jumpId = this@toJump.jumpId
        jumpText = this@toJump.jumpText
        jumpTextAfter = this@toJump.jumpTextAfter
        jumpEpId = this@toJump.jumpEpId
        jumpCardId = this@toJump.jumpCardId
        jumpProgress = this@toJump.jumpProgress
        rankText = this@toJump.rankText
        subCategoryId = this@toJump.rankId
        jumpImg = null
    }

    /**
     * The receiver is fully qualified because the model JumpLine is imported under the same simple
     * name. Only fromAutoPlayCardProto calls this converter.
     */
    private fun com.fenrafen.bilibili.tv.JumpLine.toJumpLine(): JumpLine = JumpLine().apply {
        text = this@toJumpLine.text
        url = this@toJumpLine.url
        pic = this@toJumpLine.pic
        dynamic = this@toJumpLine.dynamic
    }

    /**
     * Builds one rank card of a playlist. moreCard is filled only when the message has one,
     * through toRankMoreCard.
     */
    private fun VerticalRankCards.toRankCard(): RankCard = RankCard().apply {
        seasonId = this@toRankCard.seasonId
        title = this@toRankCard.title
        verticalCover = this@toRankCard.verticalCover
        svipCornermark = this@toRankCard.svipCornermark
        numberCornermark = this@toRankCard.numberCornermark
        if (this@toRankCard.hasMoreCard()) moreCard = this@toRankCard.moreCard.toRankMoreCard()
        if (this@toRankCard.hasPlaySceneCard()) {
            // Flattens the play-scene card into a JSON string with snake_case keys, so RankCard
            // stores text rather than a nested object. For example, a cardType of 3 and a pos of 1
            // end up as "card_type":3 and "pos":1 inside that string. Without a play-scene card
            // the field keeps RankCard's default.
            playSceneCard = JSONObject().apply {
                put("card_type", this@toRankCard.playSceneCard.cardType)
                put("card_entity", this@toRankCard.playSceneCard.cardEntity)
                put("card_entity_id", this@toRankCard.playSceneCard.cardEntityId)
                put("card_entity_name", this@toRankCard.playSceneCard.cardEntityName)
                put("card_entity_params", this@toRankCard.playSceneCard.cardEntityParams)
                put("pos", this@toRankCard.playSceneCard.pos)
                put("operater_type", this@toRankCard.playSceneCard.operaterType)
                put("operater", this@toRankCard.playSceneCard.operater)
                put("internal_track_id", this@toRankCard.playSceneCard.internalTrackId)
                put("card_button_type", this@toRankCard.playSceneCard.cardButtonType)
                put("card_button_type_name", this@toRankCard.playSceneCard.cardButtonTypeName)
                put("modular_id", this@toRankCard.playSceneCard.modularId)
                put("modular_name", this@toRankCard.playSceneCard.modularName)
                put("room_id", this@toRankCard.playSceneCard.roomId)
                put("title", this@toRankCard.playSceneCard.title)
                put("card_from", this@toRankCard.playSceneCard.cardFrom)
                put("avid", this@toRankCard.playSceneCard.avid)
            }.toJSONString()
        }
    }

    /**
     * Plain copy of the seven "more" card fields: icons, titles, jump and rank ids.
     */
    private fun VerticalRankMoreCard.toRankMoreCard(): RankMoreCard = RankMoreCard().apply {
        icon = this@toRankMoreCard.icon
        iconFocus = this@toRankMoreCard.iconFocus
        title = this@toRankMoreCard.title
        subtitle = this@toRankMoreCard.subtitle
        jumpId = this@toRankMoreCard.jumpId
        rankId = this@toRankMoreCard.rankId
        jumpCardId = this@toRankMoreCard.jumpCardId
    }

    /**
     * Narrows cartStatus to Int. trackShop is built only when the message carries one.
     */
    private fun com.fenrafen.bilibili.tv.ShopExt.toShopExt(): ShopExt = ShopExt().apply {
        cartStatus = this@toShopExt.cartStatus.toInt()
        if (this@toShopExt.hasTrackShop()) trackShop = this@toShopExt.trackShop.toTrackShopEntity()
    }

    /**
     * All three values come from the Str-suffixed getters, so the entity always receives string
     * forms.
     */
    private fun TrackShop.toTrackShopEntity(): TrackShopEntity = TrackShopEntity().apply {
        trackShopModule = this@toTrackShopEntity.trackShopModuleStr
        trackShopPage = this@toTrackShopEntity.trackShopPageStr
        trackShopCard = this@toTrackShopEntity.trackShopCardStr
    }

    /**
     * Copies six tracking values from their Str-suffixed getters. epidStr lands in epId, and the
     * source's own spelling viderTypeStr lands in viderType.
     */
    private fun com.fenrafen.bilibili.tv.InfocExt.toInfocExt(): InfocExt = InfocExt().apply {
        viderType = this@toInfocExt.viderTypeStr
        contentType = this@toInfocExt.contentTypeStr
        aid = this@toInfocExt.aidStr
        cid = this@toInfocExt.cidStr
        sid = this@toInfocExt.sidStr
        epId = this@toInfocExt.epidStr
    }

    /**
     * Shared by toCid and toContinueWatch. playurlType is narrowed to Int, and the ids and
     * highlight are copied unchanged.
     */
    private fun com.fenrafen.bilibili.tv.PlayurlArgs.toPlayurlArgs(): PlayurlArgs = PlayurlArgs().apply {
        playurlType = this@toPlayurlArgs.playurlType.toInt()
        objectId = this@toPlayurlArgs.objectId
        cid = this@toPlayurlArgs.cid
        highlight = this@toPlayurlArgs.highlight
        sectionId = this@toPlayurlArgs.sectionId
    }

    private fun CheeseBuyButton.toCheeseBuyButton(): com.galrator.tv.yst.api.BuyButton =
        com.galrator.tv.yst.api.BuyButton().apply {
            // Produces the same model BuyButton type as toBuyButton but also fills toast and
            // textBuy. toCheeseExt is its only caller.
            cover = this@toCheeseBuyButton.cover
            focusCover = this@toCheeseBuyButton.focusCover
            text = this@toCheeseBuyButton.text
            schema = this@toCheeseBuyButton.schema
            type = this@toCheeseBuyButton.type
            toast = this@toCheeseBuyButton.toast
            textBuy = this@toCheeseBuyButton.textBuy
        }

    private fun CheeseExtRight.toCheeseRight(): Right = Right().apply {
        // Sets only allowBuy and allowIndex on a new Right. Every other Right field keeps its
        // default, so a reader of cheeseExt.rights sees defaults for flags such as allowLike.
        allowBuy = this@toCheeseRight.allowBuy
        allowIndex = this@toCheeseRight.allowIndex
    }

    private fun Button.toLiveButton(): LiveButton = LiveButton().apply {
        // For end-page buttons, btnText becomes text. Both fields are copied as given.
        type = this@toLiveButton.type
        text = this@toLiveButton.btnText
    }

    /**
     * Copies the amounts and description. showExt is built only when the payment carries a show
     * extension, so an absent one leaves showExt at Payment's default.
     */
    private fun PaymentV2.toPayment(): Payment =
        Payment().apply {
            originalAmount = this@toPayment.originalAmount
            payAmount = this@toPayment.payAmount
            desc = this@toPayment.desc
            if (this@toPayment.hasPaymentShowExt()){
                showExt = this@toPayment.paymentShowExt.toPaymentShowExt()
            }
        }

    private fun com.fenrafen.bilibili.tv.AutoPlay.toAutoPlay(): AutoPlay = AutoPlay().apply {
        // cidCount is taken from the message rather than from the list size. cidList maps each
        // entry through toCid in the original order. An empty source list gives an empty cidList,
        // not null.
        cidCount = this@toAutoPlay.cidCount
        cidList = this@toAutoPlay.cidListList.map { it.toCid() }
    }

    private fun RestrictionConfig.toLinkAdConfig(): AdExt.LinkAdConfig = AdExt.LinkAdConfig().apply {
        // Renames the three restriction values: closeThreshold becomes closeTime, daysWindow
        // becomes conditionTime, and blockDays becomes forbidTime.
        closeTime = this@toLinkAdConfig.closeThreshold
        conditionTime = this@toLinkAdConfig.daysWindow
        forbidTime = this@toLinkAdConfig.blockDays
    }

    private fun FeedAdExtraAdTagStyle.toAdTag(): AdExt.AdTag = AdExt.AdTag().apply {
        // text4DetailPage becomes fullPlayText, next to the plain text and type.
        text = this@toAdTag.text
        type = this@toAdTag.type
        fullPlayText = this@toAdTag.text4DetailPage
    }

    private fun AdExtra.toAdExt(): AdExt = AdExt().apply {
        // Fills the ad extension. Most fields are copied straight, and the show and click URL
        // lists are handed over as the message returns them. adTag, video and linkConfig are built
        // only when present. linkAds goes through toLinkAds, so a card with no blue link ads gets
        // null there instead of an empty list.
        mAdCb = this@toAdExt.adCb
        mCreativeId = this@toAdExt.creativeId
        mIp = this@toAdExt.clientIp
        mIsAd = this@toAdExt.isAd
        mAdLoc = this@toAdExt.isAdLoc
        mRequestId = this@toAdExt.requestId
        mResourceId = this@toAdExt.resourceId
        mSourceId = this@toAdExt.sourceId
        mShowUrls = this@toAdExt.showUrlsList
        mClickUrls = this@toAdExt.clickUrlsList
        if (this@toAdExt.hasAdTagStyle()) adTag = this@toAdExt.adTagStyle.toAdTag()
        jumpUrl = this@toAdExt.jumpUrl
        referralPopActiveTime = this@toAdExt.referralPopActiveTime
        referralPopTime = this@toAdExt.referralPopTime
        if (this@toAdExt.hasVideo()) video = this@toAdExt.video.toAdVideo()
        gotoUrl = this@toAdExt.ottJumpUrl
        referralEffectUrl = this@toAdExt.referralActImg
        referralBgUrl = this@toAdExt.referralBgImg
        adFrom = this@toAdExt.adFrom
        // Turns the numeric ad id into a string, for example 12345 becomes "12345".
        adId = this@toAdExt.adId.toString()
        shop = this@toAdExt.isShop
        from_track_id = this@toAdExt.fromTrackId
        cm_from_track_id = this@toAdExt.cmFromTrackId
        // shopFrom is narrowed to Int, and cardIndex is stored as pos.
        shopFrom = this@toAdExt.shopFrom.toInt()
        pos = this@toAdExt.cardIndex
        linkAds = this@toAdExt.blueLinkAdList.toLinkAds()
        if (this@toAdExt.hasRestrictionConfig()) linkConfig = this@toAdExt.restrictionConfig.toLinkAdConfig()
    }

    // 空列表返回 null
    private fun List<BlueLinkAd>.toLinkAds(): MutableList<LinkAd>? =
        this.map { linkAdsItem ->
            LinkAd().apply {
                // Each BlueLinkAd yields one LinkAd, in order. Several names change: adContent
                // becomes name, adImage becomes cover, qrcodeUrl becomes qrcodeStr, and
                // autoCloseCountdownSec becomes countdownTime. For example, two source ads give a
                // mutable list of two LinkAds.
                adId = linkAdsItem.adId
                name = linkAdsItem.adContent
                duration = linkAdsItem.adDuration
                cover = linkAdsItem.adImage
                linkIcon = linkAdsItem.adLinkIcon
                startTime = linkAdsItem.adStartTime
                bottomTipText = linkAdsItem.bottomTipText
                qrcodeBottomText = linkAdsItem.qrcodeBottomText
                qrcodeIcon = linkAdsItem.qrcodeIcon
                qrcodeStr = linkAdsItem.qrcodeUrl
                topTipText = linkAdsItem.topTipText
                styleType = linkAdsItem.styleType
                countdownTime = linkAdsItem.autoCloseCountdownSec
                needReport = linkAdsItem.needReport
            }
        }.takeIf { it.isNotEmpty() }?.toMutableList()

    private fun FeedAdExtraVideo.toAdVideo(): AdExt.AdVideo = AdExt.AdVideo().apply {
        // contentType becomes type. The five tracking URL lists, for the 3s, 5s and 7s plays and
        // process 0 and 4, are copied as given.
        type = this@toAdVideo.contentType
        avid = this@toAdVideo.avid
        cid = this@toAdVideo.cid
        epid = this@toAdVideo.epId
        seasonId = this@toAdVideo.seasonId
        roomId = this@toAdVideo.roomId
        url = this@toAdVideo.url
        play3sUrls = this@toAdVideo.play3SUrlsList
        play5sUrls = this@toAdVideo.play5SUrlsList
        play7sUrls = this@toAdVideo.play7SUrlsList
        process0Urls = this@toAdVideo.process0UrlsList
        process4Urls = this@toAdVideo.process4UrlsList
    }

    private fun ViewToast.toBackHome(): BackHome = BackHome().apply {
        // The toast message supplies only the back-home text and icon.
        backHomeToast = this@toBackHome.homeToast
        backHomeIcon = this@toBackHome.homeIcon
    }

    private fun ShareExt.toShareText(): ShareText = ShareText().apply {
        // Copies the share and QR fields. loginTitle lands in shareLoginTip.
        shareToPhone = this@toShareText.shareToPhone
        title = this@toShareText.title
        qrTitle = this@toShareText.qrTitle
        qrUrl = this@toShareText.qrUrl
        userName = this@toShareText.userName
        userFace = this@toShareText.userFace
        qrImg = this@toShareText.qrImg
        shareStyle = this@toShareText.shareStyle
        shareLoginTip = this@toShareText.loginTitle
        text = this@toShareText.text
    }

    private fun OgvCollection.toOgvCollection(): OGVCollection = OGVCollection().apply {
        // Copies the base info, sub info and the covers list as the message returns it.
        baseInfo = this@toOgvCollection.baseInfo
        subInfo = this@toOgvCollection.subInfo
        covers = this@toOgvCollection.coversList
    }

    private fun HLRange.toHighLight(): HighLight = HighLight().apply {
        // Keeps the range bounds as they are, unlike toHighlightV2, which turns its times into
        // strings.
        beginning = this@toHighLight.beginning
        ending = this@toHighLight.ending
    }

    private fun com.fenrafen.bilibili.tv.HighLight.toHighlightV2(): HighlightV2 = HighlightV2().apply {
        // Both times become strings through toString(), for example a startTime of 90 gives "90".
        startTime = this@toHighlightV2.startTime.toString()
        endTime = this@toHighlightV2.endTime.toString()
    }

    private fun Entrance.toEntrance(): com.galrator.tv.yst.api.Entrance = com.galrator.tv.yst.api.Entrance().apply {
        // Copies the display fields. buttons is assigned only when the list is non-empty, each
        // entry through toButtons. showDru and showTime are narrowed to Int, and style becomes its
        // string form, for example 2 gives "2".
        title = this@toEntrance.title
        score = this@toEntrance.score
        subTitle = this@toEntrance.subTitle
        text = this@toEntrance.text
        img = this@toEntrance.img
        jumpUrl = this@toEntrance.jumpUrl
        if (this@toEntrance.buttonsList.isNullOrEmpty().not()) buttons = this@toEntrance.buttonsList.map { it.toButtons() }
        showDru = this@toEntrance.showDru.toInt()
        showTime = this@toEntrance.showTime.toInt()
        style = this@toEntrance.style.toString()
    }

    private fun BuyButton.toButtons(): Buttons = Buttons().apply {
        // infocId is turned into a string. type, schema and text are copied unchanged.
        type = this@toButtons.type
        schema = this@toButtons.schema
        text = this@toButtons.text
        infocId = this@toButtons.infocId.toString()
    }

    private fun com.fenrafen.bilibili.tv.PaymentShowExt.toPaymentShowExt(): PaymentShowExt = PaymentShowExt().apply {
        // Field-for-field copy of the payment display settings, including the amount labels, guide
        // messages and the show flags.
        showDevice = this@toPaymentShowExt.showDevice
        originalAmountName = this@toPaymentShowExt.originalAmountName
        payAmountName= this@toPaymentShowExt.payAmountName
        showStyle= this@toPaymentShowExt.showStyle
        loginPrefix= this@toPaymentShowExt.loginPrefix
        guideBigMsg= this@toPaymentShowExt.guideBigMsg
        guideSmallMsg= this@toPaymentShowExt.guideSmallMsg
        guideCornermarkMsg= this@toPaymentShowExt.guideCornermarkMsg
        qrcodeMsg= this@toPaymentShowExt.qrcodeMsg
        priceSuffix= this@toPaymentShowExt.priceSuffix
        expireDesc = this@toPaymentShowExt.expireDesc
        showOriginalAmount= this@toPaymentShowExt.showOriginalAmount
        showPayAmount = this@toPaymentShowExt.showPayAmount
        coverCornerMsg= this@toPaymentShowExt.coverCornerMsg
    }

    private fun com.fenrafen.bilibili.tv.PgcExt.toPgcExt(): PgcExt = PgcExt().apply {
        // rights is filled only when present. marqueeDesc is set only when the list is non-empty,
        // so an empty list leaves the default. The source's scoreStr, viewCloseUploader and
        // playlistEpid land in score, hideUploader and playListEpId. highlightV2, entrance,
        // buyButton and userStatus are each guarded by their own has-check.
        if (this@toPgcExt.hasRights()) {
            rights = this@toPgcExt.rights.toRight()
        }
        record = this@toPgcExt.record
        showIndex = this@toPgcExt.showIndex
        style = this@toPgcExt.style
        if (this@toPgcExt.marqueeDescList.isNullOrEmpty().not()) this.marqueeDesc = this@toPgcExt.marqueeDescList
        score = this@toPgcExt.scoreStr
        buttonText = this@toPgcExt.buttonText
        if (this@toPgcExt.hasHighlightV2()) highlightV2 = this@toPgcExt.highlightV2.toHighlightV2()
        if (this@toPgcExt.hasEntrance()) entrance = this@toPgcExt.entrance.toEntrance()
        hideUploader = this@toPgcExt.viewCloseUploader
        titleCover = this@toPgcExt.titleCover
        if (this@toPgcExt.hasBuyButton()) buyButton = this@toPgcExt.buyButton.toBuyButton()
        favorites = this@toPgcExt.favorites
        playListEpId = this@toPgcExt.playlistEpid
        isFourk = this@toPgcExt.isFourk
        if (this@toPgcExt.hasUserStatus()) userStatus = this@toPgcExt.userStatus.toUserStatus()
        resourceFrom = this@toPgcExt.resourceFrom
    }

    /**
     * Copies the link id and text of the button cover mark.
     */
    private fun ButtonCovermark.toButtonCovermark(): com.galrator.tv.yst.api.ButtonCovermark =
        com.galrator.tv.yst.api.ButtonCovermark().apply {
            internalLinkId = this@toButtonCovermark.internalLinkId
            text=this@toButtonCovermark.text
        }

    private fun com.fenrafen.bilibili.tv.OperationExt.toOperationExt(): OperationExt = OperationExt().apply {
        // Each of the three parts is checked on its own, so any subset of cover mark, picture and
        // top bar may come out filled.
        if ( this@toOperationExt.hasButtonCovermark())
            buttonCovermark = this@toOperationExt.buttonCovermark.toButtonCovermark()
        if ( this@toOperationExt.hasButtonPic())
            buttonPic = this@toOperationExt.buttonPic.toButtonPic()
        if ( this@toOperationExt.hasTopBar())
            topBar = this@toOperationExt.topBar.toTopBar()
    }

    /**
     * Copies the link id, picture and schema.
     */
    private fun ButtonPic.toButtonPic(): com.galrator.tv.yst.api.ButtonPic =
        com.galrator.tv.yst.api.ButtonPic().apply {
            internalLinkId = this@toButtonPic.internalLinkId
            pic= this@toButtonPic.pic
            schema = this@toButtonPic.schema
        }

    /**
     * Copies the focus picture, link id, picture, schema and icon type.
     */
    private fun TopBar.toTopBar(): com.galrator.tv.yst.api.TopBar =
        com.galrator.tv.yst.api.TopBar().apply {
            focusPic = this@toTopBar.focusPic
            internalLinkId = this@toTopBar.internalLinkId
            pic = this@toTopBar.pic
            schema = this@toTopBar.schema
            iconType = this@toTopBar.iconType
        }

    /**
     * Copies five fields and leaves toast and textBuy at their defaults. Used by toCid and
     * toPgcExt.
     */
    private fun BuyButton.toBuyButton(): com.galrator.tv.yst.api.BuyButton =
        com.galrator.tv.yst.api.BuyButton().apply {
            cover = this@toBuyButton.cover
            focusCover = this@toBuyButton.focusCover
            text = this@toBuyButton.text
            schema = this@toBuyButton.schema
            type = this@toBuyButton.type
        }


    /**
     * Copies the group id, title and list type of one playlist tab.
     */
    private fun PlaylistTab.toPlayListTab(): PlayListTab = PlayListTab().apply {
        groupId = this@toPlayListTab.groupId
        title = this@toPlayListTab.title
        listType = this@toPlayListTab.listType
    }

    /**
     * Converts one playlist. listType, serialId and listFollowed are narrowed to Int. epIds,
     * listCards and rankCards are filled only when their source lists are non-empty. Each list
     * card goes through fromCommonCardRespProto, which does not convert playlists itself, so
     * nesting stops after one level.
     */
    private fun CardViewPlayListResp.toPlay(): Play = Play().apply {
        listName = this@toPlay.listName
        groupId = this@toPlay.groupId
        listType = this@toPlay.listType.toInt()
        // Each id passes through toLong() and is packed into a primitive LongArray.
        if (!this@toPlay.epIdsList.isNullOrEmpty()) epIds = this@toPlay.epIdsList.map { it.toLong() }.toLongArray()
        if (!this@toPlay.listCardsList.isNullOrEmpty()) listCards = this@toPlay.listCardsList.map { fromCommonCardRespProto(it) }.toMutableList()
        if (!this@toPlay.rankCardsList.isNullOrEmpty()) rankCards = this@toPlay.rankCardsList.map { it.toRankCard() }
        updateTime = this@toPlay.updateTime
        serialId = this@toPlay.serialId.toInt()
        playSceneModule = this@toPlay.playSceneModuleStr
        listFollowed = this@toPlay.listFollowed.toInt()
        // Unlike the lists above, this one is mapped without an emptiness check, so an empty
        // source gives an empty list. selected is true only for the value 1; for example 0 or 2
        // gives false.
        orderIds = this@toPlay.orderIdsList?.map { orderId ->
            OrderInfo().apply {
                text = orderId.text
                selected =  orderId.selected == 1
                type = orderId.type
                this.order = orderId.orderList
            }
        }
    }

    private fun com.fenrafen.bilibili.tv.EsportExt.toEsportExt(): EsportExt = EsportExt().apply {
        // The home and away teams are each filled only when present. gameType is narrowed to Int,
        // and the other values are copied as given.
        if (this@toEsportExt.hasHomeTeam()) homeTeam = this@toEsportExt.homeTeam.toTeam()
        if (this@toEsportExt.hasAwayTeam()) awayTeam = this@toEsportExt.awayTeam.toTeam()
        roomId = this@toEsportExt.roomId
        gameType = this@toEsportExt.gameType.toInt()
        message = this@toEsportExt.message
        status = this@toEsportExt.status
        subSessionKey = this@toEsportExt.subSessionKey
        liveKey = this@toEsportExt.liveKey
    }

    private fun com.fenrafen.bilibili.tv.Team.toTeam(): Team = Team().apply {
        // Copies the team id, title and logo, and narrows score to Int.
        tid = this@toTeam.tid
        title = this@toTeam.title
        logo = this@toTeam.logo
        score = this@toTeam.score.toInt()
    }

    private fun com.fenrafen.bilibili.tv.LiveExt.toLiveExt(): LiveExt = LiveExt().apply {
        // popularityCount becomes a string, for example 2500 gives "2500". status and liveType are
        // narrowed to Int. liveSkip is built only when the message has one.
        liveKey = this@toLiveExt.liveKey
        subSessionKey = this@toLiveExt.subSessionKey
        popularityCount = this@toLiveExt.popularityCount.toString()
        popularityText = this@toLiveExt.popularityText
        if (this@toLiveExt.hasLiveSkip()) liveSkip = this@toLiveExt.liveSkip.toLiveSkip()
        message = this@toLiveExt.message
        status = this@toLiveExt.status.toInt()
        liveType = this@toLiveExt.liveType.toInt()
        chatTitle = this@toLiveExt.chatTitle
        endPageCountdown = this@toLiveExt.endPageCountdown
        areaId = this@toLiveExt.areaId
        parentAreaId = this@toLiveExt.parentAreaId
        feeType = this@toLiveExt.feetype
    }

    private fun LiveSkipResp.toLiveSkip(): LiveSkip = LiveSkip().apply {
        // Copies the end time, current time, content id and type as given.
        etime = this@toLiveSkip.etime
        curTime = this@toLiveSkip.curTime
        contentId = this@toLiveSkip.contentId
        type = this@toLiveSkip.type
    }

    private fun OgvIndexEntry.toPgcIndexEntry(): PgcIndexEntry = PgcIndexEntry().apply {
        // An empty title becomes null. pgcIndexEntryGoTo is null when there is no goto. Inside the
        // goto, category is always copied, an empty searchParams becomes null, and a customLabelId
        // of 0L becomes null while, for example, 7L stays 7L.
        title = this@toPgcIndexEntry.title.takeIf { it.isNotEmpty() }
        pgcIndexEntryGoTo = if (this@toPgcIndexEntry.hasPgcGoto()) PgcIndexEntryGoTo().apply {
            category = this@toPgcIndexEntry.pgcGoto.category
            searchParams = this@toPgcIndexEntry.pgcGoto.searchParams.takeIf { it.isNotEmpty() }
            customLabelId = this@toPgcIndexEntry.pgcGoto.customLabelId.takeIf { it != 0L }
        } else null
    }

    // 空字符串、空列表统一转为 null
    private fun com.fenrafen.bilibili.tv.ExtendedDesc.toExtendedDesc(): ExtendedDesc = ExtendedDesc().apply {
        title = this@toExtendedDesc.title.takeIf { it.isNotEmpty() }
        icon = this@toExtendedDesc.icon.takeIf { it.isNotEmpty() }
        score = this@toExtendedDesc.score.takeIf { it.isNotEmpty() }
        rankInfo = this@toExtendedDesc.rankInfo.takeIf { it.isNotEmpty() }
        award = this@toExtendedDesc.award.takeIf { it.isNotEmpty() }
        episodeInfo = this@toExtendedDesc.episodeInfo.takeIf { it.isNotEmpty() }
        desc = this@toExtendedDesc.desc.takeIf { it.isNotEmpty() }
        upAvatar = this@toExtendedDesc.upAvatar.takeIf { it.isNotEmpty() }
        upName = this@toExtendedDesc.upName.takeIf { it.isNotEmpty() }
        tags = this@toExtendedDesc.tags.takeIf { it.isNotEmpty() }
        updateTime = this@toExtendedDesc.updateTime.takeIf { it.isNotEmpty() }

        // Each entry goes through toPgcIndexEntry in order. For example, one entry with an empty
        // title yields a one-element list whose title is null.
        pgcIndexEntry = this@toExtendedDesc.pgcIndexEntryList.takeIf { it.isNotEmpty() }?.map { it.toPgcIndexEntry() }
    }

    private fun WatchProgressV2.toWatchProgress(): WatchProgress = WatchProgress().apply {
        // progress and progressEnd are widened to Long, and videoId is copied unchanged.
        videoId = this@toWatchProgress.videoId
        progress = this@toWatchProgress.progress.toLong()
        progressEnd = this@toWatchProgress.progressEnd.toLong()
    }

    private fun com.fenrafen.bilibili.tv.Uploader.toUploader(): Uploader = Uploader().apply {
        // officialInfo is built only when present. fansCount lands in fans, archiveCount is
        // widened to Long, and url is stored as uri.
        upName = this@toUploader.upName
        upMid = this@toUploader.upMid
        upFace = this@toUploader.upFace
        hasFollow = this@toUploader.hasFollow
        canFollow = this@toUploader.canFollow
        if (this@toUploader.hasOfficialInfo()) officialInfo = this@toUploader.officialInfo.toOfficialInfo()
        fans = this@toUploader.fansCount
        archiveCount = this@toUploader.archiveCount.toLong()
        uri = this@toUploader.url
    }

    private fun com.fenrafen.bilibili.tv.OfficialInfo.toOfficialInfo(): OfficialInfo = OfficialInfo().apply {
        // Copies the role, title and description.
        role = this@toOfficialInfo.role
        title = this@toOfficialInfo.title
        desc = this@toOfficialInfo.desc
    }

    private fun Rights.toRight(): Right = Right().apply {
        // The fullest of the Right builders. areaLimit and banAreaShow are widened to Long, and
        // isPreview lands in preview. Which toRight overload runs is decided by the receiver's
        // static type.
        allowBp = this@toRight.allowBp
        allowDownload = this@toRight.allowDownload
        allowReview = this@toRight.allowReview
        areaLimit = this@toRight.areaLimit.toLong()
        banAreaShow = this@toRight.banAreaShow.toLong()
        copyright = this@toRight.copyright
        preview = this@toRight.isPreview
        allowLike = this@toRight.allowLike
        allowFollow = this@toRight.allowFollow
        allowBuy = this@toRight.allowBuy
    }

    private fun com.fenrafen.bilibili.tv.ChannelExt.toChannelExt(): ChannelExt = ChannelExt().apply {
        // Copies the aid and the first channel's id and name.
        aid = this@toChannelExt.aid
        firstChannelId = this@toChannelExt.firstChannelId
        firstChannelName = this@toChannelExt.firstChannelName
    }

    private fun com.fenrafen.bilibili.tv.ChargingExt.toChargingExt(): ChargingExt {
        // isCharging lands in thisIsChargingVideo. The hideButtons and hideMenus lists become
        // hideTopButtons and hideControllerButtons. The end page is converted only when present.
        return ChargingExt().apply {
            thisIsChargingVideo = this@toChargingExt.isCharging
            this.hideTopButtons = this@toChargingExt.hideButtonsList
            this.hideControllerButtons = this@toChargingExt.hideMenusList
            if (this@toChargingExt.hasEndPage())
                this.endPage = this@toChargingExt.endPage.toChargingEndPage()
        }
    }

    private fun com.fenrafen.bilibili.tv.ChargingEndPage.toChargingEndPage(): ChargingEndPage {
        return ChargingEndPage().apply {
            // The source text becomes showOnlyText, and the noList flag becomes
            // shouldShowOnlyText.
            this.showOnlyText = this@toChargingEndPage.text
            this.shouldShowOnlyText= this@toChargingEndPage.noList
        }
    }

    private fun com.fenrafen.bilibili.tv.CheeseExt.toCheeseExt(): CheeseExt {
        // rights goes through toCheeseRight and buyButton through toCheeseBuyButton, each only
        // when present. isCharging is copied directly.
        return CheeseExt().apply {
            if (this@toCheeseExt.hasRights()) this.rights = this@toCheeseExt.rights.toCheeseRight()
            if (this@toCheeseExt.hasBuyButton()) this.buyButton = this@toCheeseExt.buyButton.toCheeseBuyButton()
            this.isCharging = this@toCheeseExt.isCharging
        }
    }

    private fun com.fenrafen.bilibili.tv.UgcExt.toUgcExt(): UgcExt {
        return UgcExt().apply {
            // rights goes through toUgcRight, so only allowLike and allowFollow are set. The three
            // subtitle and action lists, and later the interaction list, are each assigned only
            // when non-empty. An empty source therefore leaves the UgcExt default rather than an
            // empty list.
            if (this@toUgcExt.hasRights()) this.rights = this@toUgcExt.rights.toUgcRight()
            this.hasLike = this@toUgcExt.hasLike
            this.likes = this@toUgcExt.likes
            this.archiveView = this@toUgcExt.archiveView
            this.duration = this@toUgcExt.duration
            if (this@toUgcExt.hasListSubtitle()) this.listSubtitle = this@toUgcExt.listSubtitle.toSubTitle()

            if (this@toUgcExt.viewSubtitlesList.isNullOrEmpty().not()) this.subTitles = this@toUgcExt.viewSubtitlesList.map { it.toSubTitle() }.toMutableList()
            if (this@toUgcExt.searchSubtitlesList.isNullOrEmpty().not()) this.searchSubTitles =
                this@toUgcExt.searchSubtitlesList.map { it.toSubTitle() }.toMutableList()
            if (this@toUgcExt.actionsList.isNullOrEmpty().not()) this.actions = this@toUgcExt.actionsList.map { it.toInteraction() }.toMutableList()

            this.hideUploader = this@toUgcExt.viewCloseUploader
            this.favorites = this@toUgcExt.favorites

            if (this@toUgcExt.hasUpExt()) this.upExt = this@toUgcExt.upExt.toUpExt()

            if (this@toUgcExt.ugcInteractionList.isNullOrEmpty().not()) this.ugcInteractions = this@toUgcExt.ugcInteractionList.map { it.toUgcInteraction() }.toMutableList()

        }
    }

    /**
     * Copies type, icon, text and jumpTo of one card action.
     */
    private fun UgcCardAction.toInteraction(): Interaction {
        return Interaction().apply {
            this.type = this@toInteraction.type
            this.icon = this@toInteraction.icon
            this.text = this@toInteraction.text
            this.jumpTo = this@toInteraction.jumpTo
        }
    }

    private fun UGCCardSubtitle.toSubTitle(): SubTitle {
        // The overload for UGCCardSubtitle, which also carries jumpTo. Kotlin picks between the
        // two toSubTitle overloads by receiver type.
        return SubTitle().apply {
            this.icon = this@toSubTitle.icon
            this.text = this@toSubTitle.text
            this.jumpTo = this@toSubTitle.jumpTo
        }
    }

    private fun UpExtInfo.toUpExt(): UpExt {
        // Copies the up name, IP location, MCN name and live room.
        return UpExt().apply {
            this.upName = this@toUpExt.upName
            this.ipLocation = this@toUpExt.ipLocation
            this.mcnName = this@toUpExt.mcnName
            this.liveRoom = this@toUpExt.liveRoom
        }
    }

    private fun UgcInteractionInfo.toUgcInteraction(): UgcInteraction {
        // Copies the seven fields of one interaction, including the checked-state text and icon
        // and the hide flag.
        return UgcInteraction().apply {
            this.type = this@toUgcInteraction.type
            this.icon = this@toUgcInteraction.icon
            this.text = this@toUgcInteraction.text
            this.checkedText = this@toUgcInteraction.checkedText
            this.checkedIcon = this@toUgcInteraction.checkedIcon
            this.hide = this@toUgcInteraction.hide
            this.toast = this@toUgcInteraction.toast
        }
    }

    private fun UgcRights.toUgcRight(): Right {
        // Sets only allowLike and allowFollow, and leaves every other Right field at its default.
        return Right().apply {
            this.allowLike = this@toUgcRight.allowLike
            this.allowFollow = this@toUgcRight.allowFollow
        }
    }

    private fun com.fenrafen.bilibili.tv.SerialExt.toSerialExt(): SerialExt {
        // rights, listSubtitle, playingUgcExt and upExt are each guarded by their own has-check.
        // The playing UGC part goes through SerialPlayingUgc.toUgcExt, which fills only likes and
        // favorites, and upExt goes through toSerialUpExt.
        return SerialExt().apply {
            if (this@toSerialExt.hasRights()) this.rights = this@toSerialExt.rights.toRight()
            this.showEpTitle = this@toSerialExt.showEpTitle
            this.showEpIndex = this@toSerialExt.showEpIndex
            this.showNewStyle = this@toSerialExt.showNewStyle
            this.totalDesc = this@toSerialExt.totalDesc
            if (this@toSerialExt.hasListSubtitle()) this.listSubtitle = this@toSerialExt.listSubtitle.toSubTitle()
            if (this@toSerialExt.hasPlayingUgc()) this.playingUgcExt = this@toSerialExt.playingUgc.toUgcExt()
            if (this@toSerialExt.hasUpExt())this.upExt = this@toSerialExt.upExt.toSerialUpExt()
        }
    }

    private fun SerialListSubtitle.toSubTitle(): SubTitle {
        // The overload for SerialListSubtitle sets only icon and text, so jumpTo keeps SubTitle's
        // default.
        return SubTitle().apply {
            this.icon = this@toSubTitle.icon
            this.text = this@toSubTitle.text
        }
    }

    private fun SerialPlayingUgc.toUgcExt(): UgcExt {
        // Builds a UgcExt carrying just likes and favorites. Rights, lists and the other fields
        // stay at their defaults.
        return UgcExt().apply {
            this.likes = this@toUgcExt.likes
            this.favorites = this@toUgcExt.favorites
        }
    }

    private fun SerialRights.toRight(): Right {
        // Sets allowLike, allowFollow and allowBuy. The remaining Right fields keep their
        // defaults.
        return Right().apply {
            this.allowLike = this@toRight.allowLike
            this.allowFollow = this@toRight.allowFollow
            this.allowBuy = this@toRight.allowBuy
        }
    }

    private fun UserStatus.toUserStatus(): com.galrator.tv.yst.api.UserStatus {
        // Copies the follow and booking states into the model UserStatus.
        return com.galrator.tv.yst.api.UserStatus().apply {
            this.follow = this@toUserStatus.follow
            this.booking = this@toUserStatus.booking
        }
    }

    private fun UpExtInfo.toSerialUpExt(): UpExt {
        // Copies the same four fields from the same UpExtInfo type as toUpExt. toSerialExt calls
        // this one, while toUgcExt calls toUpExt.
        return UpExt().apply {
            this.upName = this@toSerialUpExt.upName
            this.ipLocation = this@toSerialUpExt.ipLocation
            this.mcnName = this@toSerialUpExt.mcnName
            this.liveRoom = this@toSerialUpExt.liveRoom
        }
    }


    /**
     * The fuller of the two entry points. It copies the scalar header fields, then converts each
     * optional part only when present and each list only when non-empty. It also fills the parts
     * that fromCommonCardRespProto leaves out: upDownMode, playlist tabs and playlists, end-page
     * and bottom buttons, shop and projection data, jump line, operation settings, play control,
     * extended description and continue-watch.
     */
    fun fromAutoPlayCardProto(proto: CardViewV2Reply): AutoPlayCard {
        return AutoPlayCard().apply {
            // 基础字段
            cardType = proto.cardType.toInt()
            cardFrom = proto.cardFrom.toInt()
            attribute = proto.attribute
            cardId = proto.cardId
            title = proto.title
            hoverTitle = proto.hoverTitle
            subtitle = proto.subtitle
            subtitle2 = proto.subtitle2
            hoverSubTitle = proto.hoverSubtitle
            horizontalUrl = proto.horizontalUrl
            verticalUrl = proto.verticalUrl
            desc = proto.desc
            upDownMode = proto.upDownMode.toInt()
            // Writes upDownMode to the debug log under the converter's tag on every call.
            BLog.d(this@AutoPlayCardProtoConverter.getTAG(), "autoPlayCard.upDownMode ${upDownMode}")
            // 观看进度
            if (proto.hasWatchProgress()) watchProgress = proto.watchProgress.toWatchProgress()

            // 目录信息
            if (proto.hasCatalog()) catalog = proto.catalog.toCatalog()

            // 跳转列表
            if (proto.jumpsList.isNullOrEmpty().not()) jumps = proto.jumpsList.map { it.toJump() }

            // 角标
            if (proto.hasCornermark()) cornermark = proto.cornermark.toCornermark()

            // Labels are converted only when the list is non-empty; otherwise labels keeps
            // AutoPlayCard's default.
            if (proto.labelsList.isNullOrEmpty().not()) labels = proto.labelsList.map { it.toLabel() }

            // UP主信息
            if (proto.hasUploader()) uploader = proto.uploader.toUploader()

            // 付费信息
            if (proto.hasPayment()) payment = proto.payment.toPayment()

            // 自动播放
            if (proto.hasAutoPlay()) autoPlay = proto.autoPlay.toAutoPlay()

            // 课程扩展
            if (proto.hasCheeseExt()) cheeseExt = proto.cheeseExt.toCheeseExt()

            // PGC扩展
            if (proto.hasPgcExt()) pgcExt = proto.pgcExt.toPgcExt()

            // UGC扩展
            if (proto.hasUgcExt()) ugcExt = proto.ugcExt.toUgcExt()

            // 直播扩展
            if (proto.hasLiveExt()) liveExt = proto.liveExt.toLiveExt()

            // 广告扩展
            if (proto.hasAdExt()) adExt = proto.adExt.toAdExt()

            // 电竞扩展
            if (proto.hasEsportExt()) esportExt = proto.esportExt.toEsportExt()

            // serialExt goes through toSerialExt, with its serial-specific overloads for rights,
            // subtitle and UGC.
            if (proto.hasSerialExt()) serialExt = proto.serialExt.toSerialExt()

            // 多播放基数
            pageCount = proto.multiplePageCount
            // schema and pageCount are plain copies. pageCount takes multiplePageCount unchanged.
            schema=proto.schema
            // 场景卡片
            recommendSceneCard = proto.recommendSceneCardStr
            // backHome is filled from the toast message only when one is present.
            if (proto.hasToast()) backHome = proto.toast.toBackHome()
            // 搜索扩展
            proto.hasSearchExt()
            // 分享扩展
            if (proto.hasShareExt()) shareExt =proto.shareExt.toShareText()

            // OGV合集
            if (proto.hasOgvCollection()) ogvCollection = proto.ogvCollection.toOgvCollection()

            // Both play-scene values are copied as the strings the message provides, unlike
            // RankCard, which builds its JSON here.
            playScenePage = proto.playScenePageStr
            playSceneCard = proto.playSceneCardStr
            // 高亮区间
            if (proto.highLightList.isNullOrEmpty().not()) highLightList = proto.highLightList.map { it.toHighLight() }.toMutableList()

            // INFoc 扩展
            if (proto.hasInfocExt()) infocExt = proto.infocExt.toInfocExt()

            // 播放列表 Tab
            if (proto.playlistTabList.isNullOrEmpty().not()) playListTabs = proto.playlistTabList.map { it.toPlayListTab() }

            // 播放列表
            if (proto.playListList.isNullOrEmpty().not()) playList = proto.playListList.map { it.toPlay() }.toMutableList()
            // 结束页按钮
            if (proto.endpageButtonList.isNullOrEmpty().not()) endPageButton = proto.endpageButtonList.map { it.toLiveButton() }

            // Only this entry point converts shopExt; cards built by fromCommonCardRespProto keep
            // the default.
            if (proto.hasShopExt()) shopExt = proto.shopExt.toShopExt()

            if (proto.hasProjExt()) projExt = proto.projExt.toProjExt()

            if (proto.hasJumpLine()) jumpLine = proto.jumpLine.toJumpLine()

            // projExtra becomes a JSONObject through toProjExtraJson. projToken on the next line
            // becomes an AuthInfo carrying access token and cookie data.
            if (proto.hasProjExtra()) projExtra = proto.projExtra.toProjExtraJson()
            if (proto.hasProjToken()) projToken = proto.projToken.toAuthInfo()
            // chargingExt is built only when present, through toChargingExt.
            if (proto.hasChargingExt()) chargingExt = proto.chargingExt.toChargingExt()

            if (proto.hasChannelExt()) channelExt = proto.channelExt.toChannelExt()

            if (proto.hasOperationExt()) operationExt = proto.operationExt.toOperationExt()

            // The play control settings are copied only when present.
            if (proto.hasOgv186PlayControl()) ogv186PlayControl = proto.ogv186PlayControl.toOgv186PlayControl()

            // Each bottom button goes through toBottomButton when the list is non-empty.
            if (proto.bottomButtonsList.isNullOrEmpty().not()) bottomButtons = proto.bottomButtonsList.map { it.toBottomButton() }

            // 扩展描述
            if (proto.hasExtendedDesc()) extendedDesc = proto.extendedDesc.toExtendedDesc()
            // continueWatch is built only when present, including its own play URL arguments.
            if (proto.hasContinueWatch()) continueWatch = proto.continueWatch.toContinueWatch()

        }
    }

    /**
     * Converts a common card, such as a playlist entry, with the shared subset of fields. It
     * leaves out upDownMode, playlists and tabs, end-page and bottom buttons, shop, projection
     * token and settings, jump line, operation, play control, extended description and
     * continue-watch, so those keep AutoPlayCard's defaults.
     */
    fun fromCommonCardRespProto(proto: CommonCardResp): AutoPlayCard {
        return AutoPlayCard().apply {
            cardType = proto.cardType.toInt()
            cardFrom = proto.cardFrom.toInt()
            // Here attribute passes through toLong(), whereas fromAutoPlayCardProto assigns it
            // directly.
            attribute = proto.attribute.toLong()
            cardId = proto.cardId
            title = proto.title
            hoverTitle = proto.hoverTitle
            subtitle = proto.subtitle
            subtitle2 = proto.subtitle2
            hoverSubTitle = proto.hoverSubtitle
            horizontalUrl = proto.horizontalUrl
            verticalUrl = proto.verticalUrl
            desc = proto.desc
            // The optional parts from here on follow the same has-check and non-empty rules, and
            // use the same converters, as the fuller entry point.
            if (proto.hasWatchProgress()) watchProgress = proto.watchProgress.toWatchProgress()
            if (proto.hasCatalog()) catalog = proto.catalog.toCatalog()
            if (proto.jumpsList.isNullOrEmpty().not()) jumps = proto.jumpsList.map { it.toJump() }
            if (proto.hasCornermark()) cornermark = proto.cornermark.toCornermark()
            if (proto.labelsList.isNullOrEmpty().not()) labels = proto.labelsList.map { it.toLabel() }
            if (proto.hasUploader()) uploader = proto.uploader.toUploader()
            if (proto.hasPayment()) payment = proto.payment.toPayment()
            if (proto.hasAutoPlay()) autoPlay = proto.autoPlay.toAutoPlay()
            if (proto.hasCheeseExt()) cheeseExt = proto.cheeseExt.toCheeseExt()
            if (proto.hasPgcExt()) pgcExt = proto.pgcExt.toPgcExt()
            if (proto.hasUgcExt()) ugcExt = proto.ugcExt.toUgcExt()
            if (proto.hasLiveExt()) liveExt = proto.liveExt.toLiveExt()
            if (proto.hasAdExt()) adExt = proto.adExt.toAdExt()
            if (proto.hasEsportExt()) esportExt = proto.esportExt.toEsportExt()
            if (proto.hasSerialExt()) serialExt = proto.serialExt.toSerialExt()
            // pageCount and schema are copied unchanged, as in fromAutoPlayCardProto.
            pageCount = proto.multiplePageCount
            schema=proto.schema
            // 场景卡片
            recommendSceneCard = proto.recommendSceneCardStr
            // backHome comes from the toast only when one is present.
            if (proto.hasToast()) backHome = proto.toast.toBackHome()
            // 搜索扩展
            proto.hasSearchExt()
            // 分享扩展
            if (proto.hasShareExt()) shareExt =proto.shareExt.toShareText()
            if (proto.hasOgvCollection()) ogvCollection = proto.ogvCollection.toOgvCollection()
            playScenePage = proto.playScenePageStr
            playSceneCard = proto.playSceneCardStr
            // The highlight ranges become a mutable list only when at least one exists.
            if (proto.highLightList.isNullOrEmpty().not()) highLightList = proto.highLightList.map { it.toHighLight() }.toMutableList()
            if (proto.hasInfocExt()) infocExt = proto.infocExt.toInfocExt()
            // projExtra is converted here too, but the projection token is not.
            if (proto.hasProjExtra()) projExtra = proto.projExtra.toProjExtraJson()
            if (proto.hasChargingExt()) chargingExt = proto.chargingExt.toChargingExt()
            if (proto.hasChannelExt()) channelExt = proto.channelExt.toChannelExt()
        }
    }

    /**
     * Builds a JSONObject with eight snake_case keys, such as biz_id and bv_id. It returns the
     * object itself rather than a string, unlike the play-scene JSON built in toRankCard.
     */
    private fun MediaExtra.toProjExtraJson(): JSONObject {
        return JSONObject().apply {
            put("type", this@toProjExtraJson.type)
            put("biz_id", this@toProjExtraJson.bizId)
            put("otype", this@toProjExtraJson.otype)
            put("oid", this@toProjExtraJson.oid)
            put("cid", this@toProjExtraJson.cid)
            put("desc", this@toProjExtraJson.desc)
            put("mobi_app", this@toProjExtraJson.mobiApp)
            put("bv_id", this@toProjExtraJson.bvId)
        }
    }

    private fun com.fenrafen.bilibili.tv.AuthInfo.toAuthInfo(): AuthInfo {
        // The token and cookie parts are each optional. If the message has neither, the AuthInfo
        // has only its defaults.
        return AuthInfo().apply {
            if (this@toAuthInfo.hasTokenInfo()) {
                this.accessToken = this@toAuthInfo.tokenInfo.toAccessToken()
            }
            if (this@toAuthInfo.hasCookieInfo()) {
                this.cookieInfo = this@toAuthInfo.cookieInfo.toCookieInfo()
            }
        }
    }

    private fun AccessToken.toAccessToken(): com.bilibili.lib.passport.AccessToken {
        // Fills the passport AccessToken through its m-prefixed fields. The source accessToken
        // value lands in mAccessKey, next to expiry, mid and refresh token.
        val passportToken= com.bilibili.lib.passport.AccessToken()
        passportToken.mExpiresIn=this@toAccessToken.expiresIn
        passportToken.mMid=this@toAccessToken.mid
        passportToken.mAccessKey=this@toAccessToken.accessToken
        passportToken.mRefreshToken=this@toAccessToken.refreshToken
        return passportToken
    }

    private fun CookieInfo.toCookieInfo(): AccountCookie {
        val cookie= AccountCookie()
        // The unqualified cookiesList and domainsList refer to the receiver, because this function
        // builds the cookie without apply. Each part is set only when its list is non-empty, and
        // the domains become a typed array.
        if (cookiesList.isNullOrEmpty().not()){
            cookie.cookies   = this@toCookieInfo.cookiesList.map { it.toCookie() }
        }
        if (domainsList.isNullOrEmpty().not()){
            cookie.domains = this@toCookieInfo.domainsList.toTypedArray()
        }
        return cookie
    }

    private fun CookieBean.toCookie(): AccountCookie.Cookie {
        // Copies the name, value, httpOnly flag and expiry of one cookie.
        val cookie= AccountCookie.Cookie()
        cookie.name=this@toCookie.name
        cookie.value=this@toCookie.value
        cookie.httpOnly=this@toCookie.httpOnly
        cookie.expires=this@toCookie.expires
        return cookie
    }

    private fun com.fenrafen.bilibili.tv.ProjExt.toProjExt(): ProjExt {
        return ProjExt().apply {
            // Carries only the end-page switch.
            endPageSwitch = this@toProjExt.endPageSwitch
        }
    }

    private fun com.fenrafen.bilibili.tv.Catalog.toCatalog(): Catalog{
        return Catalog().apply {
            // catalogId is narrowed to Int, and the name and parent values are copied as given.
            catalogId = this@toCatalog.catalogId.toInt()
            catalogName = this@toCatalog.catalogName
            catalogPid = this@toCatalog.catalogPid
            catalogPname = this@toCatalog.catalogPname
        }
    }

    private fun com.fenrafen.bilibili.tv.Ogv186PlayControl.toOgv186PlayControl(): Ogv186PlayControl {
        return Ogv186PlayControl().apply {
            // Copies whether the controls show automatically, for how many milliseconds, and the
            // default focus.
            autoShowControl = this@toOgv186PlayControl.autoShowControl
            autoShowDurationMs = this@toOgv186PlayControl.autoShowDurationMs
            defaultFocus = this@toOgv186PlayControl.defaultFocus
        }
    }

    private fun OgvBottomButton.toBottomButton(): BottomButton {
        return BottomButton().apply {
            // Copies the type, text, both icons and uri of one bottom button.
            buttonType = this@toBottomButton.buttonType
            buttonText = this@toBottomButton.buttonText
            icon = this@toBottomButton.icon
            iconFocus = this@toBottomButton.iconFocus
            uri = this@toBottomButton.uri
        }
    }

    private fun com.fenrafen.bilibili.tv.ContinueWatch.toContinueWatch(): ContinueWatch {
        return ContinueWatch().apply {
            // Copies the progress and display fields as given. playurlArgs is built only when
            // present, with the same converter that toCid uses.
            videoId = this@toContinueWatch.videoId
            aid = this@toContinueWatch.aid
            progress = this@toContinueWatch.progress
            title = this@toContinueWatch.title
            longTitle = this@toContinueWatch.longTitle
            message = this@toContinueWatch.message
            buttonText = this@toContinueWatch.buttonText
            durationMs = this@toContinueWatch.durationMs
            if (this@toContinueWatch.hasPlayurlArgs()) playurlArgs = this@toContinueWatch.playurlArgs.toPlayurlArgs()
        }
    }

}
