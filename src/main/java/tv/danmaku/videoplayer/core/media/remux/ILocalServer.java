package tv.danmaku.videoplayer.core.media.remux;

import java.io.IOException;

/**
 * 代理流媒体格式，提供必要细节给应用代码
 */
public interface ILocalServer {
    /**
     * 错误响应接口
     */
    public interface OnErrorListener {
        /**
         *
         * @param url	视频地址，便于调用方辨别和筛选内部错误
         * @param what	错误类型
         * @param info	错误描述
         */
        public void onError(String url, int what, String info);
    }

    /**
     * 注册DTH错误回调。
     *
     * @param l 错误回调接口
     */
    public void setOnErrorListener(OnErrorListener l);


    /**
     * Per-segment reports from the DTH remuxer. Implementations pass DTH's values through in
     * positional order.
     */
    public interface OnTSInfoListener {
        public void onTSInfo(String proxyUrl, int tsIndex, long tsMemorySize);

        public void onTsEnd(String url, int tsIndex, int taskCount, int lastTaskIsEnd);
    }

    /**
     * 注册DTH TS分片信息回调。
     *
     * @param l TS分片信息回调接口
     */
    public void setOnTSInfoListener(OnTSInfoListener l);

    /**
     * 启动代理，准备播放。
     *
     * @return 返回播放URI。
     */
    public String startServer() throws IOException;

    /**
     * 停止代理，应在播放结束或不再使用时调用。
     */
    public void stopServer();

    /*
     * 拖动播放进度时，通知代理。
     */
    public void seekTo(long time);

    /**
     * 更新播放进度。
     *
     * @param current 当前播放位置。
     */
    public void setPlayProgress(String proxyUrl, long current, long duration);

    /**
     * Applies to the current proxy URL. Implementations without a proxy ignore it.
     */
    void setPlayBackRate(float speed);

    /**
     * 获取当前卡顿原因
     */
    public int getBufferingReason();

    /**
     * 获取当前TCP连接速度
     */
    public long getTcpSpeed();

    /**
     * 获取当前的 dump 文件信息
     */
    public String getPlayDumpInfo();
}
