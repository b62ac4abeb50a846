/*
 * Turns one media source's separate video and audio streams into a single local playback URL by
 * packing their URLs, backup URLs, DRM fields and config-driven flags into a parameter map and
 * handing it to DTH.createUri. startServer must run first: it registers this instance for DTH's
 * error and TS-info callbacks and stores the returned URL in mProxyUrl, which seeking, playback
 * rate, buffering and speed queries then pass back to DTH. Errors reach the registered listener
 * only when their URL matches mProxyUrl, while TS callbacks go to every added listener. stopServer
 * destroys the URL and drops all listeners, after which the instance can be started again.
 */
package tv.danmaku.videoplayer.core.media.remux;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.config.BLConfigManager;

import format.dashtohls.DTH;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.services.ijkLibLoad;
import tv.danmaku.ijk.media.player.utils.BackdoorConfig;
import tv.danmaku.videoplayer.core.media.resource.AudioSource;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class Dash2HlsServer implements ILocalServer, DTH.OnErrorListener, DTH.OnTSInfoListener {

    private static final String TAG = Dash2HlsServer.class.getName();
    private MediaSource mMediaSource;
    /**
     * Null until startServer succeeds and again after stopServer; a non-null value marks this
     * instance as started and is the key that error callbacks are matched against.
     */
    private String mProxyUrl = null;
    private OnErrorListener mErrorListener = null;

    /**
     * A concurrent queue lets DTH callbacks iterate the listeners while another thread adds them
     * or stopServer clears them, without a ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<OnTSInfoListener> mTSInfoListeners = new ConcurrentLinkedQueue<>();

    static {
        // Loads the native libraries chosen for DTH when the class is first initialized, before
        // any DTH call in this class can run.
        ijkLibLoad.loadLibraries((android.os.Bundle) null, ijkLibLoad.libChoice.DTH);
    }

    public Dash2HlsServer(MediaSource mediaSource) {
        mMediaSource = mediaSource;
    }

    public static void globalInit() {
        // Starts the shared DTH server only if it is not already running, so repeated calls do not
        // start it again.
        if (!DTH.isRunning()) {
            DTH.startLocalServer();
        }
    }

    public static void globalRelease() {
        if (DTH.isRunning()) {
            DTH.stopLocalServer();
        }
    }

    // Implementation of DTH.OnErrorListener interface
    @Override
    public void onError(String url, int what, String info) {
        BLog.e(TAG, "onError(), what: " + what + ", desc: " + info + ", url: " + url);
        // Reads the field once so a concurrent setOnErrorListener or stopServer cannot null it
        // between the check and the call.
        OnErrorListener l = mErrorListener;
        // Errors for other URLs are only logged; after stopServer mProxyUrl is null, so nothing is
        // forwarded.
        if (l != null && url.equals(mProxyUrl)) {
            l.onError(url, what, info);
        }
    }

    // Implementation of DTH.OnTSInfoListener interface
    @Override
    public void onTSEnd(String url, int index, int taskNum, int all) {
        // Forwarded to every listener without a URL check, unlike onError.
        for (OnTSInfoListener l : mTSInfoListeners) {
            l.onTsEnd(url, index, taskNum, all);
        }
    }

    @Override
    public void onTSInfo(String url, int index, long time) {
        for (OnTSInfoListener l : mTSInfoListeners) {
            l.onTSInfo(url, index, time);
        }
    }

    // Implementation of ILocalServer interface

    @Override
    public void seekTo(long time) {
        BLog.i(TAG, "seekTo(), position: " + time + ", url: " + mProxyUrl);
        String url = mProxyUrl;
        if (url != null) {
            // The position is narrowed to int, so only values within the int range reach DTH
            // unchanged.
            DTH.interruptBySeek(url, (int) time);
        } else {
            BLog.w(TAG, "seekTo(), invalid url!");
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mErrorListener = l;
    }

    @Override
    public void setOnTSInfoListener(OnTSInfoListener l) {
        // Listeners accumulate rather than replace each other: null and an already-added listener
        // are ignored, and only stopServer removes them.
        if (l != null && !mTSInfoListeners.contains(l)) {
            mTSInfoListeners.add(l);
        }
    }

    @Override
    public void setPlayProgress(String connId, long current, long buffered) {
        if (connId != null) {
            // Uses the caller's connId rather than mProxyUrl, and the buffered value is not passed
            // on.
            DTH.notifyProgress(connId, current);
        } else {
            BLog.w(TAG, "setPlayProgress(), invalid url!");
        }
    }

    @Override
    public String startServer() throws IOException {
        // Repeated calls return the cached URL without building a new one.
        if (mProxyUrl != null) {
            return mProxyUrl;
        }

        // Tries to start the shared server if it is down; on failure it returns an empty string
        // and leaves mProxyUrl null, so a later call tries again.
        if (!DTH.isRunning() && !DTH.startLocalServer()) {
            BLog.e(TAG, "startServer(), local server is not running!");
            return  "";
        }

        // Registered before the stream checks, so these callbacks stay set even when the method
        // returns early below.
        DTH.setOnErrorListener(this);
        DTH.setOnTSInfoListener(this);

        VideoSource videoSource = mMediaSource.getVideoSource();
        AudioSource audioSource = mMediaSource.getAudioSource();
        if (videoSource == null || audioSource == null) {
            // Both streams are required; without either, an empty string is returned and mProxyUrl
            // stays null.
            BLog.efmt(TAG, "startServer(), not found video/audio stream (qn=%d, audio=%d)", mMediaSource.getExpectedVideoId(), mMediaSource.getExpectedAudioId());
            return "";
        }
        BLog.i(TAG, "startServer(), video: " + videoSource.getUrl());
        BLog.i(TAG, "startServer(), audio: " + audioSource.getUrl());

        // if dump is enabled, turn on DTH dump debug
        if (BackdoorConfig.getEnableDthDump()) {
            DTH.setDumpDebug(1);
        }
        // Goes through overridable hooks so a subclass can substitute the stream URLs.
        String videoUrl = getVideoUrl(videoSource);
        String audioUrl = getAudioUrl(audioSource);
        Map<String, String> params = new HashMap<>();
        BLConfigManager bLConfigManager = BLConfigManager.INSTANCE;
        // Boolean config values are sent as "1" or "0"; enable_http_range and
        // enable_continue_download default to off, enable_dth_v2 and enable_dth_latency to on.
        String enable_http_range_sw = bLConfigManager.getBoolean("enable_http_range", false) ? "1" : "0";
        String enable_continue_download = bLConfigManager.getBoolean("enable_continue_download", false) ? "1" : "0";
        int enableStitch = 0;
        // is_optimize comes from the ott_173_system_player_optimize entry of the common_ab_res
        // JSON; if the string parses to null, or the key is absent and getIntValue gives 0, it is
        // sent as 0.
        JSONObject commonAbRes = JSON.parseObject(bLConfigManager.getStringLatency("common_ab_res", ""));
        if (commonAbRes != null) {
            enableStitch = commonAbRes.getIntValue("ott_173_system_player_optimize");
        }
        String enable_dth_v2 = bLConfigManager.getBoolean("enable_dth_v2", true) ? "1" : "0";
        String enable_dth_latency = bLConfigManager.getBoolean("enable_dth_latency", true) ? "1" : "0";
        params.put("http_range_switch_type", enable_http_range_sw);
        params.put("video_url", videoUrl);
        params.put("audio_url", audioUrl);
        params.put("drm_type", String.valueOf(videoSource.getDrmType()));
        params.put("drm_kid", String.valueOf(videoSource.getDrmKid()));
        params.put("is_optimize", String.valueOf(enableStitch));
        params.put("enable_dth_v2", enable_dth_v2);
        params.put("enable_continue_download", enable_continue_download);
        params.put("dth_cache_cap", String.valueOf(bLConfigManager.getInt("dth_cache_cap", 3)));
        params.put("enable_dth_latency", enable_dth_latency);
        List<String> videoBackupUrls = videoSource.getBackupUrls();
        List<String> audioBackupUrls = audioSource.getBackupUrls();
        // At most the first three backup URLs per stream are sent, index n under the backup n key;
        // a list of five video backups yields video_backup0_url to video_backup2_url and drops the
        // rest, and an empty list adds none.
        if (videoBackupUrls.size() >= 3) {
            params.put("video_backup2_url", getVideoBackupUrl(videoBackupUrls.get(2)));
        }
        if (videoBackupUrls.size() >= 2) {
            params.put("video_backup1_url", getVideoBackupUrl(videoBackupUrls.get(1)));
        }
        if (videoBackupUrls.size() >= 1) {
            params.put("video_backup0_url", getVideoBackupUrl(videoBackupUrls.get(0)));
        }
        if (audioBackupUrls.size() >= 3) {
            params.put("audio_backup2_url", getAudioBackupUrl(audioBackupUrls.get(2)));
        }
        if (audioBackupUrls.size() >= 2) {
            params.put("audio_backup1_url", getAudioBackupUrl(audioBackupUrls.get(1)));
        }
        if (audioBackupUrls.size() >= 1) {
            params.put("audio_backup0_url", getAudioBackupUrl(audioBackupUrls.get(0)));
        }

        // The URL returned by DTH becomes both this instance's key for error callbacks and the
        // value handed back to the player.
        String localUrl = DTH.createUri(params);

        BLog.i(TAG, "startServer(), local url: " + localUrl);
        mProxyUrl = localUrl;

        return localUrl;
    }

    @Override
    public void stopServer() {
        BLog.i(TAG, "stopServer(), url: " + mProxyUrl);
        String proxyUrl = mProxyUrl;
        // Cleared before the URL is destroyed, so error callbacks arriving meanwhile no longer
        // match and are dropped.
        mProxyUrl = null;
        if (proxyUrl != null) {
            // The URL is destroyed only if one was created; the rest of the teardown runs either
            // way, so a second call has no further effect on DTH's URLs.
            DTH.destroyUri(proxyUrl);
        }
        // Clears DTH's callbacks and this instance's listeners, so a restarted instance needs its
        // listeners added again.
        DTH.setOnErrorListener(null);
        DTH.setOnTSInfoListener(null);
        mTSInfoListeners.clear();
        mErrorListener = null;
    }

    @Override
    public void setPlayBackRate(float speed) {
        // Passes the current mProxyUrl, which is null before startServer and after stopServer; the
        // buffering and speed queries below do the same.
        DTH.setPlayBackRate(mProxyUrl, speed);
    }

    /**
     * Default hook: the source's own URL, or an empty string for a null source.
     */
    protected String getVideoUrl(VideoSource ds) {
        if (ds != null) {
            return ds.getUrl();
        }
        return "";
    }

    protected String getAudioUrl(AudioSource ds) {
        if (ds != null) {
            return ds.getUrl();
        }
        return "";
    }

    /**
     * Identity hooks for backup URLs; the P2P subclass rewrites them.
     */
    protected String  getVideoBackupUrl(String origin) {
        return origin;
    }

    protected String  getAudioBackupUrl(String origin) {
        return origin;
    }

    @Override
    public int getBufferingReason() {
        return DTH.getBufferReason(mProxyUrl);
    }

    @Override
    public long getTcpSpeed() {
        return DTH.getTcpSpeed(mProxyUrl);
    }

    @Override
    public String getPlayDumpInfo() {
        // No dump information is kept here; the P2P subclass supplies its own.
        return "";
    }
}
