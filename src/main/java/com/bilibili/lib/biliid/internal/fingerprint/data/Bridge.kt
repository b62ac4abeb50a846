package com.bilibili.lib.biliid.internal.fingerprint.data

import com.bilibili.droid.SoLoaderShim

/**
 *
 * Bridge
 */
internal object Bridge {

    /**
     * Runs once, on first use of Bridge. Every external function below needs the library, so
     * calling one before it loads fails.
     */
    init {
        // loads the native library backing the external functions below
        SoLoaderShim.loadLibrary("biliid")
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     * @return 是否存在
     */
    external fun checkFileExist(path: String): Boolean

    /**
     * 执行 shell 命令并获取输出
     *
     * @param command shell 命令字符串
     * @return 输出结果
     */
    external fun exec(command: String): ByteArray

    /**
     * 读文件并获取内容
     *
     * @param path 文件名
     * @return 文件内容
     */
    external fun read(path: String): ByteArray

    /**
     * root 检测
     */
    external fun root(): Boolean

    /**
     * 模拟器检测
     */
    external fun emulator(): String

    /**
     * property检测
     *
     * @param properties 预期属性
     */
    external fun property(properties: Map<String, String>): Boolean
}
