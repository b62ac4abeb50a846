package app.core;

import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.Cid;
import com.galrator.tv.yst.api.Play;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;
import com.galrator.tv.yst.api.video.UpEvent;
import com.galrator.tv.yst.player.PlaySource;
import com.galrator.tv.yst.player.datasource.TvPlayableParams;
import com.galrator.tv.yst.ui.account.AccountHelper;
import com.galrator.tv.yst.util.AutoPlayUtils;
import com.bilibili.lib.media.resource.MediaResource;
import java.util.List;
import kotlin.Pair;
import tv.danmaku.biliplayerv2.ControlContainerType;
import tv.danmaku.biliplayerv2.PlayerContainer;
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService;
import tv.danmaku.biliplayerv2.service.Video;

/**
 * Questions about the card and episode that a player container is playing: which cid of the
 * card's autoplay list plays now, and where and under which rights it plays.
 */
public final class AutoPlayCardHelper {

    private AutoPlayCardHelper() {
    }

    /**
     * The cid of {@code card} whose videoId is the current episode id, with its index in the
     * card's cid list. With no current params or no match the pair is (null, 0).
     */
    public static Pair<Cid, Integer> findCid(PlayerContainer container, AutoPlayCard card) {
        TvPlayableParams params = currentParams(container);
        List<Cid> cidList = card == null || card.getAutoPlay() == null ? null : card.getAutoPlay().getCidList();
        if (params != null && cidList != null) {
            for (int i = 0; i < cidList.size(); i++) {
                Cid cid = cidList.get(i);
                if (cid != null && cid.getVideoId() == params.getEpId()) {
                    return new Pair<>(cid, i);
                }
            }
        }
        return new Pair<>(null, 0);
    }

    /** The current episode needs a purchase that the user has not made. */
    public static boolean needsPurchaseGuide(PlayerContainer container) {
        Cid cid = currentCid(container);
        return cid != null && AutoPlayUtils.INSTANCE.isNeedPay(cid);
    }

    /** The current episode is for VIPs and the user is no TV VIP. */
    public static boolean needsVipGuide(PlayerContainer container) {
        Cid cid = currentCid(container);
        return cid != null && UniformSeasonHelper.isEpisodeVipOnTv(cid.getWatchRight()) && !AccountHelper.INSTANCE.isTvVip();
    }

    /** Playing on needs payment: a purchase or a VIP membership. */
    public static boolean isPaymentRequired(PlayerContainer container) {
        return needsPurchaseGuide(container) || needsVipGuide(container);
    }

    /** The current episode needs a ticket that the user has not bought. */
    public static boolean isTicketVideo(PlayerContainer container) {
        Cid cid = currentCid(container);
        return cid != null && AutoPlayUtils.INSTANCE.isNeedTicket(cid);
    }

    /** The player's media resource was degraded to the VIP play area (degradeType 2). */
    public static boolean isVipRestricted(PlayerContainer container) {
        MediaResource resource = container == null || container.getPlayerCoreService() == null
                ? null : container.getPlayerCoreService().getMediaResource();
        return resource != null && resource.degradeType == 2;
    }

    public static boolean isProjection(PlayerContainer container) {
        TvPlayableParams params = currentParams(container);
        return params != null && params.isProjection();
    }

    /** The player stands at the top of its page, as the page last told the params' listener. */
    public static boolean isInTop(PlayerContainer container) {
        TvPlayableParams params = currentParams(container);
        UpEvent event = params == null || params.getExtraInfoParam() == null ? null : params.getExtraInfoParam().getPlayerInTopListener();
        // listeners receive the dispatched flag as "in top" (see PageListShowingListener.isInTopChange)
        return event != null && event.isPlayerNotInTop();
    }

    public static boolean isLab(PlayerContainer container) {
        return PlaySource.INSTANCE.isPlaySourceLab(fromPage(container));
    }

    public static boolean isFullScreenPlay(PlayerContainer container) {
        Integer fromPage = fromPage(container);
        return fromPage != null && fromPage == PlaySource.PLAY_FULL_SCREEN;
    }

    public static boolean isDetailPagePlay(PlayerContainer container) {
        return PlaySource.INSTANCE.isVideoDetailPage(fromPage(container));
    }

    public static boolean isHalfScreenPlay(PlayerContainer container) {
        return container != null && container.getControlContainerType() == ControlContainerType.HALF_SCREEN;
    }

    public static boolean isSmallWindowPlay(PlayerContainer container) {
        AutoPlayCard card = currentCard(container);
        return card != null && card.isSmallWindow();
    }

    /** The playing card carries a play list of cards. */
    public static boolean isListCardPlay(PlayerContainer container) {
        AutoPlayCard card = currentCard(container);
        List<Play> plays = card == null ? null : card.getPlayList();
        if (plays != null) {
            for (Play play : plays) {
                if (play != null && play.getListCards() != null && !play.getListCards().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Preview tips serve OGV, class, PGC ad and UGC cards (the cards PreviewTipService checks) whose episode
     * the user may only preview: it needs a purchase or a VIP membership (PreviewTipService's gates).
     */
    public static boolean isPreviewTipSupported(PlayerContainer container) {
        AutoPlayCard card = currentCard(container);
        if (card == null) {
            return false;
        }
        AutoPlayUtils utils = AutoPlayUtils.INSTANCE;
        return (utils.isOGV(card.getCardType()) || utils.isClass(card.getCardType()) || utils.isPgcAd(card)
                || utils.isUGC(card.getCardType())) && isPaymentRequired(container);
    }

    private static Cid currentCid(PlayerContainer container) {
        AutoPlayCard card = currentCard(container);
        return card == null ? null : findCid(container, card).getFirst();
    }

    private static AutoPlayCard currentCard(PlayerContainer container) {
        IVideosPlayDirectorService service = container == null ? null : container.getVideoPlayDirectorService();
        Video video = service == null ? null : service.getCurrentVideo();
        Object extra = video == null ? null : video.getExtra();
        return extra instanceof AutoPlayCard ? (AutoPlayCard) extra : null;
    }

    private static TvPlayableParams currentParams(PlayerContainer container) {
        IVideosPlayDirectorService service = container == null ? null : container.getVideoPlayDirectorService();
        Video.PlayableParams params = service == null ? null : service.getCurrentPlayableParamsV2();
        return params instanceof TvPlayableParams ? (TvPlayableParams) params : null;
    }

    private static Integer fromPage(PlayerContainer container) {
        TvPlayableParams params = currentParams(container);
        return params == null ? null : params.getFromPage();
    }
}
