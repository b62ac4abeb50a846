/*
 * Holds numeric codes for season types, badge types, season payment status and per-episode watch
 * rights. Its methods turn fields of a uniform season, episode or badge into flags, colours,
 * counts and text. Most season and badge accessors treat a null season or a null nested object as
 * absent, returning false, 0 or an empty string instead of throwing. Watch-right codes are
 * compared only by value, so constants that share a number cannot be told apart by these checks.
 */
package com.galrator.tv.yst.api.bangumi.helper;

import android.graphics.Color;
import android.text.TextUtils;

import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUserStatus;

import java.util.Iterator;
import java.util.List;

public class UniformSeasonHelper {

    /**
     * These are season type codes. isAnimate counts only TYPE_BANGUMI and TYPE_DOMESTIC as
     * animation.
     */
    public static final int TYPE_BANGUMI = 1;//番剧
    public static final int TYPE_MOVIE = 2;//电影
    public static final int TYPE_DOC = 3;//纪录片
    public static final int TYPE_DOMESTIC = 4;//国创
    public static final int TYPE_TV = 5;//电视剧

    public static final int BADGE_TYPE_VIP = 0;
    public static final int BADGE_TYPE_PREVIEW = 1;
    public static final int BADGE_TYPE_PAY = 2; //付费
    /**
     * These are season status codes. isSupportPayOnTv(season) treats only STATUS_NONE_FREE and
     * STATUS_NONE_FIRST as payable.
     */
    public static final int STATUS_ALL_FREE = 2;
    public static final int STATUS_VIP_FREE = 6;
    public static final int STATUS_VIP_FIRST = 7;
    public static final int STATUS_NONE_FREE = 8;
    public static final int STATUS_NONE_FIRST = 9;
    public static final int STATUS_PAY_PACK = 12;
    public static final int STATUS_ONLY_VIP = 13;
    /**
     * STATUS_ONLY_VIP and STATUS_VIP_ONLY carry the same value, 13.
     */
    public static final int STATUS_VIP_ONLY = 13;
    public static final long PROGRESS_FINISH = -1;

    public static final int WATCH_RIGHT_FREE = 1;
    /**
     * Shares the value 1 with WATCH_RIGHT_FREE, so isEpisodeTicketOnTv is true for either one.
     */
    public static final int WATCH_RIGHT_TICKET = 1;//门票
    public static final int WATCH_RIGHT_SPLASH_FREE = 2;//免费
    public static final int WATCH_RIGHT_VIP = 3;//VIP
    public static final int WATCH_RIGHT_PAY = 4;//付费
    public static final int WATCH_RIGHT_LOGIN = 5;//免费登陆
    public static final int WATCH_RIGHT_DEMAND = 6;//按需付费
    public static final int WATCH_RIGHT_VIP_OR_PAY = 7;//会员或付费点播
    public static final int WATCH_RIGHT_PAY_ADD_MORE = 8;//新付费点播
    public static final int WATCH_RIGHT_PAY_POINT = 9;//只有点播才能观看
    public static final int WATCH_RIGHT_TV_Vip_ACCESS = 10;//TV端允许使用的VIP类型

    public static int getBadgeColor(String color, int badgeType) {
        // An explicit colour string takes priority over the badge type. If it fails to parse, the
        // general default at the end is returned, not the colour for the type.
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return Color.parseColor("#FB7299");
            }
        }

        // Without a colour string, the badge type chooses the colour. BADGE_TYPE_VIP and any
        // unlisted type fall through to the same default.
        if (badgeType == BADGE_TYPE_PREVIEW) {
            return Color.parseColor("#00C0FF");
        }

        if (badgeType == BADGE_TYPE_PAY) {
            return Color.parseColor("#FFA726");
        }

        if (badgeType == 3) {
            return Color.parseColor("#FF6186");
        }
        return Color.parseColor("#FB7299");
    }

    public static boolean hasStat(BangumiUniformSeason season) {
        return season != null && season.stat != null;
    }

    public static String getPlayNum(BangumiUniformSeason season) {
        return hasStat(season) ? season.stat.views : "";
    }

    public static boolean hasRight(BangumiUniformSeason season) {
        return season != null && season.rights != null;
    }

    public static boolean isPreview(BangumiUniformSeason season) {
        return hasRight(season) && season.rights.isPreview;
    }

    public static boolean isAnimate(int seasonType) {
        return seasonType == TYPE_BANGUMI || seasonType == TYPE_DOMESTIC;
    }

    public static boolean isAnimate(BangumiUniformSeason season) {
        return season != null && isAnimate(season.seasonType);
    }

    public static boolean isStatusAllFreeOnTv(int watchRight) {
        // Covers 1 (WATCH_RIGHT_FREE and WATCH_RIGHT_TICKET) and 2 (WATCH_RIGHT_SPLASH_FREE), and
        // also 0 or any negative value.
        return watchRight <= 2;
    }

    public static boolean isStatusAllFreeOnTv(BangumiUniformEpisode uniformEpisode) {
        return uniformEpisode != null && isStatusAllFreeOnTv(uniformEpisode.watchRight);
    }

    public static boolean isSupportPayOnTv(int watchRight) {
        return watchRight == WATCH_RIGHT_PAY;
    }

    public static boolean isSupportPayOnTv(BangumiUniformSeason season) {
        return season != null && (STATUS_NONE_FREE == season.status || STATUS_NONE_FIRST == season.status);
    }

    public static boolean isSupportPayOnTv(BangumiUniformEpisode episode) {
        return episode != null && isSupportPayOnTv(episode.watchRight);
    }

    public static boolean isEpisodeLoginOnTv(int watchRight) {
        // Matches watchRight 2, which is the value of WATCH_RIGHT_SPLASH_FREE.
        return watchRight == 2;
    }

    public static boolean isEpisodeVipOnTv(BangumiUniformEpisode episode) {
        // Reads episode.watchRight directly, so the episode must be non-null.
        return isEpisodeVipOnTv(episode.watchRight);
    }

    public static boolean isEpisodeVipOnTv(int watchRight) {
        return watchRight == WATCH_RIGHT_VIP;
    }

    public static boolean isEpisodeTicketOnTv(int watchRight) {
        return watchRight == WATCH_RIGHT_TICKET;
    }

    public static boolean isEpisodeDemandOnTv(int watchRight) {
        return watchRight == WATCH_RIGHT_DEMAND;
    }

    /**
     * Compares a badge's status with the watch-right codes: 5 for login here, and 3 for VIP in the
     * next method.
     */
    public static boolean isQualityLoginToUserOnTv(BadgeContent badge) {
        return badge != null && badge.status == WATCH_RIGHT_LOGIN;
    }

    public static boolean isQualityVipToUserOnTv(BadgeContent badge) {
        return badge != null && badge.status == WATCH_RIGHT_VIP;
    }

    public static String getNewestEpDesc(BangumiUniformSeason season) {
        return season != null && season.newestEp != null ? season.newestEp.desc : "";
    }

    public static int getEpisodesSize(BangumiUniformSeason season) {
        // Returns 0 for a null season and for a null or empty episode list.
        return isEpisodesEmpty(season) ? 0 : season.episodes.size();
    }

    public static boolean isEpisodesEmpty(BangumiUniformSeason season) {
        return season == null || season.episodes == null || season.episodes.isEmpty();
    }

    public static String getDialogDesc(BangumiUniformSeason season) {
        return season != null &&
                season.payment != null &&
                season.payment.dialog != null ?
                season.payment.dialog.desc : "";
    }

    public static float getPriceFloat(BangumiUniformSeason season) {
        float result = 0;

        // The result stays 0 when the season, payment or price is missing, or when the price does
        // not parse. For example "12.5" gives 12.5f, while "¥12" prints a stack trace and yields
        // 0.
        if (season != null
                && season.payment != null
                && season.payment.price != null) {
            try {
                result = Float.parseFloat(season.payment.price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean isNeedPay(BangumiUniformSeason season) {

        if (season != null
                && season.payment != null
                && season.payment.dialog != null) {

            // Either dialog button with type "pay" is enough. The left button is checked first,
            // and a missing button is skipped.
            if (season.payment.dialog.btnLeft != null
                    && TextUtils.equals("pay", season.payment.dialog.btnLeft.type)) {
                return true;
            }

            if (season.payment.dialog.btnRight != null
                    && TextUtils.equals("pay", season.payment.dialog.btnRight.type)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isFollowed(BangumiUniformSeason season) {
        return season != null && season.userStatus != null && season.userStatus.isFollowed;
    }

    public static boolean isPaid(BangumiUniformSeason season) {
        return season != null && season.userStatus != null && season.userStatus.isPaid;
    }

    /**
     * For boughtType 1 with a non-null list, returns false as soon as an entry equals eposideId,
     * and the emptyBoughtEposides flag otherwise. boughtType 0 always gives false. Any other type,
     * or type 1 with a null list, returns the flag. For example, with list [5, 7] and type 1, id 7
     * gives false and id 9 gives the flag.
     */
    public static boolean isBoughtDemand(List<Integer> boughtEposides, long eposideId, int boughtType, boolean emptyBoughtEposides) {
        if (boughtEposides != null && boughtType == 1) {
            Iterator<Integer> iterator = boughtEposides.iterator();
            while (iterator.hasNext()) {
                // The int entry is widened to long for the comparison, so an id outside the int
                // range never matches.
                if (iterator.next().intValue() == eposideId) {
                    return false;
                }
            }
            return emptyBoughtEposides;
        } else if (boughtType == 0) {
            return false;
        }
        return emptyBoughtEposides;
    }
}
