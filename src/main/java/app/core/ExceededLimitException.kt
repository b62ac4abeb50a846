package app.core

/**
 * The download would pass a storage or size limit; code 606, as the task records it.
 */
class ExceededLimitException(message: String? = null) : DownloadException(606, message)
