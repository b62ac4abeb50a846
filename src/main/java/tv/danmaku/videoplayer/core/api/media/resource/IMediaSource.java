/*
 * Contract for a playable media resource. It exposes its video and audio stream descriptions,
 * playback controls (start, stop, seek, rate), metadata and configuration, and reports errors and
 * segment events through two listener interfaces.
 */
package tv.danmaku.videoplayer.core.api.media.resource;

public interface IMediaSource {
    String getUrl();

    IVideoSource getVideoSource();

    IAudioSource getAudioSource();

    void start();

    void stop();

    boolean isPrepared();

    boolean useProxy();

    long getDuration();

    String getFrameRate();

    IVideoSource.Format getVideoFormat();

    MetaData getMetaData();

    void setOnErrorListener(IMediaSource.OnErrorListener listener);

    void seekTo(long time);

    void setPlayBackRate(float rate);

    void setLocalServerListener();

    long getTcpSpeed();

    void setPlayProgress(String type,long current,long duration);

    MediaConfigParams getMediaConfigParams();

    /**
     * Receives error reports naming the affected URL, an error code and a type string.
     */
    interface OnErrorListener{
        void onError(String url, int what, String type);
    }

    void setOnTsInfoListener(IMediaSource.OnTSInfoListener listener);
    interface OnTSInfoListener{
        void onTSInfo(String url, int errorCode, long tsIndex);
        void onTsEnd(String url, int errorCode, int time, int size);
    }

    int getBufferingReason();
    String getPlayDumpInfo();
}
