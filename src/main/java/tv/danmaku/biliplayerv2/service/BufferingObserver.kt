package tv.danmaku.biliplayerv2.service

/**
 * Both callbacks have empty default bodies, so implementers override only the ones they need.
 */
interface BufferingObserver {
    /**
     * 缓冲开始
     * @param type 缓冲类型
     */
    public fun onBufferingStart(type: Int) {
    }

    /**
     * 缓冲结束
     */
    public fun onBufferingEnd() {
    }
}
