package app.core

/**
 * The outcome of one download attempt: a Result2 (Success, Error with the recorded codes, or a
 * retryable Failure), built through Result2's factory (DownloadResult.success(true) ...).
 */
typealias DownloadResult<T> = Result2<T>
