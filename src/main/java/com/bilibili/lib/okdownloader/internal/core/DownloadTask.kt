/*
 * Runs one HTTP download attempt and turns its outcome into a DownloadResult, recording codes on
 * the shared CodeFilter. execute checks the stop state and network policy, prepares the source
 * file, gets a response from the subclass and passes a 200 or 206 body to runDownload. runDownload
 * has the subclass write the stream, then moves the source file to the target and calls
 * doDownload. Pause and cancel are rethrown from runDownload so that execute handles them in one
 * place.
 */
package com.bilibili.lib.okdownloader.internal.core

import android.os.Build
import android.system.ErrnoException
import app.core.CodeFilter
import app.core.DownloadException
import app.core.DownloadLogger
import app.core.DownloadResult
import app.core.ExceededLimitException
import com.bilibili.lib.okdownloader.FileCleaner
import app.core.FileUtils3
import app.core.InternalVerifierException
import app.core.NetworkNotAllowedException
import app.core.PausedException
import app.core.TaskCancelException
import app.core.VerifierException
import app.core.closeQuietly
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.MalformedURLException
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException

/**
 * Subclasses supply executeRequest and writeResponse; the CodeFilter passed in is what taskInfo
 * returns, so every allowCode here and the code lists in results share it.
 */
abstract class DownloadTask<T : TaskSpec>(
    val inputData: T,
    private val errorTracker: CodeFilter
) : BaseTask<T>() {
    override val taskInfo: CodeFilter get() = errorTracker
    override val spec: T get() = inputData

    /* prepare the source file, deleting an existing one unless flag 8 is set */
    @Throws(DownloadException::class, IOException::class)
    private fun prepareSourceFile() {
        // try to delete the existing file
        if ((inputData.flag and 8) != 8) {
            // Unless bit 8 of flag is set, any old file is removed so the download starts from
            // zero; a failed delete is ignored and leaves a non-zero existingLength.
            val file = inputData.sourceFile
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Throwable) {
            }
        }
        val sourceFile = inputData.sourceFile
        var created = true
        // Parent directories are made before createNewFile; created turns false only when the file
        // is still missing afterwards, and a file kept by flag 8 counts as created.
        if (!sourceFile.exists()) {
            sourceFile.parentFile?.mkdirs()
            if (!sourceFile.exists()) {
                sourceFile.createNewFile()
            }
            created = sourceFile.exists()
        }
        if (!created) {
            FileUtils3.checkFreeSpace(inputData.sourceFile.absolutePath)
            throw DownloadException(302, "Source file create failed!")
        }
        // Bytes already on disk: 0 after a fresh create, or for example 4096 when flag 8 kept a
        // 4096-byte file; the tracker receives this value around writeResponse.
        inputData.existingLength = inputData.sourceFile.length()
    }

    /* Override this method to make request and return a valid response */
    abstract fun executeRequest(): Response?

    /* Override this method to consume the response stream */
    @Throws(PausedException::class, TaskCancelException::class)
    abstract fun writeResponse(input: InputStream, response: Response)

    /* override this method to do additional work while receives the response */
    protected open fun onResponseReceived(code: Int, contentLength: Long) {}

    @Throws(PausedException::class, TaskCancelException::class)
    private fun runWithTracker(input: InputStream, response: Response) {
        // The finally pairs trackMobileEnd with trackMobileStart even when writeResponse throws
        // pause or cancel; with a null tracker both are skipped.
        try {
            tracker?.trackMobileStart(inputData.existingLength)
            writeResponse(input, response)
        } finally {
            tracker?.trackMobileEnd(inputData, inputData.existingLength)
        }
    }

    @Throws(PausedException::class, TaskCancelException::class)
    private fun runDownload(input: InputStream, response: Response): DownloadResult<Boolean> {
        // The outer finally closes the stream and response on success, on every mapped failure and
        // when pause or cancel is rethrown.
        return try {
            try {
                runWithTracker(input, response)
                // The move and doDownload run only after writeResponse returns, and success is
                // reported only if both complete; an IOException from either lands in the retry
                // branch with 500.
                FileUtils3.moveFile(inputData.sourceFile, inputData.targetFile)
                doDownload()
                DownloadResult.success(true)
            } catch (cancelEx: TaskCancelException) {
                /* bubble up cancel operation */
                throw cancelEx
            } catch (pausedEx: PausedException) {
                /* bubble up paused operation */
                throw pausedEx
            } catch (inter: InterruptedIOException) {
                // checkInterrupted is called before 602 is recorded, so anything it throws leaves
                // this handler instead of returning interrupted.
                DownloadLogger.get().log("OkDownloadTask", "ex = $inter")
                checkInterrupted()
                taskInfo.allowCode(602)
                DownloadResult.interrupted()
            } catch (inter: InterruptedException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $inter")
                checkInterrupted()
                taskInfo.allowCode(602)
                DownloadResult.interrupted()
            } catch (notFoundEx: FileNotFoundException) {
                // FileNotFoundException, StreamResetException and InterruptedIOException are
                // IOException subtypes, so they must sit above the generic IOException branch to
                // keep their own codes and result kinds.
                DownloadLogger.get().log("OkDownloadTask", "ex = $notFoundEx")
                taskInfo.allowCode(307)
                DownloadResult.error(notFoundEx, statusCodes, errorCodes)
            } catch (resetEx: StreamResetException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $resetEx")
                checkInterrupted()
                taskInfo.allowCode(603)
                DownloadResult.retry(resetEx)
            } catch (downloadEx: DownloadException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $downloadEx")
                taskInfo.allowCode(downloadEx.code)
                DownloadResult.error(downloadEx, statusCodes, errorCodes)
            } catch (throwEx: InternalVerifierException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $throwEx")
                taskInfo.allowCode(throwEx.code)
                DownloadResult.retry(throwEx)
            } catch (throwEx: VerifierException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $throwEx")
                taskInfo.allowCode(308)
                DownloadResult.retry(throwEx)
            } catch (ioEx: IOException) {
                DownloadLogger.get().log("OkDownloadTask", "ex = $ioEx")
                checkInterrupted()
                taskInfo.allowCode(500)
                DownloadResult.retry(ioEx)
            }
        } finally {
            input.closeQuietly()
            response.closeQuietly()
        }
    }

    override fun execute(): DownloadResult<Boolean> {
        // Registers the current thread with controller, clears codes from any previous run and
        // marks the task unfinished until the finally below.
        controller.setWorkerThread(Thread.currentThread())
        taskInfo.reset()
        finished = false
        try {
            checkInterrupted()
            // check network connection
            val network = ConnectivityMonitor.getInstance().network
            val policy = inputData.networkPolicy
            // Network 3 is always refused; 2 needs policy bit 1 and 1 needs bit 2. Example: policy
            // 1 passes on network 2 but fails on network 1, because 1 and 2 is 0.
            if (network == 3
                || network == 2 && (policy and 1) != 1
                || network == 1 && (policy and 2) != 2
            ) {
                throw NetworkNotAllowedException("Network not allowed!")
            }
            prepareSourceFile()
            val response = executeRequest()
            val body = response?.body()
            try {
                // A stop request seen after the request returns still closes the response before
                // the exception is rethrown.
                checkInterrupted()
            } catch (e: Throwable) {
                response?.closeQuietly()
                throw e
            }
            // Only 200 or 206 with a body go on; a 404, for example, closes the response, deletes
            // the source file, records 402 and returns failure rather than error.
            return if (response == null ||
                response.code() != 206 && response.code() != 200 ||
                body == null
            ) {
                if (response != null) {
                    response.closeQuietly()
                }
                val file = inputData.sourceFile
                try {
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Throwable) {
                }
                taskInfo.allowCode(402)
                DownloadResult.failure(null, statusCodes, errorCodes)
            } else {
                // setup start info to task
                onResponseReceived(response.code(), body.contentLength())
                runDownload(body.byteStream(), response)
            }
        } catch (pausedEx: PausedException) {
            // Pause leaves the source file in place while cancel deletes it; neither records a
            // code.
            return DownloadResult.error(pausedEx, statusCodes, errorCodes)
        } catch (cancelEx: TaskCancelException) {
            FileCleaner.delete(inputData.sourceFile)
            return DownloadResult.error(cancelEx, statusCodes, errorCodes)
        } catch (ple: ExceededLimitException) {
            taskInfo.allowCode(606)
            return DownloadResult.error(ple, statusCodes, errorCodes)
        } catch (nae: NetworkNotAllowedException) {
            taskInfo.allowCode(604)
            return DownloadResult.error(nae, statusCodes, errorCodes)
        } catch (mf: MalformedURLException) {
            // MalformedURLException is an IOException, so it is caught first; the later 503 covers
            // failures from prepareSourceFile and executeRequest, since runDownload maps its own
            // IOExceptions.
            taskInfo.allowCode(101)
            return DownloadResult.error(mf, statusCodes, errorCodes)
        } catch (iae: IllegalArgumentException) {
            taskInfo.allowCode(100)
            return DownloadResult.error(iae, statusCodes, errorCodes)
        } catch (downloadEx: DownloadException) {
            taskInfo.allowCode(downloadEx.code)
            return DownloadResult.error(downloadEx, statusCodes, errorCodes)
        } catch (ioEx: IOException) {
            taskInfo.allowCode(503)
            return DownloadResult.error(ioEx, statusCodes, errorCodes)
        } catch (throwable: Throwable) {
            DownloadLogger.get().log("OkDownloadTask", "ex = $throwable")
            // deal low file space error
            taskInfo.allowCode(
                when {
                    // ErrnoException exists from API 21; an out-of-space errno message maps to
                    // 606, the same code as ExceededLimitException, and any other throwable
                    // records -1.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && throwable is ErrnoException && throwable.message?.contains("No space left on device") == true ->
                        606

                    else ->
                        -1
                }
            )
            return DownloadResult.error(throwable, statusCodes, errorCodes)
        } finally {
            // finished becomes true on every return, whichever branch produced the result.
            finished = true
        }
    }

    /**
     * toList copies the current codes, so a returned result is not changed by later allowCode
     * calls on the shared filter.
     */
    private val statusCodes: List<Int>
        get() = taskInfo.allowedCodes.toList()

    private val errorCodes: List<Int>
        get() = taskInfo.blockedCodes.toList()

    companion object
}
