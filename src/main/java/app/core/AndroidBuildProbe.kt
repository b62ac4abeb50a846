@file:JvmName("AndroidBuildProbe")

package app.core

/**
 * 检测 android.os.Build 类是否存在，以判断是否运行在 Android 环境。
 */
val isAvailable: Boolean = runCatching {
    // Evaluated once when the file's class loads; any throwable, including a missing class, gives
    // false.
    Class.forName("android.os.Build")
}.isSuccess
