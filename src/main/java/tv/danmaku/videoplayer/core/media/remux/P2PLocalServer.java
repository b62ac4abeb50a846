/*
 * Prepares stream URLs for P2P delivery: startServer reads the source's video and optional audio
 * URLs and, when the P2P helper reports P2P enabled, rewrites each non-empty one with its stream
 * bandwidth and a fresh task id, storing the results for the getters. The Transform methods reuse
 * the latest id from a counter shared by all instances. Most other operations do nothing or return
 * 0; progress and dump info go to the P2P helper.
 */
package tv.danmaku.videoplayer.core.media.remux;

import java.io.IOException;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.media.ijk.P2PLocalServerHelper;
import tv.danmaku.videoplayer.core.media.resource.AudioSource;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class P2PLocalServer implements ILocalServer {

    private static final String TAG = P2PLocalServer.class.getName();
    /**
     * Shared across instances; 0 until the first generateTaskId call and then increased by one per
     * call, so the first id is 1.
     */
    private static volatile long sTaskId = 0;

    private MediaSource mMediaSource;
    private String mAudioProxyUrl;
    private String mVideoProxyUrl;

    public P2PLocalServer(MediaSource mediaSource) {
        mMediaSource = mediaSource;
    }

    /**
     * Synchronized on the class so concurrent starts each get a distinct id.
     */
    private static synchronized long generateTaskId() {
        sTaskId++;
        return sTaskId;
    }

    public static void globalInit() {
        // init the p2p client when P2P is enabled
        if (P2PLocalServerHelper.checkP2PEnabled()) {
            P2PLocalServerHelper.tryInitP2pClient();
        }
    }

    public static void globalRelease() {

    }


    public String TransformVideoUrl(String videoUrl) {
        if (P2PLocalServerHelper.isP2PEnabled()) {
            // Uses the latest id from any instance rather than generating one, so rewritten backup
            // URLs share the id of the most recent start; an empty URL, or P2P disabled, returns
            // the input unchanged.
            long taskId = getTaskId();
            VideoSource videoSource = mMediaSource.getVideoSource();

            if (!videoUrl.isEmpty()) {
                videoUrl = P2PLocalServerHelper.transformUrl(videoUrl, videoSource.getBandWidth()) + "&p2pid=" + taskId;
                BLog.i(TAG, "P2PLocalServer transformVideoUrl(): " + videoUrl);
            }
        }
        return videoUrl;
    }

    public String TransformAudioUrl(String audioUrl) {
        AudioSource audioSource;

        if (P2PLocalServerHelper.isP2PEnabled()) {
            long taskId = getTaskId();
            audioSource = mMediaSource.getAudioSource();

            if (!audioUrl.isEmpty()) {
                audioUrl = P2PLocalServerHelper.transformUrl(audioUrl, audioSource.getBandWidth()) + "&p2pid=" + taskId;
                BLog.i(TAG, "P2PLocalServer transformAudioUrl(): " + audioUrl);
            }
        }

        return audioUrl;
    }

    /**
     * Both getters return null until startServer stores the URLs.
     */
    public String getVideoUrl() {
        return mVideoProxyUrl;
    }


    public String getAudioUrl() {
        return mAudioProxyUrl;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {

    }

    @Override
    public void setOnTSInfoListener(OnTSInfoListener l) {

    }

    @Override
    public String startServer() throws IOException {
        VideoSource videoSource = mMediaSource.getVideoSource();
        AudioSource audioSource = null;
        audioSource = mMediaSource.getAudioSource();
        BLog.i(TAG, "P2PLocalServer startServer(), video: " + videoSource.getUrl());

        String videoUrl = videoSource.getUrl();
        // Audio is optional: without an audio source the stored audio URL is empty and is not
        // rewritten.
        String audioUrl = "";
        if (audioSource != null) {
            audioUrl = audioSource.getUrl();
        }

        if (P2PLocalServerHelper.isP2PEnabled()){
            // One new id per start, shared by video and audio; if this is the third id generated,
            // both get &p2pid=3.
            long taskId = generateTaskId();
            if (!videoUrl.isEmpty()){
                videoUrl = P2PLocalServerHelper.transformUrl(videoUrl, videoSource.getBandWidth()) + "&p2pid=" + taskId;
                BLog.i(TAG, "P2PLocalServer transformVideoUrl: " + videoUrl);
            }
            if (!audioUrl.isEmpty()){
                audioUrl = P2PLocalServerHelper.transformUrl(audioUrl, audioSource.getBandWidth()) + "&p2pid=" + taskId;
                BLog.i(TAG, "P2PLocalServer transformAudioUrl: " + audioUrl);
            }
        }

        mVideoProxyUrl = videoUrl;
        mAudioProxyUrl = audioUrl;
        // Only the video URL is returned; the audio URL is read through getAudioUrl.
        return videoUrl;
    }

    @Override
    public void stopServer() {

    }

    @Override
    public void seekTo(long time) {

    }

    @Override
    public void setPlayProgress(String url, long currentDurationMs, long totalDurationMs) {
        P2PLocalServerHelper.setPlayProgress(url, currentDurationMs, totalDurationMs);
    }

    @Override
    public void setPlayBackRate(float speed) {

    }

    /**
     * Returns the shared counter, not an id owned by this instance.
     */
    public synchronized long getTaskId() {
        return sTaskId;
    }

    @Override
    public int getBufferingReason() {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public String getPlayDumpInfo() {
        return P2PLocalServerHelper.getPlayDumpInfo();
    }

}
