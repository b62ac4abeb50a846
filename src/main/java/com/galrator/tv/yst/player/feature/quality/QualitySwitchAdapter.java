/*
 * Switches the player's video quality and its dolby audio mode in response to player events.
 * onEvent sets mSwitchingQuality or mSwitchingAudio, then calls changePlayIndex or
 * changeAudioIndex. A quality change tries QualityHelper's dash path first and otherwise falls
 * back to a MediaQualityPlayerParamsResolver task. Disabling dolby on a resource with entries in
 * c().d() replays the resource directly; every other audio change uses the resolver. Before a
 * resolver reload, the playback position is saved in mLastPosition and as the start position, and
 * onPrepared seeks back to it. The resolve listener clears the flags and shows toasts; onInfo
 * shows or hides the dolby tip.
 */
package com.galrator.tv.yst.player.feature.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import bl.AppContextHolder;
import bl.BasePlayerAdapter;
import bl.FragmentFinder;
import bl.NetworkUtils;
import bl.PlaylistHost;
import bl.PlayerContext;
import bl.PlayerControllerWrapper;
import bl.QualityHelper;
import bl.RouteUris;
import bl.ViewIds;

import com.bilibili.droid.m;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.blrouter.c;
import com.bilibili.lib.media.resource.DashMediaIndex;
import com.bilibili.lib.media.resource.DashResource;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.VodIndex;
import com.galrator.tv.yst.api.interactiondb.InteractionDolby;
import com.galrator.tv.yst.player.adapter.MediaQualityPlayerParamsResolver;
import com.galrator.tv.yst.report.ReportHelper;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;
import com.galrator.tv.yst.util.TvToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps the in-flight resolver and its Future so cancelChangingPlayIndex can stop the previous
 * switch before the next one starts.
 */
public class QualitySwitchAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private static final String TAG = "QualitySwitchAdapter";
    /**
     * Request code for the HDR description route; onActivityResult needs both this and
     * CLARITY_SETHDR_OK before it replays changePlayIndex.
     */
    private static final int HDR_SWITCH = 9999;
    /**
     * Any other result code leaves the quality unchanged after the description page closes.
     */
    private static final int CLARITY_SETHDR_OK = 1000;
    /**
     * Inflated from a ViewStub on the first showDolbyTips call and null before that, which is why
     * hideDolbyTips checks it.
     */
    private View dolbyLayout;
    private TextView tvDolbyTips;
    private MediaQualityPlayerParamsResolver mMediaQualityPlayerParamsResolver;
    /**
     * Future returned by executeResolverTask; cancelChangingPlayIndex cancels it with interruption
     * and clears it.
     */
    private Future<?> mLastTask;
    /**
     * Resume point for the next reload, where -1 means none is pending; onPrepared seeks to it
     * only when it is above 0, then resets it to -1.
     */
    private int mLastPosition        = -1;
    /**
     * Set in onEvent before a switch starts and cleared in the resolve listener, which uses it to
     * decide which events and toasts follow.
     */
    private boolean mSwitchingQuality = false;
    /**
     * Checked before mSwitchingQuality in onResolved, so when both are set a single resolve
     * handles only the audio case.
     */
    private boolean mSwitchingAudio   = false;
    /**
     * Holds the argument of the last BasePlayerEventSwitchingQuality event; onResolved compares it
     * with getCurrentIndex, and a difference produces the auto-adjust toast.
     */
    private int mLastIndex     = -1;

    //接口返回的推荐信息，包括杜比的交互信息
    private InteractionDolby mInteractionDolby;
    /**
     * Holds the qn of the latest changePlayIndex call so onActivityResult can replay it after the
     * HDR page returns.
     */
    private int hdrIndex;

    /**
     * Stores the preference before switching, so it is kept even if the switch later fails.
     * Enabling always goes through the resolver. Disabling first cancels any pending resolver.
     */
    public void changeAudioIndex(boolean dolby) {
        NetworkUtils.saveDolbyPreference(AppContextHolder.application(), dolby);
        if (dolby) {
            BLog.i(TAG, "open dolby stream");
            QualityHelper.setDolbyEnabled(this,true);
            doNormalChangeAudio(true);
        } else {
            cancelChangingPlayIndex();
            MediaResource mediaResources = QualityHelper.getMediaResource(this);
            QualityHelper.setDolbyEnabled(this,false);
            BLog.i(TAG, "close dolby stream");
            if (mediaResources != null && mediaResources.c() != null) {  //dash流直接关闭杜比后重新播放
                List<DashMediaIndex> dolbyStream = mediaResources.c().d();
                if (dolbyStream != null && !dolbyStream.isEmpty()) {
                    if (!isLive()) {
                        int position = mLastPosition;
                        // A position left by an unfinished switch takes priority over the live
                        // position. A negative live reading keeps the old value, so with both at
                        // -1 the start position becomes -1.
                        if (position <= -1) {
                            position = getCurrentPosition();
                        }
                        BLog.i(TAG, "switch audio current position = " + position);
                        mLastPosition = position < 0 ? mLastPosition : position;
                        if (getPlayerParams() != null) {
                            getPlayerParams().a.setStartPosition(mLastPosition);
                        }
                    }

                    getPlayerParams().a.j.openDolby = false;
                    mediaResources.r(false);
                    // On this path the event is posted at once instead of from onResolved, because
                    // no resolver runs.
                    play();
                    postEvent("BasePlayerEventAfterSwitchDolby", dolby);
                    return;
                }
            }
            doNormalChangeAudio(false);
        }
    }

    /**
     * Reads the recommendation info saved from BasePlayerEventUpdateRecommendInfo. Returns an
     * empty string when that info, its message list or the current resource is missing, when l()
     * is false, or when no list entry matches the selected type.
     */
    public String getDolbyFailMsg() {
        //如果有杜比播放失败信息，并且列表里的type有信息，并且type里内容不为空的话显示他的type_msg对应failed的内容
        if (mInteractionDolby != null && mInteractionDolby.getDolbyMsg() != null
                && mInteractionDolby.getDolbyMsg().getTypeMsg() != null
                && !mInteractionDolby.getDolbyMsg().getTypeMsg().isEmpty()) {
            MediaResource mediaResources = getPlayerParams().a.k;
            if (mediaResources != null && mediaResources.l()) {
                DashResource dashResource = mediaResources.c();
                if (dashResource != null) {
                    //获取type信息
                    ArrayList<InteractionDolby.TypeMsgitem> typeMsg = mInteractionDolby.getDolbyMsg().getTypeMsg();
                    //如果是空或者没有选中杜比，默认显示第一条failed信息
                    if (dashResource.e() == null || !dashResource.e().c()) {
                        return typeMsg.get(0).getFailed();
                    } else {  //选中了杜比，获取流的类型，把当前类型跟type逐条对比，看信息在哪一位
                        for (InteractionDolby.TypeMsgitem typeMsgitem : typeMsg) {
                            if (typeMsgitem.getType() != null
                                    && typeMsgitem.getType().equals(dashResource.e().b)) {
                                return typeMsgitem.getFailed();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Inflates the stub only once; later calls find dolbyLayout already set and only update the
     * text. If the view is not a ViewStub, nothing is shown.
     */
    public void showDolbyTips(String msg) {
        if(dolbyLayout == null) {
            View tipView = findViewById(ViewIds.dolby_tips);
            if (tipView instanceof ViewStub) {
                dolbyLayout = ((ViewStub) tipView).inflate();
                tvDolbyTips = (TextView) dolbyLayout.findViewById(ViewIds.tv_dolby_tip);
            }
        }
        if (tvDolbyTips != null) {
            tvDolbyTips.setText(msg);
            dolbyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideDolbyTips() {
        if (dolbyLayout != null) {
            dolbyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A resolver that has already completed is left referenced. The task is still cancelled and
     * cleared.
     */
    protected void cancelChangingPlayIndex() {
        if (mMediaQualityPlayerParamsResolver != null && !mMediaQualityPlayerParamsResolver.isCompleted()) {
            mMediaQualityPlayerParamsResolver.cancel();
            mMediaQualityPlayerParamsResolver = null;
        }
        if (mLastTask != null) {
            mLastTask.cancel(true);
            mLastTask = null;
        }
    }

    /**
     * Does nothing when QualityHelper has no PlayIndex for qn or its b_3 is not positive. The
     * steps run in this order: the HDR redirect, storing the quality, an early return when the
     * current entry already has the same b_3, the dash switch, and only if that is refused, a
     * resolver reload.
     */
    public void changePlayIndex(int qn) {
        hdrIndex = qn;
        PlayIndex playIndex = QualityHelper.getPlayIndex(this, qn);
        BLog.ifmt(TAG, "changePlayIndex %s %s", qn, playIndex);
        if (playIndex != null && playIndex.b_3 > 0) {
            if (playIndex.B && NetworkUtils.Companion.shouldShowHdrDescription(AppContextHolder.application())) {
                //HDR清晰度先跳转到说明页
                Activity activity = getActivity();
                Fragment fragment = FragmentFinder.findFragment(activity, "player.fragment");
                RouteRequest request = null;
                // Exactly one of PGC_ID and UGC_ID carries the video id and the other is "0",
                // depending on j().
                if(getPlayerParams().j()) {
                    String videoId = Long.toString(getPlayerParams().g()); //pgc_id
                    request = new RouteRequest.a(RouteUris.toUri("/hdrdescr")).x(params -> {
                                params.a("HDRwhich", qn + "");
                                params.a("PGC_ID", videoId);
                                params.a("UGC_ID", "0");
                                return null;
                            })
                            .Z(HDR_SWITCH)
                            .v();
                } else {
                    String videoId = Long.toString(getPlayerParams().g()); //ugc_id
                    request = new RouteRequest.a(RouteUris.toUri("/hdrdescr")).x(params -> {
                                params.a("HDRwhich", qn + "");
                                params.a("PGC_ID", "0");
                                params.a("UGC_ID", videoId);
                                return null;
                            })
                            .Z(HDR_SWITCH)
                            .v();
                }
                // Starts the request from the fragment tagged "player.fragment" when one exists,
                // and from the activity otherwise.
                if (fragment != null) {
                    c.z(request, fragment);
                } else {
                    c.y(request, activity);
                }
                // No switch happens now; onActivityResult resumes it when the page answers with
                // CLARITY_SETHDR_OK.
                return;
            }
            // The quality is stored before the same-quality check, so picking the current quality
            // still records it.
            QualityHelper.setQuality(this, playIndex.b_3);
            MediaResource currentResource = getPlayerParams().a.k;
            if (currentResource.g().b_3 == playIndex.b_3) {
                return;
            }
            // A true result means the controller switches in place and no resolver is created.
            if (changePlayIndexByDash(qn, playIndex.b_3)) return;

            doNormalChange(qn);

        }
    }

    /**
     * Reloads through a new resolver for qn, after cancelling any earlier one. Returns at once
     * when getPlayerParams gives null. The resume position is skipped when q() is true.
     */
    private void doNormalChange(int qn) {
        BLog.i(TAG, "switch quality normal ");
        cancelChangingPlayIndex();
        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) {
            return;
        }
        if (!playerParams.q()) {
            int position = mLastPosition;
            // For example, mLastPosition 5000 stays 5000 even if the player reports 12000. With
            // mLastPosition -1 and a reading of 12000, 12000 is stored. A reading of -1 leaves -1.
            if (position <= -1) {
                position = getCurrentPosition();
            }
            BLog.i(TAG, "switch quality current position = " + position);
            if (position < 0) {
                position = mLastPosition;
            }
            mLastPosition = position;
            if (playerParams != null) {
                playerParams.a.setStartPosition(position);
            }
        }

        // The resolver reports back through mOnResolveListener, where flags, toasts and the saved
        // preference are handled.
        PlayerControllerWrapper controllerWrapper = new PlayerControllerWrapper(getPlayerController());
        mMediaQualityPlayerParamsResolver = new MediaQualityPlayerParamsResolver(getContext(), controllerWrapper, getPlayerParamsHolder(), qn);
        mMediaQualityPlayerParamsResolver.attachPlayer(getPlayerController().G());
        mMediaQualityPlayerParamsResolver.setOnResolveListener(mOnResolveListener);
        mLastTask = executeResolverTask(getContext(), mMediaQualityPlayerParamsResolver);
    }

    /**
     * Returns false when the controller or params are missing or QualityHelper refuses the
     * quality. On success it sets mExpectedQuality from the entry at position qn, sends
     * SwitchDashQuality to the controller and posts the switched event.
     */
    private boolean changePlayIndexByDash(int qn, int quality) {
        if (mPlayerController != null && getPlayerParams() != null) {
            boolean r;
            r = QualityHelper.canSwitchDashQuality(this, quality);
            BLog.ifmt(TAG, "changePlayIndexByDash %s %s", quality, r);
            if (r) {
                PlayIndex index = getPlayerParams().a.d().b.a.get(qn);
                getPlayerParams().a.j.mExpectedQuality = index.b_3;
                mPlayerController.e("SwitchDashQuality", quality);
                postEvent("BasePlayerEventSwitchedQuality", quality);
            }
            return r;
        }
        return false;
    }

    /**
     * Uses the same resume handling as doNormalChange, but builds the resolver from the resource's
     * current h() value instead of a qn.
     */
    private void doNormalChangeAudio(boolean isDolby) {
        BLog.i(TAG, "doNormalChangeAudio");
        cancelChangingPlayIndex();
        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) {
            return;
        }
        if (!playerParams.q()) {
            int position = mLastPosition;
            if (position <= -1) {
                position = getCurrentPosition();
            }
            BLog.i(TAG, "switch quality current position = " + position);
            if (position < 0) {
                position = mLastPosition;
            }
            mLastPosition = position;
            if (playerParams != null) {
                playerParams.a.setStartPosition(position);
            }
        }
        // Stays 0 when there is no resource, and openDolby is then left untouched.
        int mCurAudioIndex = 0;
        MediaResource mMediaResource = playerParams.a.d();
        if (mMediaResource != null) {
            mCurAudioIndex = mMediaResource.h();
            if (isDolby) {//选择杜比音效时在解析前打开杜比
                playerParams.a.j.openDolby = true;
            }
        }

        PlayerControllerWrapper controllerWrapper = new PlayerControllerWrapper(getPlayerController());
        mMediaQualityPlayerParamsResolver = new MediaQualityPlayerParamsResolver(getContext(), controllerWrapper, getPlayerParamsHolder(), mCurAudioIndex);
        mMediaQualityPlayerParamsResolver.attachPlayer(getPlayerController().G());
        mMediaQualityPlayerParamsResolver.setOnResolveListener(mOnResolveListener);
        mLastTask = executeResolverTask(getContext(), mMediaQualityPlayerParamsResolver);
    }

    /**
     * Runs when a resolver finishes. Only one branch runs per call, and the audio branch comes
     * first.
     */
    private MediaQualityPlayerParamsResolver.OnResolveListener mOnResolveListener = new MediaQualityPlayerParamsResolver.OnResolveListener() {
        @Override
        public void onResolved() {
            if (mSwitchingAudio) {
                mSwitchingAudio = false;
                boolean mDolby = getPlayerParams().a.j.openDolby; //切换成功后判断是否开启了杜比音效
                MediaResource mediaResource = getPlayerParams().a.d(); //再判断是否是杜比流,不是杜比流不弹提示
                // Acts only when openDolby is still on after resolving and j() is true. The
                // failure text is shown only when getDolbyFailMsg returns something non-empty.
                if (mDolby && mediaResource != null && mediaResource.j()) {
                    if (QualityHelper.isDolbyActive(QualitySwitchAdapter.this)) {
                        postEvent("BasePlayerEventAfterSwitchDolby", true);
                    } else {
                        String failMsg = getDolbyFailMsg();
                        if (!TextUtils.isEmpty(failMsg)) {
                            m.i(getContext(), failMsg);
                        }
                    }
                }
            } else if (mSwitchingQuality) {
                // The event is posted and the qn saved before the toast is chosen, so both happen
                // whether or not the index changed.
                postEvent("BasePlayerEventAfterSwitchQuality", "");
                mSwitchingQuality = false;
                int selectedQn = getCurrentQn();
                saveQualityPrefer(selectedQn);
                int index = getCurrentIndex();
                // A changed index gives the auto-adjust wording, and live playback gets a
                // different phrase.
                if (index != mLastIndex) {
                    String msg = isLive() ? String.format("自动调整为%s", getDescription(index)) : String.format("已自动降路至%s", getDescription(index));
                    ToastHelper.showToast(getContext(), msg);
                } else {
                    PlayIndex playIndex = getCurrentPlayIndex();
                    // The high-frame-rate toast needs getDashFrameRate above 30; a "60/1" rate
                    // gives 60. Because this branch returns early, neither the feedback report nor
                    // the notifier call follows.
                    if (playIndex != null && (playIndex.b_3 == 125 || playIndex.b_3 == 120) && getDashFrameRate(playIndex.b_3) > 30) {
                        TvToast.makeText(getActivity(), "正在播放高帧率清晰度，播放异常可切换清晰度哦~", 10000).show();
                        return;
                    }
                    if (playIndex != null && playIndex.B && NetworkUtils.Companion.shouldShowHdrTips(AppContextHolder.application())) {
                        ToastHelper.showToast(getContext(), "画面显示异常可降低清晰度哦~");
                    } else {
                        ToastHelper.showToast(getContext(), String.format("已切换至%s清晰度", getDescription(index)));
                    }
                    // A report is sent only when mFromRemote is set.
                    reportRemoteFeedback("0", null);

                    // Notifies QualitySwitchNotifier only when the resolved qn equals 120.
                    if (selectedQn == 120)
                        QualitySwitchNotifier.INSTANCE.onHighQualitySelected();
                }
            }
        }

        @Override
        public void onFailed() {
            mSwitchingAudio = false;
            if (getPlayerParams() != null) {
                getPlayerParams().a.j.openDolby = false;
                getPlayerParams().a.d().r(false);
            }
        }
    };

    /**
     * Needs the holder, its params and a resource whose g() is non-null; onEvent drops quality
     * events otherwise.
     */
    private boolean isSwitchable() {
        PlayerParamsHolder playerParamsHolder = getPlayerParamsHolder();
        if (playerParamsHolder == null)
            return false;
        PlayerParams playerParams = playerParamsHolder.a;
        if (playerParams == null)
            return false;

        MediaResource media = playerParams.a.k;
        if (media == null)
            return false;
        return media.g() != null;
    }

    private boolean isLive() {
        return EgLiveUtils.Companion
                .isLive(getPlayerParams());
    }

    /**
     * Live playback never saves a quality preference.
     */
    public void saveQualityPrefer(int qn) {
        if (!isLive()) {
            NetworkUtils.Companion.saveQualityPreference(AppContextHolder.application(), qn);
        }
    }

    /**
     * Returns -1 when there is no resource, otherwise h().
     */
    private int getCurrentIndex() {
        MediaResource media = getPlayerParams().a.k;
        int index = -1;
        if (media != null)
            index = media.h();
        return index < 0 ? index : index;
    }


    /**
     * Returns an empty string when the resource is missing, l() is false, or the entry at index is
     * null.
     */
    private String getDescription(int index) {
        MediaResource media = getPlayerParams().a.k;
        if (media == null || !media.l())
            return "";
        PlayIndex playIndex = media.b.a.get(index);
        return playIndex == null ? "" : playIndex.d;
    }

    /**
     * Parses the c field of g() with TvUtils. Returns 0 when there is no resource or l() is false.
     */
    private int getCurrentQn() {
        MediaResource media = getPlayerParams().a.k;
        if (media == null || !media.l())
            return 0;
        return TvUtils.Companion.parseQn(media.g().c);

    }

    /**
     * Linear search for the first entry whose parsed c equals qn. Returns 0 for a match at
     * position 0, for no match and when c() is true, so callers cannot tell these cases apart.
     */
    private int getQualityIndex(int qn) {
        VodIndex vodIndex = getPlayerParams().a.k.b;
        if (vodIndex == null || vodIndex.c()) return 0;
        for (int i = 0; i < vodIndex.a.size(); i++) {
            PlayIndex playIndex = vodIndex.a.get(i);
            int quality = TvUtils.Companion.parseQn(playIndex.c);
            if (qn == quality)
                return i;
        }
        return 0;
    }

    private PlayIndex getCurrentPlayIndex() {
        MediaResource media = getPlayerParams().a.k;
        if (media == null || !media.l())
            return null;
        return media.g();
    }

    /**
     * Finds the entry whose i() equals streamId and parses its rate text. A "num/den" value uses
     * integer division, so "30000/1001" gives 29; plain text is parsed whole. No match, or any
     * exception such as unparseable text, gives -1.
     */
    private int getDashFrameRate(int streamId) {
        try {
            List<DashMediaIndex> videos = getPlayerParams().a.k.c().f();
            if (videos == null)
                return -1;
            for (int i = 0, size = videos.size(); i < size; ++i) {
                DashMediaIndex v = videos.get(i);
                int id = v.i();
                if (id == streamId) {
                    String frameRate = v.h();
                    BLog.i(TAG, "framerate = " + frameRate);
                    String[] data = frameRate.split("/");
                    if (data != null && data.length == 2) {
                        return Integer.parseInt(data[0]) / Integer.parseInt(data[1]);
                    }
                    return Integer.parseInt(frameRate);
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Finishes the resume. A position above 0 is seeked to and the start position reset to 0.
     * mLastPosition goes back to -1 in every case, before the base handler runs.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        BLog.i(TAG, "switch quality onPrepared position = " + mLastPosition);
        if (mLastPosition > 0) {
            seek(mLastPosition);
            PlayerParams playerParams = getPlayerParams();
            if (playerParams != null)
                playerParams.a.setStartPosition(0L);
        }
        mLastPosition = -1;
        super.onPrepared(iMediaPlayer);
    }


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Drops the resolver reference without cancelling it or mLastTask.
        mMediaQualityPlayerParamsResolver = null;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Subscribes to the three events that onEvent handles.
        registerEvent(this, "BasePlayerEventSwitchingQuality", "BasePlayerEventSwitchDolby", "BasePlayerEventUpdateRecommendInfo");
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventSwitchingQuality".equals(event)) {
            // Quality events are ignored unless isSwitchable holds and an argument is present;
            // that argument is cast to Integer.
            if (isSwitchable() && args != null && args.length >= 1) {
                mLastIndex = (Integer) args[0];
                mSwitchingQuality = true;
                changePlayIndex((Integer) args[0]);
            }
        } else if ("BasePlayerEventSwitchDolby".equals(event)) {
            mSwitchingAudio = true;
            changeAudioIndex((Boolean) args[0]);
        } else if ("BasePlayerEventUpdateRecommendInfo".equals(event)) {
            // Keeps the latest recommendation info for getDolbyFailMsg; an argument of any other
            // type leaves the previous value in place.
            if (args != null && args.length > 0 && args[0] instanceof InteractionDolby) {
                mInteractionDolby = (InteractionDolby) args[0];
            }
        }
    }

    private boolean mFromRemote = false;

    /**
     * Sends UPDATEQUALITY with the code only when mFromRemote is true, and clears the flag either
     * way.
     */
    private void reportRemoteFeedback(String code, String description) {
        if (mFromRemote)
            ReportHelper.reportRemoteFeedback("UPDATEQUALITY", code);
        mFromRemote = false;
    }

    public QualitySwitchAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle bundle) {
        if (what == 10107 && bundle != null) {
            int dolbyType = bundle.getInt("type");
            int dolbyError = bundle.getInt("error");
            int nextId = bundle.getInt("next_id");
            BLog.ifmt(TAG, "switch dolby callback type=%d error=%d nextId=%d", dolbyType, dolbyError, nextId);
            if (dolbyType == 1 && dolbyError == 0) {
                if (QualityHelper.isDolbyStream(this, nextId)) {
                    showDolbyTips("杜比音效已开启");
                    postDelay(this::hideDolbyTips, 3000L); //延时3秒隐藏
                } else {
                    hideDolbyTips();
                }
            }
            if(bundle.getInt("error") == 0) {
                QualityHelper.setAudioStream(this, bundle.getInt("next_id"));
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Replays the stored hdrIndex; changePlayIndex checks shouldShowHdrDescription again
        // before it redirects.
        if (requestCode == HDR_SWITCH && resultCode == CLARITY_SETHDR_OK) {
            changePlayIndex(hdrIndex);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
