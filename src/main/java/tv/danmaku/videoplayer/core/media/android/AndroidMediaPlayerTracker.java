/*
 * Turns player callbacks for one media source into playback timing figures and two reported
 * events: a buffering-start event and a stop event. Every callback captures
 * System.currentTimeMillis on the calling thread and then changes the shared TrackerInfo inside a
 * runnable handed to HandlerThreads.post. Those runnables open and close intervals for play,
 * buffer and seek time. prepareAsync must run while the state is idle to set the session id and
 * prepare start time. The first rendering-start info moves the state to play, and stop, error or
 * completion build the field map, pass it to the OnTrackerListener and detach the media source.
 * Buffering thresholds and a device-model filter are read from remote config once, in the
 * constructor.
 */
package tv.danmaku.videoplayer.core.media.android;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bilibili.api.BiliConfig;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.media.util.DigestUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;
import tv.danmaku.videoplayer.core.media.resource.AudioSource;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class AndroidMediaPlayerTracker {
    private static final String CONFIG_BUFFERING_SYS_REPORT_THRESHOLD = "performance.buffering_sys_report_threshold";
    private static final String CONFIG_BUFFERING_SYS_START_MODEL = "performance.buffering_sys_report_start_model";
    private static final String CONFIG_BUFFERING_SYS_START_MODEL_THRESHOLD = "performance.buffering_sys_start_model_threshold";
    private static final String NEURON_EVENT_PLAYER_BUFFERING_START = "ott.sys.player_buffering_start.tracker";
    private static final String NEURON_EVENT_PLAYER_STOP = "ott.sys.player_stop.tracker";
    private static final String TAG = "AndroidMediaPlayerTracker";
    /**
     * The string constants are the keys of the reported field map, and the int constants are the
     * codes written into some of those fields: player states into player_status, TYPE_* into mode
     * and VIDEO_FORMAT_* into iformat.
     */
    private static class Constants {
        public static final String K_ASSET_ITEM_SESSION = "asset_item_session";
        public static final String K_ASSET_ITEM_TIME_OF_SESSION = "asset_item_time_of_session";
        public static final String K_AUDIO_BITRATE = "audio_bitrate";
        public static final String K_AUDIO_CODEC = "acodec";
        public static final String K_AUDIO_DURATION = "audio_duration";
        public static final String K_AUDIO_ID = "audio_id";
        public static final String K_AUDIO_URL = "audio_url";
        public static final String K_BUFFERING_COUNT = "buffering_count";
        public static final String K_CDN_DOWNLOAD_SIZE = "p2p_cdn_download_bytes";
        public static final String K_CID = "cid";
        public static final String K_COMPLETED = "is_complete";
        public static final String K_DASH_CUR_QN = "dash_cur_qn";
        public static final String K_DEVICE_TYPE = "device_type";
        public static final String K_DNS_TYPE = "dns_type";
        public static final String K_DR_TYPE = "dr";
        public static final String K_ERROR = "error";
        public static final String K_FIRST_VIDEO_TIME = "first_video_time";
        public static final String K_FORCE_REPORT = "force_report";
        public static final String K_FORMAT = "iformat";
        public static final String K_FRAME_RATE = "fr";
        public static final String K_HTTP_SERVER_CDN_DOWNLOAD_SIZE = "http_server_cdn_download_size";
        public static final String K_HTTP_SERVER_P2P_DOWNLOAD_SIZE = "http_server_p2p_download_size";
        public static final String K_ITEM_PLAY = "item_play";
        public static final String K_LOCALSERVER_START_TIME = "localserver_start_time";
        public static final String K_MAX_QN = "max_qn";
        public static final String K_MODE = "mode";
        public static final String K_P2P_DOWNLOAD_SIZE = "p2p_download_size";
        public static final String K_PLAYBACK_RATE = "playback_rate";
        public static final String K_PLAYER_STATUS = "player_status";
        public static final String K_PLAYER_TYPE = "player_type";
        public static final String K_RESOURCE_FROM = "resource_from";
        public static final String K_STEP_WAIT_TIME = "step_wait_time";
        public static final String K_TIME_OF_EVENT = "time_of_event";
        public static final String K_TIME_OF_VIDEO = "time_of_video";
        public static final String K_USE_PROXY = "proxy";
        public static final String K_VIDEO_BITRATE = "video_bitrate";
        public static final String K_VIDEO_CODEC = "vcodec";
        public static final String K_VIDEO_DECODER = "vdecoder";
        public static final String K_VIDEO_DURATION = "video_duration";
        public static final String K_VIDEO_HEIGHT = "height";
        public static final String K_VIDEO_ID = "video_id";
        public static final String K_VIDEO_NET_ERROR = "video_net_error";
        public static final String K_VIDEO_URL = "video_url";
        public static final String K_VIDEO_WIDTH = "width";
        /**
         * Only IDLE, PREPARING, PLAY, PAUSE, ERROR and COMPLETE are assigned to playerState in
         * this class; BUFFERING appears only when stopSync substitutes it into
         * playerStateWhenStop.
         */
        public static final int PLAYER_STATE_BUFFERING = 5;
        public static final int PLAYER_STATE_COMPLETE = 7;
        public static final int PLAYER_STATE_ERROR = 6;
        public static final int PLAYER_STATE_IDLE = 0;
        public static final int PLAYER_STATE_PAUSE = 4;
        public static final int PLAYER_STATE_PLAY = 3;
        public static final int PLAYER_STATE_PREPARING = 1;
        public static final int PLAYER_STATE_SWITCH_ITEM = 2;
        public static final int TYPE_LIVE = 2;
        public static final int TYPE_LIVE_CAROUSEL = 4;
        public static final int TYPE_OFFLINE = 3;
        public static final int TYPE_VOD = 1;
        public static final int TYPE_VOD_SHORT = 5;
        public static final int VIDEO_FORMAT_DASH = 3;
        public static final int VIDEO_FORMAT_FLV = 2;
        public static final int VIDEO_FORMAT_FLV_LIVE = 5;
        public static final int VIDEO_FORMAT_HLS = 4;
        public static final int VIDEO_FORMAT_MP4 = 1;
        public static final int VIDEO_FORMAT_UNKNOWN = 0;
    }

    /**
     * Mutable state for one playback, read and written by the posted runnables. Times are
     * wall-clock milliseconds, and 0 means "not set" or "no open interval".
     */
    private static class TrackerInfo {
        public long prepareStartTime = 0;
        public long prepareEndTime = 0;

        public long firstRenderingStartTime = 0;
        /**
         * A nonzero bufferStartTime marks an open buffering interval; handleBufferEndSync or
         * seekTo closes it into a total and sets it back to 0.
         */
        public long bufferStartTime = 0;
        public long bufferTotalTime = 0;

        public long seekStartTime = 0;
        public long seekEndTime = 0;
        public long seekTotalTime = 0;

        /**
         * A nonzero playStartTime means the play clock is running. Each path that stops playback
         * adds the elapsed time to playTotalTime and zeroes this field, so no interval is counted
         * twice.
         */
        public long playStartTime = 0;
        public long playTotalTime = 0;

        public long localServerStartingTime = 0;
        public long localServerStartedTime = 0;

        public int bufferingCount = 0;

        /**
         * Player positions passed in by callers, not timestamps; reportNeuron sends one of them as
         * time_of_video depending on the event.
         */
        public long stopPosition = 0;
        public long bufferPosition = 0;

        /**
         * Holds the player error after onError, but onBufferStart overwrites it with the buffering
         * reason code just before a buffering report, and that value is carried into a later stop
         * report unless an error replaces it.
         */
        public int error = 0;
        public int errorExtra;

        public long duration = 0;

        public MediaSource mediaSource;

        public float playbackRate = 1.0f;

        public int videoWidth = 0;
        public int videoHeight = 0;

        /**
         * playerState is the live state; playerStateWhenStop is the value frozen by stopSync and
         * reported as player_status.
         */
        public int playerState = 0;
        public int playerStateWhenStop = 0;
        public boolean buffering = false;
        /**
         * Set when buffering begins soon after a seek completes; such buffering is added to
         * seekTotalTime instead of bufferTotalTime, and it suppresses the buffering report.
         */
        public boolean bufferForSeek = false;
        public boolean seeking = false;

        /**
         * Created by prepareAsync; stays null, and is reported as null, if prepareAsync never ran
         * from the idle state.
         */
        private String session;

        /**
         * Byte counts reported as p2p_download_size and p2p_cdn_download_bytes; while both are 0,
         * each report tries again to read them from the media source's dump info.
         */
        public long cdnDownloadSize = 0;
        public long p2pDownloadSize = 0;
    }

    private IMediaPlayer.OnTrackerListener mTrackerListener;

    private TrackerInfo mTrackerInfo;

    /**
     * Threshold name to milliseconds, filled from remote config; onBufferStart falls back to
     * defaults for missing names.
     */
    private ConcurrentHashMap<String, Integer> mBufferingReportThresholdMap = new ConcurrentHashMap<>();
    // 卡顿上报需要特殊过滤的设备型号列表
    private List<String> mBufferingStartModelList = null;
    // 首帧时间到卡顿起始时间的阈值
    private long mBufferingStartModelThreshold = 400;

    /**
     * Config is read on the constructing thread before any callback is posted, so the thresholds
     * are in place for the first buffering event.
     */
    public AndroidMediaPlayerTracker(MediaSource mediaSource, IMediaPlayer.OnTrackerListener listener) {
        mTrackerListener = listener;
        mTrackerInfo = new TrackerInfo();
        getBufferReportConfig();
        mTrackerInfo.mediaSource = mediaSource;
    }

    /**
     * Fills the download sizes from the media source's dump JSON the first time it holds a nonzero
     * value. optLong gives 0 for a missing key. Any exception, such as malformed JSON or a null
     * dump string, is printed and swallowed, leaving the sizes unchanged.
     */
    private void dumpDownloadSizeInfo(TrackerInfo trackerInfo) {
        try {
            if (trackerInfo.mediaSource == null || isDumpedDownloadSize()) {
                return;
            } else {
                String dumpInfo = trackerInfo.mediaSource.getPlayDumpInfo();
                if (!dumpInfo.isEmpty()) {
                    JSONObject jsonObj = new JSONObject(dumpInfo);
                    long cdnDownloadSize = jsonObj.optLong(Constants.K_HTTP_SERVER_CDN_DOWNLOAD_SIZE);
                    long p2pDownloadSize = jsonObj.optLong(Constants.K_HTTP_SERVER_P2P_DOWNLOAD_SIZE);
                    // Only a log line here, so the sizes stay 0 and the next report reads the dump
                    // again.
                    if (p2pDownloadSize == 0 && cdnDownloadSize == 0) {
                        BLog.i(TAG, trackerInfo.mediaSource.getMetaData().getCid() + ":TrackerReport null:" + dumpInfo);
                    } else {
                        setDownloadSize(p2pDownloadSize, cdnDownloadSize);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives "dolby" or "dolby_atmos" for those formats; with no audio source or any other format
     * the result is "aac".
     */
    private String getAudioFormatString(MediaSource ms) {
        AudioSource src = ms.getAudioSource();
        if (src != null) {
            switch (src.getFormat()) {
                case FORMAT_DOLBY:
                    return "dolby";
                case FORMAT_DOLBY_ATMOS:
                    return "dolby_atmos";
                default:
            }
        }
        return "aac";
    }

    /**
     * The audio source id as a string, or "0" when there is no audio source.
     */
    private String getAudioQualityString(MediaSource ms) {
        String quality = "0";
        AudioSource src = ms.getAudioSource();
        if (src != null) {
            quality = String.valueOf(src.getId());
        }
        return quality;
    }

    /**
     * Parses three config values. The first is a JSON array of BufferingReportThreshold into the
     * threshold map, the second a JSON array of device models, and the third the model threshold
     * with "400" as its default. An exception, for example a non-numeric threshold or a null name
     * or value rejected by ConcurrentHashMap.put, ends the parsing; values already stored stay,
     * and later ones keep their defaults.
     */
    private void getBufferReportConfig() {
        try {
            List<BufferingReportThreshold> bufferingReportThresholdList = JSON.parseArray(
                    ConfigManager.config().get(CONFIG_BUFFERING_SYS_REPORT_THRESHOLD, ""), BufferingReportThreshold.class);
            // The null check in the loop condition covers an empty or absent config value that
            // parses to no list.
            for (int i = 0; bufferingReportThresholdList != null && i < bufferingReportThresholdList.size(); i++) {
                mBufferingReportThresholdMap.put(bufferingReportThresholdList.get(i).getBufferingThresholdName(), bufferingReportThresholdList.get(i).getBufferingReportThreshold());
            }
            mBufferingStartModelList = JSON.parseArray(
                    ConfigManager.config().get(CONFIG_BUFFERING_SYS_START_MODEL, ""), String.class);
            mBufferingStartModelThreshold = Long.parseLong(String.valueOf(ConfigManager.config().get(CONFIG_BUFFERING_SYS_START_MODEL_THRESHOLD, "400")));
        } catch (Exception e) {
            BLog.e(TAG, "getBufferReportConfig" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * "hevc" only when a video source exists and its codec is H.265; every other case reports
     * "h264".
     */
    private String getCodecString(MediaSource ms) {
        VideoSource src = ms.getVideoSource();
        if (src != null && src.getCodec() == IVideoSource.Codec.CODEC_H265) {
            return "hevc";
        }
        return "h264";
    }

    /**
     * "hdr" only for a video source that says it is HDR, otherwise "sdr".
     */
    private String getDrString(MediaSource ms) {
        VideoSource src = ms.getVideoSource();
        if (src != null && src.isHdr()) {
            return "hdr";
        }
        return "sdr";
    }

    /**
     * Maps the container format to a VIDEO_FORMAT code, for example DASH gives "3". A format not
     * listed keeps VIDEO_FORMAT_UNKNOWN and gives "0".
     */
    private String getFormatString(MediaSource ms) {
        int r = Constants.VIDEO_FORMAT_UNKNOWN;
        switch (ms.getVideoFormat()) {
            case FORMAT_MP4:
                r = Constants.VIDEO_FORMAT_MP4;
                break;
            case FORMAT_FLV:
                // An FLV stream whose metadata "from" is "live" is reported as 5; other FLV
                // streams as 2.
                if (Objects.equals(ms.getMetaData().getFrom(), "live")) {
                    r = Constants.VIDEO_FORMAT_FLV_LIVE;
                } else {
                    r = Constants.VIDEO_FORMAT_FLV;
                }
                break;
            case FORMAT_DASH:
                r = Constants.VIDEO_FORMAT_DASH;
                break;
            case FORMAT_HLS:
                r = Constants.VIDEO_FORMAT_HLS;
                break;
        }
        return String.valueOf(r);
    }

    /**
     * Returns the video source's frame rate string unchanged, or "0" when there is no video
     * source.
     */
    private String getFrameRateString(MediaSource ms) {
        String fr = "0";
        VideoSource src = ms.getVideoSource();
        if (src != null) {
            fr = src.getFrameRate();
        }
        return fr;
    }

    /**
     * Also used for dash_cur_qn; "0" when there is no video source.
     */
    private String getVideoQualityString(MediaSource ms) {
        String quality = "0";
        VideoSource src = ms.getVideoSource();
        if (src != null) {
            quality = String.valueOf(src.getId());
        }
        return quality;
    }

    /**
     * Maps the metadata "from" value to a TYPE code: "clip" gives 5, "live" 2, "downloaded" 3, and
     * any other non-null value 1. A null value gives an empty string.
     */
    private String getVideoTypeString(MediaSource ms) {
         String t = ms.getMetaData().getFrom();
         if (t == null) {
             return "";
         }
         int v;
         if (t.equals("clip")) {
             v = Constants.TYPE_VOD_SHORT;
         } else if (t.equals("live")) {
             v = Constants.TYPE_LIVE;
         } else if (t.equals("downloaded")) {
             v = Constants.TYPE_OFFLINE;
         } else{
             v = Constants.TYPE_VOD;
         }
         return String.valueOf(v);
    }

    /**
     * Called with a millisecond timestamp (onBufferEnd and stopSync both pass
     * System.currentTimeMillis values) despite the parameter name. It closes any open buffering
     * interval and may restart the play clock.
     */
    private void handleBufferEndSync(long position) {
        if (null == mTrackerInfo) {
            return;
        }

        BLog.v(TAG, "onBufferEnd(), seeking: " + mTrackerInfo.seeking);
        mTrackerInfo.buffering = false;
        if (mTrackerInfo.bufferStartTime > 0) {
            if (mTrackerInfo.bufferForSeek) {
                BLog.v(TAG, "onBufferStart(), bufferForSeek end...");
                // For example, buffering opened at 12,000 and ended at 12,750 adds 750 ms to
                // seekTotalTime here, or to bufferTotalTime below.
                mTrackerInfo.seekTotalTime += position - mTrackerInfo.bufferStartTime;
            } else {
                mTrackerInfo.bufferTotalTime += position - mTrackerInfo.bufferStartTime;
            }

            mTrackerInfo.bufferStartTime = 0;
        }
        // Cleared even when no interval was open, because onBufferStart can set it without opening
        // one while seeking.
        mTrackerInfo.bufferForSeek = false;

        // Playing resumes only when the state is play, no seek is in progress and the clock is not
        // already running; otherwise onSeekCompletion or start restarts it later.
        if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PLAY && !mTrackerInfo.seeking && mTrackerInfo.playStartTime == 0) {
            mTrackerInfo.playStartTime = position;
        }
    }

    /**
     * Returns true when a buffering event may be reported. That is the case when there is no model
     * list, when this device model is not listed, or when more than mBufferingStartModelThreshold
     * ms have passed since the first frame.
     */
    private boolean removeSpecialCases(long bufferTimeStamp) {
        String model = BiliConfig.getModel();
        if (null == mBufferingStartModelList) {
            return true;
        }
        // Example: with a threshold of 400, first frame at 10,000 and buffering at 10,300 on a
        // listed model, 300 is not above 400, so the result is false.
        return !mBufferingStartModelList.contains(model) || (bufferTimeStamp - mTrackerInfo.firstRenderingStartTime) > mBufferingStartModelThreshold;
    }

    /**
     * Passes the event name and field map twice to the listener; every call in this class uses
     * isImmediate = false.
     */
    private void report(boolean isImmediate, @NonNull String event, @NonNull Map<String, String> fields) {
        if (mTrackerListener != null) {
            mTrackerListener.onTrackerReport(isImmediate, event, fields, event, fields);
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field itself. Nothing
     * is reported when there is no media source or no video source, for example after stopSync has
     * detached it.
     */
    private void reportNeuron(TrackerInfo mTrackerInfo, String eventId) {
        if (null == mTrackerInfo) {
            return;
        }
        MediaSource mediaSource = mTrackerInfo.mediaSource;
        if (null == mediaSource) {
            return;
        }
        VideoSource videoSource = mediaSource.getVideoSource();
        if (null == videoSource) {
            return;
        }
        // A stop report uses stopPosition, and a buffering-start report uses the position recorded
        // when info 701 arrived.
        String current_position = String.valueOf(mTrackerInfo.stopPosition);
        if (Objects.equals(eventId, NEURON_EVENT_PLAYER_BUFFERING_START)) {
            current_position = String.valueOf(mTrackerInfo.bufferPosition);
        }
        // Runs before the map is built so that the download-size fields below carry any value just
        // read from the dump.
        dumpDownloadSizeInfo(mTrackerInfo);
        long localServerStartTime = 0;

        long firstRenderingTime = 0;

        // Time to first frame from prepare start; for example, prepare at 1,000 and first frame at
        // 1,850 gives 850. It stays 0 if no frame was rendered.
        if (mTrackerInfo.firstRenderingStartTime > 0) {
            firstRenderingTime = mTrackerInfo.firstRenderingStartTime - mTrackerInfo.prepareStartTime;
        }

        BLog.i(TAG, "firstRenderingTime is: " + firstRenderingTime + "eventId is: " + eventId);

        // Reported as 0 unless the local server reported that it had started.
        if (mTrackerInfo.localServerStartedTime > 0) {
            localServerStartTime = mTrackerInfo.localServerStartedTime - mTrackerInfo.localServerStartingTime;
        }

         long now = System.currentTimeMillis();
         long sessionTime = 0;
         // Age of the session at report time, or 0 when prepareAsync never recorded a start.
         if (mTrackerInfo.prepareStartTime > 0) {
             sessionTime = (now - mTrackerInfo.prepareStartTime);
         }

        Map<String, String> fields = new HashMap<>();
        fields.put(Constants.K_ASSET_ITEM_SESSION, mTrackerInfo.session);
        fields.put(Constants.K_ASSET_ITEM_TIME_OF_SESSION, String.valueOf(sessionTime));
        fields.put(Constants.K_STEP_WAIT_TIME, "0");
        fields.put(Constants.K_CID, mediaSource.getMetaData().getCid());
        fields.put(Constants.K_MODE, getVideoTypeString(mediaSource));
        fields.put(Constants.K_TIME_OF_EVENT, "0");
        fields.put(Constants.K_TIME_OF_VIDEO, current_position);
        // For a buffering report this is the reason code set just before the call, not a player
        // error.
        fields.put(Constants.K_ERROR, String.valueOf(mTrackerInfo.error));
        fields.put(Constants.K_VIDEO_NET_ERROR, String.valueOf(mTrackerInfo.errorExtra));
        fields.put(Constants.K_ITEM_PLAY, "0");
        fields.put(Constants.K_FORMAT, getFormatString(mediaSource));
        fields.put(Constants.K_PLAYBACK_RATE, String.valueOf(mTrackerInfo.playbackRate));
        fields.put(Constants.K_BUFFERING_COUNT, String.valueOf(mTrackerInfo.bufferingCount));
        fields.put(Constants.K_FIRST_VIDEO_TIME, String.valueOf(firstRenderingTime));
        fields.put(Constants.K_RESOURCE_FROM, String.valueOf(mediaSource.getMetaData().getResourceFrom()));
        fields.put(Constants.K_VIDEO_WIDTH, String.valueOf(mTrackerInfo.videoWidth));
        fields.put(Constants.K_VIDEO_HEIGHT, String.valueOf(mTrackerInfo.videoHeight));
        fields.put(Constants.K_VIDEO_CODEC, getCodecString(mediaSource));
        fields.put(Constants.K_VIDEO_URL, videoSource.getUrl());
        fields.put(Constants.K_VIDEO_BITRATE, String.valueOf(videoSource.getBandWidth()));
        // audio_bitrate is left out when there is no audio source, while audio_url is then sent as
        // an empty string.
        if (mediaSource.getAudioSource() != null) {
            fields.put(Constants.K_AUDIO_BITRATE, String.valueOf(mediaSource.getAudioSource().getBandWidth()));
        }
        if (mediaSource.getAudioSource() != null) {
            fields.put(Constants.K_AUDIO_URL, mediaSource.getAudioSource().getUrl());
        } else {
            fields.put(Constants.K_AUDIO_URL, "");
        }
        fields.put(Constants.K_DNS_TYPE, "0");
        // "1" only when the frozen state is COMPLETE; buffering at stop replaces that state with
        // 5, so the result is then "0".
        fields.put(Constants.K_COMPLETED, mTrackerInfo.playerStateWhenStop == Constants.PLAYER_STATE_COMPLETE ? "1" : "0");
        fields.put(Constants.K_PLAYER_STATUS, String.valueOf(mTrackerInfo.playerStateWhenStop));
        // The single duration from onPrepared fills both the audio and video duration fields.
        fields.put(Constants.K_AUDIO_DURATION, String.valueOf(mTrackerInfo.duration));
        fields.put(Constants.K_VIDEO_DURATION, String.valueOf(mTrackerInfo.duration));
        fields.put(Constants.K_DEVICE_TYPE, "2");
        fields.put(Constants.K_AUDIO_ID, getAudioQualityString(mediaSource));
        fields.put(Constants.K_VIDEO_ID, getVideoQualityString(mediaSource));
        fields.put(Constants.K_DASH_CUR_QN, getVideoQualityString(mediaSource));
        fields.put(Constants.K_PLAYER_TYPE, "1");
        fields.put(Constants.K_LOCALSERVER_START_TIME, String.valueOf(localServerStartTime));
        fields.put(Constants.K_DR_TYPE, getDrString(mediaSource));
        fields.put(Constants.K_FRAME_RATE, getFrameRateString(mediaSource));
        fields.put(Constants.K_AUDIO_CODEC, getAudioFormatString(mediaSource));
        fields.put(Constants.K_USE_PROXY, mediaSource.useProxy() ? "1" : "0");

        fields.put(Constants.K_P2P_DOWNLOAD_SIZE, String.valueOf(mTrackerInfo.p2pDownloadSize));
        fields.put(Constants.K_CDN_DOWNLOAD_SIZE, String.valueOf(mTrackerInfo.cdnDownloadSize));
         // Only logging here; the try keeps an exception from the metadata getters from stopping
         // the report below.
         try {
             BLog.i(TAG, "TrackerReport cid:" + mediaSource.getMetaData().getCid() +
                     " cdn:" + mTrackerInfo.cdnDownloadSize + " p2p:" + mTrackerInfo.p2pDownloadSize +
                     " sessionTime:" + sessionTime + " format:" + getFormatString(mediaSource) + " vbitrate:" + videoSource.getBandWidth() +
                     " proxy:" + (mediaSource.useProxy() ? "1" : "0") + "resource_from: " + mediaSource.getMetaData().getResourceFrom() + "");
         } catch (Exception e) {
             e.printStackTrace();
         }
         report(false, eventId, fields);
    }

    /**
     * Ends a playback. It freezes the reported state, closes the play and buffer intervals, sends
     * the stop event and detaches the media source.
     */
    private void stopSync(long position, long stopTime) {
        if (null == mTrackerInfo) {
            return;
        }

        mTrackerInfo.playerStateWhenStop = mTrackerInfo.playerState;
        // A playback stopped while buffering reports status 5 whatever its play state was, for
        // example play with buffering gives 5.
        if (mTrackerInfo.buffering) {
            mTrackerInfo.playerStateWhenStop = Constants.PLAYER_STATE_BUFFERING;
        }

        // When the state is already idle, because prepareAsync never ran or an earlier stop
        // already reported, nothing is sent, so a second stop or error does not report twice.
        if (mTrackerInfo.playerState == Constants.PLAYER_STATE_IDLE) {
            mTrackerInfo.mediaSource = null;
            return;
        }

        mTrackerInfo.stopPosition = position;

        if (mTrackerInfo.playStartTime > 0) {
            mTrackerInfo.playTotalTime += stopTime - mTrackerInfo.playStartTime;
            mTrackerInfo.playStartTime = 0;
        }

        // Also clears the buffering flags, so the totals in the log line below include any
        // interval that was still open.
        handleBufferEndSync(stopTime);

        // Set before reporting so that later stop, error or completion calls take the idle branch
        // above.
        mTrackerInfo.playerState = Constants.PLAYER_STATE_IDLE;

        reportNeuron(mTrackerInfo, NEURON_EVENT_PLAYER_STOP);

        if (mTrackerInfo.firstRenderingStartTime > 0) {
            BLog.d(TAG, String.format("stop(), playtime:%d, buffertime:%d, seektime:%d",
                            mTrackerInfo.playTotalTime, mTrackerInfo.bufferTotalTime, mTrackerInfo.seekTotalTime));
        }
        // Detaching the source makes reportNeuron return early for any later buffering event of
        // this tracker.
        mTrackerInfo.mediaSource = null;
    }

    /**
     * The timestamp is captured now, so the closed interval ends at the time of the call, not at
     * the time the runnable runs.
     */
    public void onBufferEnd() {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> handleBufferEndSync(timsStamp));
    }

    /**
     * The thresholds are read on the calling thread, defaulting to 1000 ms, 1000 ms and 2000 ms
     * when the map lacks the name.
     */
    public void onBufferStart() {
        final long timsStamp = System.currentTimeMillis();
        final int threshold_ffp_play = mBufferingReportThresholdMap != null && mBufferingReportThresholdMap.get("buffering_first_play_report_threshold_time") != null ?
                mBufferingReportThresholdMap.get("buffering_first_play_report_threshold_time") : 1000;
        final int threshold_ffp_seek = mBufferingReportThresholdMap != null && mBufferingReportThresholdMap.get("buffering_seek_report_threshold_time") != null ?
                mBufferingReportThresholdMap.get("buffering_seek_report_threshold_time") : 1000;
        final int threshold_ffp_switch = mBufferingReportThresholdMap != null && mBufferingReportThresholdMap.get("buffering_seek_reason_threshold_time") != null ?
                mBufferingReportThresholdMap.get("buffering_seek_reason_threshold_time") : 2000;
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            //判断卡顿原因
            int switchSteam;
            // Chooses the reason code. It is 18 before the first frame, and 4 within
            // threshold_ffp_play of the first frame. For example, first frame at 5,000 and
            // buffering at 5,600 gives 600 < 1000, so the code is 4.
            if (mTrackerInfo.firstRenderingStartTime == 0) { // 严格意义上是首帧开始
                switchSteam = 18;
            } else if (timsStamp - mTrackerInfo.firstRenderingStartTime < threshold_ffp_play) {
                switchSteam = 4;
            } else if (timsStamp - mTrackerInfo.seekEndTime < threshold_ffp_switch) {
                switchSteam = 1;
            } else {
                if (null != mTrackerInfo) {
                    MediaSource mSource = mTrackerInfo.mediaSource;
                    if (mSource != null) {
                        // Otherwise the media source's own buffering reason is mapped, and 6 is
                        // used when no source is attached.
                        switchSteam = convertDthBufferReason(mSource.getBufferingReason());
                    } else {
                        switchSteam = 6;
                    }
                } else {
                    switchSteam = 6;
                }
            }

            BLog.i(TAG, "onBufferStart(), seeking: " + mTrackerInfo.seeking + ", playerstate: " + mTrackerInfo.playerState + ", bufferReason: " + switchSteam);
            mTrackerInfo.buffering = true;
            // Playing time stops counting while buffering; handleBufferEndSync restarts it.
            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PLAY && mTrackerInfo.playStartTime > 0) {
                mTrackerInfo.playTotalTime += timsStamp - mTrackerInfo.playStartTime;
                mTrackerInfo.playStartTime = 0;
            }

            // bufferForSeek is only set here, never cleared. It is reset by handleBufferEndSync
            // when buffering ends.
            if (timsStamp - mTrackerInfo.seekEndTime < threshold_ffp_seek) {
                BLog.v(TAG, "onBufferStart(), bufferForSeek start...");
                mTrackerInfo.bufferForSeek = true;
            }

            // Buffering during a seek opens no interval and sends no report; only the flags above
            // are updated.
            if (mTrackerInfo.seeking) {
                return;
            }

            BLog.i(TAG, "before report buffering start, bufferTimStamp is: " + timsStamp + "firstRenderingStartTime is, : " + mTrackerInfo.firstRenderingStartTime);

            // Requires that no interval is already open, so repeated buffering-start infos without
            // an end are counted once, and that the first frame has been shown.
            if (mTrackerInfo.bufferStartTime == 0 && mTrackerInfo.firstRenderingStartTime > 0 && timsStamp > mTrackerInfo.firstRenderingStartTime) {
                // Example: first frame at 20,000, buffering at 20,600, start position 0 and an
                // unlisted model is reported. With a start position of 30,000 it is not, since 600
                // is not above 1,000. At 21,500 it is reported in either case.
                if (!mTrackerInfo.bufferForSeek && ((null != mTrackerInfo.mediaSource && mTrackerInfo.mediaSource.getMediaConfigParams().mStartPosition <= 0 && removeSpecialCases(timsStamp)) || (timsStamp - mTrackerInfo.firstRenderingStartTime > 1000))) {
                    mTrackerInfo.bufferingCount++;
                    mTrackerInfo.error = switchSteam;
                    reportNeuron(mTrackerInfo, NEURON_EVENT_PLAYER_BUFFERING_START);
                }
                // The interval opens even when the report was suppressed, so its length is still
                // added in handleBufferEndSync, to the seek total when bufferForSeek is set.
                mTrackerInfo.bufferStartTime = timsStamp;
            }
        });
    }

    /**
     * The error codes are stored before stopSync, so the stop report carries them with status 6,
     * or status 5 if buffering.
     */
    public void onError(int error, int errorExtra, long position) {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.playerState = Constants.PLAYER_STATE_ERROR;
            mTrackerInfo.error = error;
            mTrackerInfo.errorExtra = errorExtra;

            stopSync(position, timsStamp);
        });
    }

    /**
     * Handles three info codes: 3 for rendering start, 701 for buffering start and 702 for
     * buffering end. Other codes are ignored.
     */
    public void onInfo(int what, int extra, long position) {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            switch (what) {
                case 3: // rendering start
                    // Only the first rendering start counts; it moves the state to play from
                    // preparing or any other state and starts the play clock.
                    if (mTrackerInfo.firstRenderingStartTime == 0) {
                        mTrackerInfo.playerState = Constants.PLAYER_STATE_PLAY;
                        mTrackerInfo.firstRenderingStartTime = timsStamp;
                        BLog.i(TAG, "firstRenderingStartTime is: " + mTrackerInfo.firstRenderingStartTime);
                        mTrackerInfo.playStartTime = mTrackerInfo.firstRenderingStartTime;
                    }
                    break;
                case 701: // buffering start
                    // The position is stored inside this runnable, and onBufferStart then posts
                    // its own runnable, so its timestamp is taken when this one runs.
                    mTrackerInfo.bufferPosition = position;
                    onBufferStart();
                    break;
                case 702: // buffering end
                    onBufferEnd();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Paired with onLocalServerStarting; the difference is reported as localserver_start_time.
     */
    public void onLocalServerStarted() {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.localServerStartedTime = timsStamp;
        });
    }

    public void onLocalServerStarting() {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.localServerStartingTime = timsStamp;
        });
    }

    /**
     * The duration is reported in both duration fields and is the position onCompletion passes to
     * stop.
     */
    public void onPrepared(long duration) {
        final long tp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.prepareEndTime = tp;
            mTrackerInfo.duration = duration;
        });
    }

    /**
     * seekEndTime set here is the reference for both the bufferForSeek and reason-code thresholds
     * in onBufferStart.
     */
    public void onSeekCompletion() {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.seeking = false;
            mTrackerInfo.seekEndTime = timsStamp;

            // The seek interval exists only if seekTo ran after the first frame; for example, a
            // seek from 8,000 to 8,400 adds 400 ms.
            if (mTrackerInfo.seekStartTime > 0) {
                long time = timsStamp - mTrackerInfo.seekStartTime;

                mTrackerInfo.seekTotalTime += time;
                BLog.v(TAG, "onSeekCompletion(), time: " + time + ", total: "+ mTrackerInfo.seekTotalTime);

                mTrackerInfo.seekStartTime = 0;
            }

            // The play clock stays stopped while buffering; handleBufferEndSync restarts it in
            // that case.
            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PLAY && !mTrackerInfo.buffering && mTrackerInfo.playStartTime == 0) {
                mTrackerInfo.playStartTime = timsStamp;
            }
        });
    }

    /**
     * Only a playing state moves to pause; pause while preparing or buffering-only states leaves
     * the state as is.
     */
    public void pause() {
        final long tp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            BLog.v(TAG, "pause(), playerstate: " + mTrackerInfo.playerState);

            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PLAY) {
                mTrackerInfo.playerState = Constants.PLAYER_STATE_PAUSE;

                if (mTrackerInfo.playStartTime > 0) {
                    mTrackerInfo.playTotalTime += tp - mTrackerInfo.playStartTime;
                    mTrackerInfo.playStartTime = 0;
                }
            }
        });
    }

    /**
     * A session id and prepare start time are set only from idle, so repeated calls keep the first
     * session.
     */
    public void prepareAsync() {
        final long tp = System.currentTimeMillis();
        BLog.i(TAG, "prepareAsync timsStamp is: " + tp);
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_IDLE) {
                mTrackerInfo.playerState = Constants.PLAYER_STATE_PREPARING;
                mTrackerInfo.prepareStartTime = tp;
                mTrackerInfo.session = generateSessionId(tp);
            }
        });
    }

    /**
     * Marks a seek in progress, stops the play clock and closes any open buffering interval into
     * bufferTotalTime.
     */
    public void seekTo(long time) {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.seeking = true;

            // Seek time is measured only after the first frame, and a second seekTo before
            // completion keeps the earlier start.
            if (mTrackerInfo.seekStartTime == 0 && mTrackerInfo.firstRenderingStartTime > 0) {
                mTrackerInfo.seekStartTime = timsStamp;
            }

            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PLAY && mTrackerInfo.playStartTime > 0) {
                mTrackerInfo.playTotalTime += timsStamp - mTrackerInfo.playStartTime;
                mTrackerInfo.playStartTime = 0;
            }

            if (mTrackerInfo.buffering && mTrackerInfo.bufferStartTime > 0) {
                mTrackerInfo.bufferTotalTime += timsStamp - mTrackerInfo.bufferStartTime;
                mTrackerInfo.bufferStartTime = 0;
            }
        });
    }

    /**
     * Writes directly on the caller's thread, not through executeAsync; once either value is
     * nonzero, dumpDownloadSizeInfo no longer runs.
     */
    public void setDownloadSize(long p2pBytes, long cdnBytes) {
        mTrackerInfo.p2pDownloadSize = p2pBytes;
        mTrackerInfo.cdnDownloadSize = cdnBytes;
    }

    /**
     * Also written directly; the value is read when a report is built.
     */
    public void setPlaybackRate(float rate) {
        if (mTrackerInfo != null) {
            mTrackerInfo.playbackRate = rate;
        }
    }

    /**
     * Resumes only from pause. The move from preparing to play happens at the first
     * rendering-start info, not here.
     */
    public void start() {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            if (mTrackerInfo.playerState == Constants.PLAYER_STATE_PAUSE) {
                mTrackerInfo.playerState = Constants.PLAYER_STATE_PLAY;

                if (!mTrackerInfo.seeking && !mTrackerInfo.buffering && mTrackerInfo.playStartTime == 0) {
                    mTrackerInfo.playStartTime = timsStamp;
                }
            }
        });
    }

    /**
     * The timestamp is taken here, so the final play and buffer intervals end at the time of this
     * call.
     */
    public void stop(long position) {
        final long timsStamp = System.currentTimeMillis();
        executeAsync(() -> stopSync(position, timsStamp));
    }

    // Maps the player's buffering reason code to the reported error code.
    private int convertDthBufferReason(int bufferReason) {
        // Reason codes not listed fall back to 6, the same code used when no media source is
        // attached.
        switch (bufferReason) {
            case 301:
                return 18;
            case 302:
                return 4;
            case 303:
                return 1;
            case 304:
                return 7;
            case 305:
                return 14;
            case 306:
                return 15;
            case 307:
                return 16;
            case 308:
                return 10;
            case 309:
                return 8;
            case 310:
                return 9;
            default:
                return 6;
        }
    }

    /**
     * Each callback routes its state changes through this method after capturing its timestamp, so
     * the recorded times do not depend on when the runnable runs.
     */
    private void executeAsync(Runnable runnable) {
        HandlerThreads.post(1, runnable);
    }

    /**
     * MD5 of a random UUID joined with the prepare timestamp, giving a new id for each
     * prepareAsync from idle.
     */
    private String generateSessionId(long timestamp) {
        return DigestUtils.md5(String.format(Locale.US, "%s%s", UUID.randomUUID().toString(), String.valueOf(timestamp)));
    }

    /**
     * True once either size is nonzero, which stops further dump parsing.
     */
    public boolean isDumpedDownloadSize() {
        return mTrackerInfo.p2pDownloadSize != 0 || mTrackerInfo.cdnDownloadSize != 0;
    }

    /**
     * Sets the state to COMPLETE and then calls stop, which posts another runnable. The stop
     * position is the prepared duration, and is_complete is "1" unless buffering is still flagged
     * at that point.
     */
    public void onCompletion() {
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.playerState = Constants.PLAYER_STATE_COMPLETE;

            stop(mTrackerInfo.duration);
        });
    }

    /**
     * The last reported size is sent as width and height in each later report.
     */
    public void onVideoSizeChanged(int width, int height) {
        executeAsync(() -> {
            if (null == mTrackerInfo) {
                return;
            }

            mTrackerInfo.videoWidth = width;
            mTrackerInfo.videoHeight = height;
        });
    }
}
