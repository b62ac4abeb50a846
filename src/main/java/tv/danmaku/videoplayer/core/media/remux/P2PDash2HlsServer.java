/*
 * Routes the DTH-backed server's inputs through a P2PLocalServer: the primary stream URLs come
 * from that server's startServer result, backup URLs are rewritten by it, and the proxy URL gets
 * its task id appended. Progress and TS-info callbacks go to both DTH and the P2P helper, and dump
 * info comes from the P2P side.
 */
package tv.danmaku.videoplayer.core.media.remux;

import java.io.IOException;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.media.ijk.P2PLocalServerHelper;
import tv.danmaku.videoplayer.core.media.resource.AudioSource;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class P2PDash2HlsServer extends Dash2HlsServer {

    private static final String TAG = P2PDash2HlsServer.class.getName();
    private P2PLocalServer mP2pServer;


    public P2PDash2HlsServer(MediaSource mediaSource) {
        super(mediaSource);
        mP2pServer = new P2PLocalServer(mediaSource);
    }

    @Override
    protected String getVideoUrl(VideoSource ds) {
        // Ignores the source argument and returns the URL stored by mP2pServer.startServer, which
        // is null before that call.
        return mP2pServer.getVideoUrl();
    }

    @Override
    protected String getAudioUrl(AudioSource ds) {
        return mP2pServer.getAudioUrl();
    }

    @Override
    protected String getVideoBackupUrl(String url) {
        url = mP2pServer.TransformVideoUrl(url);
        return url;
    }

    @Override
    protected String getAudioBackupUrl(String url) {
        url = mP2pServer.TransformAudioUrl(url);
        return url;
    }

    @Override
    public String startServer() throws IOException {
        // Must run before super.startServer, because the hooks above read the URLs it stores; the
        // task id it leaves in the shared counter is appended, so proxy URL U with id 4 becomes
        // U&p2pid=4.
        mP2pServer.startServer();
        long taskId = mP2pServer.getTaskId();
        String proxyUrl = super.startServer();
        String finalUrl = proxyUrl + "&p2pid=" + taskId;
        BLog.i(TAG, "P2PDash2HlsServer startServer(), finalUrl: " + finalUrl);
        return finalUrl;
    }

    @Override
    public void setOnTSInfoListener(OnTSInfoListener l) {
        super.setOnTSInfoListener(l);
    }

    @Override
    public void setPlayProgress(String url, long current, long buffered) {
        super.setPlayProgress(url, current, buffered);
        // Progress goes to DTH first and then to the P2P helper under the same URL.
        mP2pServer.setPlayProgress(url, current, buffered);

    }

    @Override
    public void setPlayBackRate(float speed) {
        super.setPlayBackRate(speed);
    }

    @Override
    public void onTSInfo(String proxyUrl, int tsIndex, long tsMemorySize) {
        BLog.i(TAG, "P2PDash2HlsServer taskId tsIndex tsTime:" + proxyUrl + " " + tsIndex + " " + tsMemorySize);
        super.onTSInfo(proxyUrl, tsIndex, tsMemorySize);
        // TS info reaches this server's listeners before the P2P helper.
        P2PLocalServerHelper.setDthTsInfo(proxyUrl, tsIndex, tsMemorySize);
    }

    @Override
    public int getBufferingReason() {
        return super.getBufferingReason();
    }

    @Override
    public long getTcpSpeed() {
        return super.getTcpSpeed();
    }

    @Override
    public String getPlayDumpInfo() {
        return mP2pServer.getPlayDumpInfo();
    }


}
