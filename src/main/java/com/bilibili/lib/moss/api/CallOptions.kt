/*
 * Call settings that behave as immutable values: each with* method copies the receiver through the
 * private copy constructor and changes one field on the copy, so shared instances such as DEFAULT
 * keep their values. The public constructor starts from the MossExecutors executor, an 18-second
 * timeout and gzip compression.
 */
package com.bilibili.lib.moss.api

import app.core.MossExecutors
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class CallOptions {

    private var timeoutInMs: Long?
    private var executor: Executor?

    fun getExecutor(): Executor? {
        return executor
    }

    /**
     * Hashes a space-joined string of timeout, executor hash and compressor name, so options with
     * equal settings hash alike; null fields appear as the text null.
     */
    override fun hashCode(): Int {
        val ss = StringBuilder()
            .append(timeoutInMs)
            .append(' ')
            .append(executor?.hashCode())
            .append(' ')
            .append(compressorName)
            .toString()
        return ss.hashCode()
    }

    fun withCompression(compressorName: String?): CallOptions {
        val o = CallOptions(this)
        o.compressorName = compressorName
        return o
    }

    private var compressorName: String?
    fun getCompressorName(): String? {
        return compressorName
    }

    fun withExecutor(executor: Executor?): CallOptions {
        val o = CallOptions(this)
        o.executor = executor
        return o
    }

    fun withTimeout(duration: Long?, unit: TimeUnit = TimeUnit.MILLISECONDS): CallOptions {
        val o = CallOptions(this)
        // Normalises to milliseconds, e.g. withTimeout(2, SECONDS) stores 2000; a null duration
        // clears the timeout instead of keeping the old one.
        o.timeoutInMs = if (duration != null) TimeUnit.MILLISECONDS.convert(duration, unit) else null
        return o
    }

    fun getTimeoutInMs(): Long? {
        return timeoutInMs
    }

    constructor() {
        executor = MossExecutors.executor
        timeoutInMs = TimeUnit.MILLISECONDS.convert(18, TimeUnit.SECONDS)
        compressorName = "gzip"
    }

    private constructor(options: CallOptions) {
        timeoutInMs = options.timeoutInMs
        executor = options.executor
        compressorName = options.compressorName
    }

    companion object {
        val DEFAULT = CallOptions()
    }
}
