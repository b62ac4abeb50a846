package com.bilibili.droid.thread

/**
 * ORIGIN: tasks of a [BThreadPoolExecutor] run on the core pool.
 * DEFAULT: tasks run on the default pool.
 */
enum class BThreadPoolType {
    /**
     * DEFAULT only affects execute; scheduled tasks still go to the core or risk pool.
     */
    ORIGIN, DEFAULT
}
