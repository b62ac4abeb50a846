/*
 * Handles D-pad seeking, key actions and click/exposure reporting for on-demand video, and loads
 * preview thumbnails for the seek bar. Left/right key-downs start a SeekTracker session, move the
 * seekable controller's progress, and show the controls. The matching key-up computes the final
 * target, commits the seek and resets the session. onPrepared requests video shots;
 * VideoShotsCallback stores the result in tinfo. onKeyDown uses tinfo only while its avid and cid
 * still match the current video, so a late or old response cannot put another video's thumbnails
 * on the bar. Live streams skip both seeking and thumbnail loading.
 */
package com.galrator.tv.yst.player.feature.progress;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.bilibili.lib.blconfig.ConfigManager;
import bl.MediaController;
import bl.PlayerContext;
import bl.SeekableMediaController;
import bl.BasePlayerAdapter;
import bl.SeekTracker;

import com.bilibili.lib.account.AccountProvider;
import com.bilibili.okretro.ApiDataCallback;
import com.bilibili.okretro.ServiceGenerator;
import com.galrator.tv.yst.api.videoshot.VideoShotApiService;
import com.galrator.tv.yst.api.videoshot.VideoShots;
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo;
import com.galrator.tv.yst.player.thumnail.ThumbnailManager;
import com.galrator.tv.yst.report.ReportHelper;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProgressPlayerAdapter extends BasePlayerAdapter {

    private static final String TAG = "ProgressPlayerAdapter";
    /**
     * True from the first left/right key-down of a seek until the matching key-up clears it, so
     * SeekTracker.start runs once per held key rather than on every repeat.
     */
    private boolean mIsSeeking;

    /**
     * Written by VideoShotsCallback on the network callback path and read by onKeyDown. It is only
     * trusted after its string avid/cid are compared with the current resolve params.
     */
    private ThumbnailInfo tinfo = null;

    public ProgressPlayerAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * Consumes left/right keys and returns false for every other key. For live content or a
     * controller that cannot seek, the key only brings up the controls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                MediaController mediaController = getMediaController();
                int time = 0;
                if (!isLive() && mediaController instanceof SeekableMediaController) {
                    SeekableMediaController seekableMediaController = (SeekableMediaController) mediaController;
                    // The session anchor is fixed on the first press. Later repeats only move the
                    // target that SeekTracker computes from it.
                    if (!mIsSeeking) {
                        //开始记录key event
                        if (seekableMediaController.getSeekMode() == 2) {
                            // In seek mode 2 the anchor is the playback position; otherwise it is
                            // the controller's own seek position. Both are converted from
                            // milliseconds to whole seconds, so 83500 ms becomes 83.
                            SeekTracker.start(getCurrentPosition() / 1000);
                        } else {
                            SeekTracker.start(seekableMediaController.getSeekPosition() / 1000);
                        }
                        mIsSeeking = true;
                    }
                    //调用control
                    seekableMediaController.handleKeyEvent(event);
                    long avid = getPlayerParams().mVideoParams.mResolveParams.mAvid;
                    long cid = getPlayerParams().mVideoParams.mResolveParams.mCid;
                    BLog.i(TAG, "time is:" + time);
                    // These reports fire only while the controls are hidden, which is when this
                    // press is the one that brings them up.
                    if (!mediaController.isShowing()) {
                        onInfoEyesReport("16");
                        onNeuronClickReport("13", "");
                        onNeuronSelectedReport("13");
                    }
                    //thumbnailInfo不为空（缓存中存在），并且avid\cid相符，则显示缩略图
                    if (tinfo != null && tinfo.avid != null && tinfo.cid != null
                        && Long.toString(avid).equals(tinfo.avid)
                        && Long.toString(cid).equals(tinfo.cid)) {
                        //正常缓存
                        seekableMediaController.setThumbnailInfo(tinfo);
                        if (seekableMediaController.isShowing()) {
                            seekableMediaController.setThumbnailStatus(1);
                            onInfoEyesReport("18");
                            onNeuronClickReport("14", "");
                            onNeuronSelectedReport("14");
                        } else {
                            seekableMediaController.setThumbnailStatus(0);
                        }
                        // The second argument tells SeekTracker a thumbnail is available. Seconds
                        // are turned back into milliseconds and capped at the duration: a target
                        // of 95 s gives 95000, which with a 90000 ms video becomes 90000.
                        time = SeekTracker.getTargetSeconds(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT, true) * 1000;
                        seekableMediaController.updateSeekProgress(Math.min(time, getDuration()), getDuration(), false);
                    } else {
                        // Without a matching thumbnail, any old preview is dropped before the seek
                        // bar moves, so it cannot show frames from another video.
                        seekableMediaController.setThumbnailInfo(null);
                        seekableMediaController.setThumbnailStatus(2);
                        time = SeekTracker.getTargetSeconds(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT, false) * 1000;
                        seekableMediaController.updateSeekProgress(Math.min(time, getDuration()), getDuration(), false);
                    }
                }
                showMediaControllers();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Ends seeks and maps back, tab, enter/center and down keys to controller actions. Return
     * values tell the caller whether the key was consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        MediaController mediaController = getMediaController();
        SeekableMediaController seekableMediaController = null;
        if (mediaController instanceof SeekableMediaController) {
            seekableMediaController = (SeekableMediaController) mediaController;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back is consumed only to close a visible thumbnail on a showing controller.
                // Otherwise false lets the back press pass to other handlers.
                if (seekableMediaController != null && seekableMediaController.isShowing()
                    && seekableMediaController.isThumbnailVisible()) {
                    seekableMediaController.setThumbnailStatus(2);
                    hideMediaControllers();
                } else {
                    return false;
                }
                break;
            }
            case KeyEvent.KEYCODE_TAB: {
                if (isLive()) {
                    if (getState() == 4 || getState() == 3 || getState() == 2) {
                        showMediaControllers();
                    }
                } else {
                    showMediaControllers();
                }
                break;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                // The controller gets the key first. Only when it does not handle it does the
                // center press toggle playback.
                if (seekableMediaController != null) {
                    if (!seekableMediaController.isShowing()) {
                        seekableMediaController.setThumbnailStatus(2);
                    }
                    if (seekableMediaController.isThumbnailFocused()) {
                        onNeuronClickReport("14", "");
                    }
                    if (seekableMediaController.handleKeyEvent(event)) {
                        break;
                    }
                }
                centerButtonClicked();
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // A key-up with no seek started by onKeyDown is ignored.
                if (!mIsSeeking) {
                    return false;
                }
                SeekableMediaController control = seekableMediaController;
                int timeTarget = 0;
                if (control != null) {
                    //确定目标时间
                    if (control.getSeekMode() == 2) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // In mode 2 a left release goes at least 10 s back and never below
                            // zero. With target 40 s and position 45000 it is min(40000, 35000) =
                            // 35000. With position 5000 the result is -5000, which is raised to 0.
                            timeTarget = Math.max(0, Math.min(Math.min(SeekTracker.getTargetSeconds(false, false) * 1000, getCurrentPosition() - 10000), getDuration()));
                        } else {
                            // A right release goes at least 10 s forward, capped at the duration.
                            // With target 50 s, position 45000 and duration 60000 the result is
                            // max(50000, 55000) = 55000.
                            timeTarget = Math.min(Math.max(SeekTracker.getTargetSeconds(true, false) * 1000, getCurrentPosition() + 10000), getDuration());
                        }
                    } else {
                        timeTarget = control.getSeekPosition();
                    }
                    //进行seeking
                    control.handleKeyEvent(event);
                    // The final update passes true, unlike the key-down updates, before finishSeek
                    // closes the seek on the controller.
                    control.updateSeekProgress(timeTarget, getDuration(), true);
                    control.finishSeek();
                }
                //清理记录
                SeekTracker.reset();
                mIsSeeking = false;
                return false;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // Down hides the controls and sends a key message to the player controller.
                // Message 62 is sent when the seekable controls were showing, and 82 in every
                // other case.
                if (seekableMediaController != null) {
                    if (seekableMediaController.isShowing()) {
                        if (seekableMediaController.isThumbnailVisible()) {
                            seekableMediaController.setThumbnailStatus(2);
                        }
                        hideMediaControllers();
                        if (getPlayerController() != null) {
                            getPlayerController().sendKeyMessage(62, event);
                        }
                    } else {
                        hideMediaControllers();
                        if (getPlayerController() != null) {
                            getPlayerController().sendKeyMessage(82, event);
                        }
                    }
                } else {
                    hideMediaControllers();
                    if (getPlayerController() != null) {
                        getPlayerController().sendKeyMessage(82, event);
                    }
                }
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Sends the same three reports that onKeyDown sends when the controls first appear, then
     * toggles playback. For live content the controls are shown only in player states 2, 3 or 4.
     */
    private void centerButtonClicked() {
        onInfoEyesReport("16");
        onNeuronClickReport("13", "");
        onNeuronSelectedReport("13");
        togglePlay();
        if (isLive()) {
            if (getState() == 4 || getState() == 3 || getState() == 2) {
                showMediaControllers();
            }
        } else {
            showMediaControllers();
        }
    }

    private boolean isLive() {
        return EgLiveUtils.Companion.isLive(getPlayerParams());
    }

    /**
     * Fills the four content keys so only one of them holds an id. Live streams use live=cid when
     * key_live_type is 0 and competition=bundle_key_eg_id otherwise. On-demand video uses pgc or
     * ugc with the cid. If the params chain or the live extras are missing, only mid is sent.
     */
    public void onInfoEyesReport(String menuName) {
        // reporter 上报
        Map<String, String> tempReporterMap = new HashMap<>();
        if (getPlayerParams() != null && getPlayerParams().mVideoParams != null && getPlayerParams().mVideoParams.mResolveParams != null) {
            if (getPlayerParams().isLiveStream()) {
                long cid = getPlayerParams().mVideoParams.mResolveParams.mCid;

                ResolveResourceParams.ExtraParams extra = getPlayerParams().mVideoParams.mResolveParams.mExtraParams;
                if (extra != null) {
                    int livetype = extra.get("key_live_type", 0);
                    int eid = getPlayerParams().mVideoParams.mResolveParams.mExtraParams.get("bundle_key_eg_id", 0);
                    if (livetype == 0) {
                        tempReporterMap.put("live", cid + "");
                        tempReporterMap.put("pgc", "");
                        tempReporterMap.put("ugc", "");
                        tempReporterMap.put("competition", "");
                    } else {
                        tempReporterMap.put("competition", eid + "");
                        tempReporterMap.put("live", "");
                        tempReporterMap.put("pgc", "");
                        tempReporterMap.put("ugc", "");
                    }
                }
            } else {
                long cid = getPlayerParams().mVideoParams.mResolveParams.mCid;
                String id = cid + "";
                if (getPlayerParams().isPgc()) {
                    tempReporterMap.put("competition", "");
                    tempReporterMap.put("live", "");
                    tempReporterMap.put("pgc", id);
                    tempReporterMap.put("ugc", "");
                } else {
                    tempReporterMap.put("competition", "");
                    tempReporterMap.put("live", "");
                    tempReporterMap.put("pgc", "");
                    tempReporterMap.put("ugc", id);
                }
            }
        }
        // The account mid is added whatever the content type.
        tempReporterMap.put("mid", AccountProvider.get(getContext()).getMid() + "");
        ReportHelper.reportEvent("tv_play_click", menuName, ReportHelper.formatExtra(tempReporterMap));
    }

    /**
     * Adds args=1 only when type contains "HDR". The calls in this class pass an empty type, so
     * they report only menu and cid.
     */
    public void onNeuronClickReport(String eventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("menu", eventId);
        if (type.contains("HDR")) {
            map.put("args", "1");
        }
        map.put("cid", getPlayerParams().mVideoParams.mResolveParams.mCid + "");
        ReportHelper.INSTANCE.reportClick("ott-player.ott-play.ott-player.0.click", map);
    }

    /**
     * Exposure counterpart of the click report, carrying the same menu and cid fields.
     */
    public void onNeuronSelectedReport(String eventId) {
        String cid = getPlayerParams().mVideoParams.mResolveParams.mCid + "";
        Map<String, String> map = new HashMap<>();
        map.put("menu", eventId);
        map.put("cid", cid);
        ReportHelper.INSTANCE.reportExposure("ott-player.ott-play.ott-player.0.show", map);
    }

    /**
     * Captures the avid and cid of the request, so the stored ThumbnailInfo records the video it
     * was fetched for, not whatever is playing when the response arrives.
     */
    private class VideoShotsCallback extends ApiDataCallback<VideoShots> {

        private long avid;
        private long cid;

        public VideoShotsCallback(long avid, long cid) {
            this.avid = avid;
            this.cid = cid;
        }

        @Override
        public void onDataSuccess(@Nullable VideoShots vt) {
            MediaController controller = getMediaController();
            if (vt != null) {
                // ThumbnailInfo takes cid before avid. Both are stored as decimal strings to match
                // the Long.toString comparisons elsewhere.
                tinfo = new ThumbnailInfo(vt.pvdata, vt.img_x_len, vt.img_y_len,
                    vt.img_x_size, vt.img_y_size, vt.image, cid + "", avid + "");
            }
            // Any thumbnail loaded earlier is cleared before a new load starts.
            if (controller instanceof SeekableMediaController) {
                ((SeekableMediaController) controller).setLoadedThumbnail(null);
            }
            ThumbnailInfo thumbnail = tinfo;
            if (thumbnail != null) {
                List<String> list = thumbnail.imageUrls;
                if (list != null && list.size() != 0) {
                    boolean[] loaded = new boolean[thumbnail.imageUrls.size()];
                    ThumbnailManager.init(getContext());
                    // Loading starts from the current playback second. The listener reports
                    // results by position into the loaded array, which is sized to the image URL
                    // list.
                    ThumbnailManager.getInstance(getContext()).load(thumbnail, getCurrentPosition() / 1000, new ThumbnailManager.ThumbnailLoadListener() {
                        @Override
                        public void onLoadResult(boolean thumbnailLoaded, int pos) {
                            ThumbnailInfo current = tinfo;
                            // Reads tinfo again when each result arrives, because a newer response
                            // may have replaced it while images were loading.
                            if (current == null || !thumbnail.cid.equals(current.cid)) {
                                //cid变化，不予响应
                                return;
                            }
                            loaded[pos] = thumbnailLoaded;
                            if (pos == 1) {
                                //加载完成，切换状态
                                long avid = getPlayerParams().mVideoParams.mResolveParams.mAvid;
                                long cid = getPlayerParams().mVideoParams.mResolveParams.mCid;
                                // The avid/cid check runs again at completion, in case playback
                                // moved to another video while images loaded.
                                if (controller instanceof SeekableMediaController) {
                                    if (Long.toString(avid).equals(thumbnail.avid)
                                        && Long.toString(cid).equals(thumbnail.cid)) {
                                        //正常缓存
                                        tinfo = thumbnail;
                                        ((SeekableMediaController) controller).setLoadedThumbnail(thumbnail);
                                    } else {
                                        ((SeekableMediaController) controller).setLoadedThumbnail(null);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        /**
         * A failed request leaves tinfo unchanged. The avid/cid check in onKeyDown keeps an older
         * entry from being shown for another video.
         */
        @Override
        public void onError(Throwable t) {
        }
    }

    /**
     * Thumbnails are fetched once per prepare, and only for non-live content with an available
     * activity and params.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        if (!isLive()) {
            // The pic_cache config switch defaults to true when it is not set.
            boolean picCacheEnable = ConfigManager.getInstance().getBoolean("pic_cache", true);
            Activity activity = getActivity();
            PlayerParams playerParams = getPlayerParams();
            if (activity != null && playerParams != null) {
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);

                // When caching is off or the system reports low memory, thumbnails are dropped and
                // seeking falls back to the plain progress bar.
                if (!picCacheEnable || memoryInfo.lowMemory) {
                    tinfo = null;
                } else {
                    VideoShotApiService service = ServiceGenerator.createService(VideoShotApiService.class);
                    long avid = playerParams.mVideoParams.mResolveParams.mAvid;
                    long cid = playerParams.mVideoParams.mResolveParams.mCid;
                    // Available memory is sent in MiB: 2147483648 bytes becomes 2048.
                    long mem = memoryInfo.availMem / 1024 / 1024;
                    // The response arrives asynchronously through VideoShotsCallback.
                    service.getVideoShots(avid, cid, mem).enqueue(new VideoShotsCallback(avid, cid));
                }
            }
        }
    }


}
