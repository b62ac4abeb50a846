/*
 * Builds the Chinese episode and update-status labels for seasons, and wraps the shared account
 * object for login, VIP, access key and user name. The index helpers first run isNumeric. A plain
 * number goes into a "第N话" or "第N集" pattern, and anything else is used as it stands or placed
 * behind "更新至". The season-level methods check for null, then for a finished season, then for the
 * "-1" index sentinel, before handing the newest index to those helpers.
 */
package com.galrator.tv.yst.api.bangumi.helper;

import android.content.Context;
import android.text.TextUtils;

import app.core.R;

import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.foundation.Foundation;
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason;
import com.galrator.tv.yst.api.main.MainRecommendV3;

import java.util.regex.Pattern;

public class BangumiHelper {
    public static boolean isNumeric(String str) {
        // Accepts an optional minus sign, digits and an optional fractional part. So "12", "-1"
        // and "2.5" match, while "SP", "1." and "" do not. The pattern is compiled again on every
        // call.
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        return pattern.matcher(str).matches();
    }

    public static String getAccessKey(Context context) {
        String key = BiliAccount.get(context).getAccessKey();
        // Callers get an empty string instead of null when no access key is stored.
        if (key == null) return "";
        return key;
    }

    public static String getName(Context context) {
        AccountInfo info = BiliAccount.get(context).getAccountInfoFromCache();
        if (info == null) return "";
        return info.getUserName();
    }

    public static boolean isEffectiveVip(Context context) {
        return BiliAccount.get(context).isEffectiveVip();
    }

    public static boolean isLogin(Context context) {
        return BiliAccount.get(context).isLogin();
    }

    /**
     * 如果是数字 那么就是 第N话
     * 如果不是数字那么就直接返回原值
     *
     * @param index   集号
     * @param isSpace 是否需要空格
     */
    public static String getIndexDesc(String index, boolean isSpace) {
        if (isNumeric(index)) {
            // For example "3" gives "第3话", or "第 3 话" with isSpace. A non-numeric index such as
            // "SP" is returned unchanged.
            return String.format(isSpace ? "第 %s 话" : "第%s话", index);
        } else {
            return index;
        }
    }

    public static String getIndexDesc(String index) {
        return getIndexDesc(index, false);
    }

    /**
     * 更新至第N话，如果不是集号那么就更新至X
     *
     * @param index   集号
     * @param isSpace 是否需要空格
     */
    public static String getNewestIndexDesc(String index, boolean isSpace) {
        if (isNumeric(index)) {
            return String.format(isSpace ? "更新至第 %s 话" : "更新至第%s话", index);
        } else {
            // A non-numeric index keeps its text, so "SP" gives "更新至SP", or "更新至 SP " with a
            // trailing space when isSpace is set.
            return String.format(isSpace ? "更新至 %s " : "更新至%s", index);
        }
    }

    public static String getNewestIndexDescForMoive(String index, boolean isSpace) {
        if (isNumeric(index)) {
            return String.format(isSpace ? "更新至第 %s 集" : "更新至第%s集", index);
        } else {
            return String.format(isSpace ? "更新至 %s " : "更新至%s", index);
        }
    }


    /**
     * 计算状态
     *
     * @param isSpace 是否需要空格
     */
    public static String getNewestIndexForOld(BiliBangumiSeason season, boolean isSpace) {
        if (season == null) {
            return "";
        }

        if (season.mIsFinished) {
            // A finished season shows its total count whatever its newest index is, so 12 episodes
            // give "全12话".
            return isSpace ? String.format("全 %s 话", season.mTotalEP) : String.format("全%s话", season.mTotalEP);
        }

        // This check must come before getNewestIndexDesc, because "-1" passes isNumeric and would
        // otherwise be rendered as "更新至第-1话".
        if ("-1".equals(season.mLastEPIndex)) {
            return "即将开播";
        } else {
            return getNewestIndexDesc(season.mLastEPIndex, isSpace);
        }
    }


    // MainRecommendV3.Data 的播放状态版本
    public static String getNewestIndexForOld(MainRecommendV3.Data season, boolean isSpace) {
        if (season == null) {
            return "";
        }

        if (season.isFinish) {
            return isSpace ? String.format("全 %s 话", season.totalCount) : String.format("全%s话", season.totalCount);
        }

        if ("-1".equals(season.newestEpIndex)) {
            return "即将开播";
        } else {
            return getNewestIndexDesc(season.newestEpIndex, isSpace);
        }
    }

    /**
     * 电影显示的集号
     */
    public static String getNewestIndexForMovie(BiliBangumiSeason season, boolean isSpace) {
        if (season == null) {
            return "";
        }

        if (season.mIsFinished) {
            // Follows the same order as getNewestIndexForOld, but uses the "集" unit and the film
            // helpers.
            return isSpace ? String.format("全 %s 集", season.mTotalEP) : String.format("全%s集", season.mTotalEP);
        }

        if ("-1".equals(season.mLastEPIndex)) {
            return "即将开播";
        } else {
            return getNewestIndexDescForMoive(season.mLastEPIndex, isSpace);
        }
    }

    public static String getIndexDescForMovie(String index, boolean isSpace) {
        if (isNumeric(index)) {
            return String.format(isSpace ? "第 %s 集" : "第%s集", index);
        } else {
            return index;
        }
    }

    /**
     * 您已经看到第X话
     */
    public static String getWatchIndex(Context context, String index, boolean isSpace) {
        // Puts the watched-progress string resource in front of the "话" label. A numeric index
        // ends in "第N话", and any other index is appended as is.
        return context.getResources().getString(R.string.bangumi_common_section_content_watched) + BangumiHelper.getIndexDesc(index, isSpace);
    }

    /**
     * 您已经看到第X集
     */
    public static String getWatchIndexForMovie(Context context, String index, boolean isSpace) {
        return context.getResources().getString(R.string.bangumi_common_section_content_watched) + BangumiHelper.getIndexDescForMovie(index, isSpace);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 3dp
        // at density 1.5 is 4.5, and adding 0.5 gives 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);

    }

    public static String getSubTitle(BangumiUniformSimpleSeason seasonSections) {
        // seasonSections must be non-null. A null or empty newest index yields "". Otherwise the
        // text starts as format_1 filled with the index, and the first matching case below
        // replaces it.
        if (!TextUtils.isEmpty(seasonSections.newestEpIndex)) {

            String index = String.format(Foundation.instance().getApp().getString(R.string.bangumi_index_status_format_1), seasonSections.newestEpIndex);
            if (seasonSections.newestEpIndex.equals("-1")) {
                // "-1" means there is no episode yet. A started season gets the unavailable label,
                // and any other season gets the coming-soon label.
                index = seasonSections.isStarted ? Foundation.instance().getApp().getString(R.string.bangumi_index_status_unavailable)
                        : Foundation.instance().getApp().getString(R.string.bangumi_index_status_comingsoon);
            } else if (seasonSections.isFinish) {
                index = String.format(Foundation.instance().getApp().getString(R.string.bangumi_index_status_format_2), seasonSections.totalCount + "");
            } else if (TextUtils.isDigitsOnly(seasonSections.newestEpIndex.trim())) {
                index = String.format(Foundation.instance().getApp().getString(R.string.bangumi_index_status_format_3), seasonSections.newestEpIndex);
            }
            return index;
        } else {
            return "";
        }
    }
}
