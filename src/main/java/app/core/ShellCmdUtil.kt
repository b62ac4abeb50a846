/*
 * Runs commands by starting one "sh" or "su" process, writing each command as a line to its
 * standard input, then "exit", and waiting for it to end. Two background threads read standard
 * output and standard error at the same time, so the process is not left blocked on an unread
 * pipe. Their text is copied into a CommandResult2 once both threads have finished. Exceptions are
 * logged and swallowed, so callers must check exitCode, which stays -1 when no exit value was
 * read.
 */
package app.core

import android.os.Build
import android.util.Log
import tv.danmaku.android.log.BLog
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.concurrent.TimeUnit

object ShellCmdUtil {
    /**
     * A timeoutMs of -1 or any value at or below zero means waiting with no limit.
     */
    fun execCommand(command: String, isRoot: Boolean = false, timeoutMs: Long = -1): CommandResult2 {
        return execCommand(arrayOf(command), isRoot, timeoutMs)
    }

    fun execCommand(commands: Array<String>?, isRoot: Boolean, timeoutMs: Long): CommandResult2 {
        BLog.i("ShellCmdUtil", "execCommand commands: ${Arrays.toString(commands)}")
        var os: DataOutputStream? = null
        var process: Process? = null
        val result = CommandResult2()
        // Null or empty input returns the default result without starting a process: exitCode -1,
        // output and errorMsg null.
        if (null == commands || commands.isEmpty()) {
            return result
        }
        var successResult: BufferedReader? = null
        var errorResult: BufferedReader? = null
        val successMsg = StringBuilder()
        val errorMsg = StringBuilder()
        try {
            // When "su" is unavailable, exec throws an IOException, which the catch below logs.
            process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            successResult = BufferedReader(InputStreamReader(process.inputStream))
            errorResult = BufferedReader(InputStreamReader(process.errorStream))
            val successThread = drain(successResult, successMsg)
            val errorThread = drain(errorResult, errorMsg)
            os = DataOutputStream(process.outputStream)
            for (command in commands) {
                os.write(command.toByteArray())
                os.writeBytes("\n")
                os.flush()
            }
            // Without "exit", the shell would keep reading standard input, and waitFor would not
            // return.
            os.writeBytes("exit\n")
            os.flush()
            // The timed waitFor needs API 26, so on older devices a positive timeout is ignored;
            // for example, timeoutMs 500 on API 24 waits until the shell exits.
            if (timeoutMs > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                val success = process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)
                // On timeout, exitCode is left at -1.
                if (success) {
                    result.exitCode = process.exitValue()
                }
            } else {
                val value = process.waitFor()
                result.exitCode = value
            }
            // Lines are read while the shell runs and joined with no separator, so line breaks are
            // lost.
            successThread.join()
            // Both joins must finish before the builders are read, because the reader threads
            // append to them without synchronization.
            errorThread.join()
            result.output = successMsg.toString()
            result.errorMsg = errorMsg.toString()
            BLog.i("ShellCmdUtil", "execCommand commands: ${Arrays.toString(commands)}" +
                    " result: ${result.exitCode} errorMsg: ${result.errorMsg}")
        } catch (e: IOException) {
            e.message?.let { Log.e("ShellCmdUtil", it) } ?: let { e.printStackTrace() }
        } catch (e: Exception) {
            e.message?.let { Log.e("ShellCmdUtil", it) } ?: let { e.printStackTrace() }
        } finally {
            try {
                os?.close()
                successResult?.close()
                errorResult?.close()
            } catch (e: IOException) {
                e.message?.let { Log.e("ShellCmdUtil", it) } ?: let { e.printStackTrace() }
            }
            // Runs on every path, including after a normal exit, so no shell process outlives the
            // call.
            process?.destroy()
        }
        return result
    }

    private fun drain(reader: BufferedReader, out: StringBuilder): Thread {
        val thread = Thread {
            try {
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    out.append(line)
                }
            } catch (e: IOException) {
                e.message?.let { Log.e("ShellCmdUtil", it) } ?: e.printStackTrace()
            }
        }
        thread.start()
        return thread
    }

    /**
     * The defaults of -1 and null show which fields were never set by execCommand.
     */
    class CommandResult2 {
        var exitCode = -1
        var errorMsg: String? = null
        var output: String? = null
    }
}
