package app.core

/**
 * loadSync may return null, and its args map may hold null values while loadAsync's extra map
 * cannot; its timeout is a Float.
 */
interface ModelCache {
    /**
     * 保存模型
     * @param model 模型对象
     * @param extras 附加的数据
     */
    fun <T> save(model: T, extras: Map<String, ByteArray>?)

    /**
     * 异步加载模型
     * @param model 模型描述对象
     * @param args 附加的参数
     * @param clazz 模型成员类型
     * @param success 模型加载成功回调
     * @param failure 模型加载失败回调
     */
    fun <T, U> loadAsync(
        model: T, args: Map<String, ByteArray>?, clazz: Class<U>,
        success: ((model: U?, extra: Map<String, ByteArray>?) -> Unit)?,
        failure: ((taskId: Int?, message: String?) -> Unit)?
    )

    /**
     * 加载模型
     * @param descriptor 模型描述对象
     * @param args 加载模型成员的参数
     * @param clazz 模型成员类型
     * @param timeout 加载的超时
     * @return Pair(model, args) 加载后的模型及其参数对
     */
    fun <T, U> loadSync(
        descriptor: T, args: Map<String, ByteArray>?, clazz: Class<U>, timeout: Float
    ): Pair<U?, Map<String, ByteArray>?>?

    /**
     * 释放资源
     */
    fun release()

    fun setEnabled(enabled: Boolean)
}
