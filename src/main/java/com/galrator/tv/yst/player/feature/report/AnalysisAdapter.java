/*
 * Reports a play event for on-demand (non-live) videos each time playback first starts after being
 * prepared. A quality switch marks the next such start as not a new play. onEvent gathers the
 * resolve params, refreshes the shared ReportContext, and derives the video type pair through
 * getVideoTypeAndSubType. It then picks the from, extraFrom and spm ids from the page-source value
 * in the player params bundle and hands everything to AnalysisStat. The stat object exists only
 * between onActivityCreate and onActivityDestroy.
 */
package com.galrator.tv.yst.player.feature.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.BasePlayerAdapter;
import bl.PlayerContext;
import bl.PlaylistHost;
import bl.ReportContextHelper;

import com.galrator.tv.yst.support.TvUtils;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsBundle;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;

public class AnalysisAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private static final String TAG = "AnalysisAdapter";
    /**
     * Registered together in onAttached, and both are handled in onEvent: the second sets a flag
     * that suppresses one report from the first.
     */
    private static final String[] REPORT_EVENTS = new String[]{"DemandPlayerEventFirstStartAfterPrepared", "BasePlayerEventSwitchingQuality"};
    /**
     * Set by a quality-switch event and cleared by the next first-start event, so exactly one
     * start after each switch goes unreported.
     */
    private boolean mIsSwitchingQuality;

    public AnalysisAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    /**
     * Returns {videoType, videoSubType}; params must be non-null, while bundle and holder may be
     * null.
     */
    public static int[] getVideoTypeAndSubType(ResolveResourceParams params, PlayerParamsBundle bundle, PlayerParamsHolder holder) {
        int videoType = 4;
        int videoSubType = -1;
        if (bundle != null) {
            videoSubType = bundle.get("bundle_key_season_type", -1);
        }
        // A positive season type from the bundle is kept with videoType 4; otherwise a fallback
        // chain applies. With no bundle, an empty mSeasonId and mFrom "Movie" the result is {4,
        // 2}. With a default-type holder it is {0, 0}, and with none of these it is {3, 0}.
        if (videoSubType <= 0) {
            if (!TextUtils.isEmpty(params.mSeasonId)) {
                videoSubType = 1;
            } else if ("movie".equalsIgnoreCase(params.mFrom)) {
                videoSubType = 2;
            } else if (holder != null && holder.isDefaultVideoType) {
                videoSubType = 0;
                videoType = 0;
            } else {
                videoType = 3;
                videoSubType = 0;
            }
        }
        int[] result = new int[2];
        result[0] = videoType;
        result[1] = videoSubType;
        return result;
    }

    /**
     * Reused across plays and reset before each report, so fields from an earlier video never
     * carry over.
     */
    private ReportContext mReportContext = new ReportContext();

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // reportPlay goes through this instance, so reports only work between activity creation
        // and destruction.
        mStat = new AnalysisStat();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        mStat = null;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, REPORT_EVENTS);
    }

    private AnalysisStat mStat;

    @Override
    public void onEvent(String event, Object... args) {
        if (event.equals("DemandPlayerEventFirstStartAfterPrepared")) {
            // The restart that follows a quality switch is not a new play; clearing the flag lets
            // the next real start be reported.
            if (mIsSwitchingQuality) {
                mIsSwitchingQuality = false;
                return;
            }
            PlayerParams demandParams = getPlayerParams();
            ResolveResourceParams reParam = null;
            BLog.d("ResolveResourceParams", "onEvent playerParams" + demandParams);
            if (demandParams != null) {
                reParam = demandParams.videoParams.getResolveParams();
            }
            // Missing params and live streams are not reported here.
            if (reParam == null || reParam.isLive()) {
                return;
            }
            // Reset first so that update and fillResolveParams start from empty fields.
            mReportContext.reset();
            mReportContext.update(demandParams, "");
            ReportContextHelper.fillResolveParams(demandParams.videoParams.getResolveParams(), mReportContext);

            int[] videoTypeAndSubType = getVideoTypeAndSubType(reParam, PlayerParamsBundle.of(getPlayerParams()), getPlayerParamsHolder());
            long seasonId = 0;
            long epId = 0;
            if (reParam.isBangumi()) {
                // A season id that fails to parse leaves seasonId at 0 instead of aborting the
                // report.
                try {
                    seasonId = Long.parseLong(reParam.mSeasonId);
                } catch (NumberFormatException ignored) {
                }
                epId = reParam.mEpisodeId;
            }
            // This default survives for a missing bundle, a page source of 0 or 7 to 12, and any
            // unlisted value.
            String from = TvUtils.Companion.getPlayFrom();
            String spmId = null;
            String fromSpmId = null;
            String extraFrom = null;
            PlayerParamsBundle pageSourceBundle = PlayerParamsBundle.of(getPlayerParams());
            if (pageSourceBundle != null) {
                // A missing key reads as 0 and falls to default, keeping the defaults above.
                int pageSource = pageSourceBundle.get("bundle_key_player_params_page_source", 0);
                switch (pageSource) {
                    case 1:
                        spmId = "ott-loop.loop.0.0";
                        fromSpmId = spmId;
                        from = "3";
                        extraFrom = "6";
                        break;
                    case 2:
                        from = "4";
                        extraFrom = "6";
                        break;
                    case 3:
                        from = "5";
                        extraFrom = "6";
                        break;
                    default:
                        break;
                    case 4:
                        spmId = "ott-screencast.throw-play.0.0";
                        fromSpmId = spmId;
                        from = "6";
                        break;
                    case 5:
                        spmId = "ott-screencast.throw-play.0.0";
                        fromSpmId = spmId;
                        from = "2";
                        break;
                    case 6:
                        from = null;//不上报
                        break;
                    case 7:
                        spmId = "ott-platform.ott-region.0.0";
                        fromSpmId = spmId;
                        extraFrom = "6";
                        break;
                    case 8:
                        spmId = "ott-platform.ott-roll.0.0";
                        fromSpmId = spmId;
                        extraFrom = "6";
                        break;
                    case 9:
                    case 12:
                        extraFrom = "6";
                        break;
                    case 10:
                        spmId = "ott-platform.ott-pv.0.0";
                        fromSpmId = spmId;
                        extraFrom = "6";
                        break;
                    case 11:
                        spmId = "ott-platform.ott-recommend.0.0";
                        fromSpmId = spmId;
                        extraFrom = "6";
                        break;
                }
                // Bundle spm ids are used only when no case set one, so cases 1, 4, 5, 7, 8, 10
                // and 11 override them.
                if (spmId == null) {
                    spmId = pageSourceBundle.get("bundle_spmid", (String) null);
                    fromSpmId = pageSourceBundle.get("bundle_from_spmid", (String) null);
                }
                BLog.d(TAG, "spmid: " + spmId + ", fromSpmid" + fromSpmId);
            }
            // Both case 6 and an empty default from end here with no report.
            if (from == null || from.isEmpty()) {
                return;
            }
            try {
                mStat.reportPlay(getContext(), reParam.mAvid,
                        reParam.mCid,
                        reParam.mEpisodeId != 0 ? 1 : reParam.mPage, videoTypeAndSubType[0],
                        videoTypeAndSubType[1], seasonId, epId, from, extraFrom, spmId, fromSpmId);
            } catch (Exception e) {
                // Failures while reporting are logged so that playback events keep flowing.
                BLog.e(e.getMessage(), e);
            }
        } else if (event.equals("BasePlayerEventSwitchingQuality")) {
            mIsSwitchingQuality = true;
        }
    }

}
