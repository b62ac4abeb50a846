package app.core

/**
 * 二进制数据的处理
 */
interface ByteTransformer {
    /** 同步处理数据 */
    fun transform(bytes: ByteArray, blurRadius: Float): ByteArray

    /**
     * 异步处理数据
     * @param bytes 原始数据的字节数组
     * @param success 处理成功之后的回调
     */
    fun processAsync(bytes: ByteArray, success: ((ByteArray) -> Unit)?)
}
