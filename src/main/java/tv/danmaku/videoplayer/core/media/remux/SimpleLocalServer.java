/*
 * Hands the player the given URL unchanged; every other operation does nothing or returns 0 or an
 * empty string.
 */
package tv.danmaku.videoplayer.core.media.remux;

import java.io.IOException;

public class SimpleLocalServer implements ILocalServer
{
    static {
        // Loads the native dth library when the class is first initialized.
        System.loadLibrary("dth");
    }

    private String mUrl;

    public SimpleLocalServer(String url)
    {
        mUrl =url;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {}

    @Override
    public void setOnTSInfoListener(OnTSInfoListener l) {

    }

    @Override
    public String startServer() throws IOException {
        return  mUrl;

    }

    @Override
    public void stopServer() {}

    @Override
    public void setPlayProgress(String url, long currentDurationMs, long totalDurationMs) {

    }

    @Override
    public void setPlayBackRate(float speed) {
    }

    @Override
    public String getPlayDumpInfo() {
        return "";
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public int getBufferingReason() {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }
}
