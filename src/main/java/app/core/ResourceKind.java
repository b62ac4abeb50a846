package app.core;

/**
 * <p>
 * 监控采集指标的数据类型定义,包括内存使用情况([HEAP])、
 * 文件描述符数量([FD])或线程数量([THREAD])。
 * </p>
 */
public enum ResourceKind {
    /**
     * Heap memory use, file descriptor count and thread count.
     */
    HEAP,
    FD,
    THREAD

}
